package com.talriren.pen.ui.notification

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.privivik.android.sdk.welnetix.WelnetixApi
import com.privivik.pen.R
import com.talriren.pen.common.Enums.ActivityFilter
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.ui.artist.ProfileEditorChoiceListener
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import app.databinding.CollapsingAppBarBinding
import vellalor.databinding.DataBindingUtil
import vellalor.lifecycle.u0_2
import app.callback.PushNotificationManager
import app.callback.NotificationUtils
import app.util.Utils2
import analytics.AnalyticsTracker
import compat.ColorUtils

class RecentActivitiesActivity : BaseActivity() {

    lateinit var mBinding: CollapsingAppBarBinding
    lateinit var mFragment: RecentActivityFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //sets recent activities layout xml to the class
        mBinding = DataBindingUtil.e(R.layout.recent_activities_activity, this) as CollapsingAppBarBinding
        mBinding.appBarLayout.applyHeightAndCollapse(isInMultiWindowMode())
        //Recent activity Fragment for loading the data from recentactivityfragment
        mFragment = RecentActivityFragment()

        //sets up the activity type spinner when it has no adapter yet
        if (mBinding.appBarIndicatorLayout.winsetSpinnerAdapter == null) {
            // Runs only while no spinner adapter is attached, so the list, offset and listener are
            // installed once.
            mBinding.appBarIndicatorLayout.setSpinnerList(R.array.recent_activity_type)
            mBinding.appBarIndicatorLayout.getSpinner()
                .dropDownHorizontalOffset =
                resources.getDimensionPixelSize(R.dimen.spinner_discovery_horizontal_offset)
            mBinding.appBarIndicatorLayout.setOnSpinnerItemSelectedListener(ProfileEditorChoiceListener(1, this ))
        }

        // Only the start padding is replaced; the other sides keep their current values.
        // handleConfigurationChange repeats this with the dimension read again.
        val margin = resources.getDimensionPixelOffset(R.dimen.home_discovery_title_margin_start)
        mBinding.appBarIndicatorLayout.setPaddingRelative(
            margin,
            mBinding.appBarIndicatorLayout.paddingTop,
            mBinding.appBarIndicatorLayout.paddingEnd,
            mBinding.appBarIndicatorLayout.paddingBottom
        )

        //restores the activity type from the saved state or the launching intent
        val selected =
            savedInstanceState?.getInt("ActivityType", -1)
                ?: intent.getIntExtra("ActivityType", -1)

        // A saved state takes precedence: when it exists but lacks the key, -1 results and the
        // intent extra is not read. -1 means no type was given.
        if (selected != -1) {
            mFragment.setFilter(selected)

            // If a Welnetix rule is running, a success response is delivered to Welnetix.
            val welnetixApi = WelnetixApi.getInstance()
            // The Welnetix response is sent only when a type was given, after the filter is applied.
            if (welnetixApi.isRuleRunning()) {
                welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_SUCCESS)
            }
        } else {
            //without a given type all activities are shown
            mFragment.setFilter(ActivityFilter.ALL.ordinal)
        }
        //adds the activity list fragment
        val transaction = vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager)
        transaction.f(
            R.id.activity_list,
            mFragment,
            getString(R.string.all_activity)
        )
        transaction.h()

        super.setupToolbar()
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.activities)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // The title is set on the collapsing toolbar as well as on the action bar.
        mBinding.collapsingToolbar.setTitle(getString(R.string.activities))
        // sets the font color
        mBinding.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance
            .getApplicationContext(),  R.color.font_color))
        DrawingViewUtils.centerView(this, mBinding.appBarContainer.getParent() as View)
    }

    override fun onDestroy() {
        //releases the notification manager instance once the activity is destroyed
        super.onDestroy()
        u0_2.i()
        // The static PushNotificationManager instance is dropped once this screen is destroyed.
        PushNotificationManager.instance = null
    }

    override fun onPause() {
         // Inform the notification manager that the activity is paused, and then clear the WelnetixApi interim state listener.
        super.onPause()
        // Paired with onResume, which sets the flag back to false.
        u0_2.i().isPaused.set(true)
        WelnetixApi.getInstance().clearInterimStateListener()
    }


    override fun onResume() {
        // On every resume the push notification with tag "fcm" and id 1 is cancelled and the badge
        // count is reset to 0.
        super.onResume()
        u0_2.i().isPaused.set(false)
        u0_2.i()
        //clearing notifications from the manager
        Utils2.getNotificationManager(this).cancel("fcm", 1)
        //set the app push notification count to Zero
        NotificationUtils.setNotificationCount(this, 0)
        //sends the activity class name as the screen name
        AnalyticsTracker.sendScreenName(
            this,
            "com.talriren.pen.ui.notification.RecentActivitiesActivity".trim { it <= ' ' }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //saves the selected activity type
        outState.putInt("ActivityType", mFragment.filterIndex)
    }

    override fun handleConfigurationChange(
        previousConfig: Configuration?,
        newConfig: Configuration
    ) {
       //re-applies the layout for the new configuration
        super.handleConfigurationChange(previousConfig, newConfig)
        // Same layout steps as onCreate, using the current multi-window mode.
        mBinding.appBarLayout.applyHeightProportion(isInMultiWindowMode())
        DrawingViewUtils.centerView(this, mBinding.appBarContainer.getParent() as View)
        val margin = resources.getDimensionPixelOffset(R.dimen.home_discovery_title_margin_start)
        mBinding.appBarIndicatorLayout.setPaddingRelative(
            margin,
            mBinding.appBarIndicatorLayout.paddingTop,
            mBinding.appBarIndicatorLayout.paddingEnd,
            mBinding.appBarIndicatorLayout.paddingBottom
        )
    }
}
