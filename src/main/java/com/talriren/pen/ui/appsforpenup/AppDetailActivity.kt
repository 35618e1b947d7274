/*
 * Shows the detail screen for the one app passed in the intent extra "appItem": a header with its
 * icon and name, a button that opens the installed app, and a two-tab pager of feeds from
 * AppFeedPagerAdapter keyed by the app's id. Tab views are built once per position and kept in
 * tabViews. The TabLayoutMediator setup reads that cache and AppDetailPageChangeCallback restyles
 * it whenever a page is selected. The callback is registered in onCreate and removed in onDestroy.
 * When the extra is missing, the pager, tabs, header and button are all left unset.
 */
package com.talriren.pen.ui.appsforpenup

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import analytics.AnalyticsTracker
import app.databinding.TabPagerBaseBinding
import com.privivik.pen.R
import com.google.android.material.tabs.TabLayoutMediator
import com.talriren.pen.model.AppItem
import com.talriren.pen.ui.artwork.ArtworkFeedFragment
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import vellalor.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

class AppDetailActivity : BaseActivity() {

    enum class TAB {
        POPULAR, NEWEST
    }

    private lateinit var mBinding: TabPagerBaseBinding
    private var appItem: AppItem? = null
    var pagerAdapter: AppFeedPagerAdapter? = null
    private val tabViews = SparseArray<View>()

    private val pageCallback = AppDetailPageChangeCallback()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the base handling, the result is passed on to the ArtworkFeedFragment that
        // pagerAdapter returns for the pager's current page.
        super.onActivityResult(requestCode, resultCode, data)
        (pagerAdapter?.createFragment(mBinding.viewPager.currentItem) as ArtworkFeedFragment).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.e(R.layout.activity_app_detail, this) as TabPagerBaseBinding
        super.setupToolbar()
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
            it.setHomeActionContentDescription(resources.getString(R.string.navigate_up_hovering))
        }
        mBinding.appBarLayout.setPadding(0, 0, 0, 0)
        mBinding.collapsingToolbar.isTitleEnabled = false

        // This is null when the extra is absent, and then the whole block below is skipped.
        appItem = intent.getParcelableExtra("appItem")

        appItem?.run {
            mBinding.emptyText.text = clientName
            // Both feeds are loaded for this app's id.
            pagerAdapter = AppFeedPagerAdapter(this@AppDetailActivity, id)
            mBinding.viewPager.apply {
                adapter = pagerAdapter
                registerOnPageChangeCallback(pageCallback)
            }
            // The callback runs for each tab position when the mediator attaches. A tab view
            // already cached for that position is reused rather than inflated again, so the
            // callback and tabViews keep pointing at the same view.
            TabLayoutMediator(mBinding.tabLayout.tabLayout, mBinding.viewPager, { tab, position ->
                val tabText: TextView?
                if (tabViews[position] == null) {
                    val tabView = LayoutInflater.from(this@AppDetailActivity)
                            .inflate(R.layout.item_tab_custom, null)
                    tab.customView = tabView
                    tabText = tabView.findViewById(R.id.custom_text)
                    tabViews.append(position, tabView)
                } else {
                    tab.customView = tabViews[position]
                    tabText = tabViews[position].findViewById(R.id.custom_text)
                }

                // Positions map to TAB by ordinal: 0 is POPULAR and 1 is NEWEST. The pager must
                // have no more than these two pages, or indexing values() throws.
                when (TAB.values()[position]) {
                    TAB.POPULAR -> tabText?.run {
                        setText(R.string.label_app_popular)
                        // Screen readers hear the tab label followed by the tts_tab word, joined
                        // by ", ".
                        setContentDescription(context.resources.getString(R.string.label_app_popular) + ", "
                                + context.resources.getString(R.string.tts_tab))
                    }
                    TAB.NEWEST -> tabText?.run {
                        setText(R.string.label_app_newest)
                        setContentDescription(context.resources.getString(R.string.label_app_newest) + ", "
                                + context.resources.getString(R.string.tts_tab))
                    }
                }
            }).attach()
            mBinding.tabLayout.apply {
                com.google.android.material.tabs.TabLayoutSesl.seslSetSubTabStyle(tabLayout)
                setTabHeight(this@AppDetailActivity.resources.getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height))
                tabLayout.setTabMode(1)
                ViewUtils.getHorizontalMargin(this@AppDetailActivity).let {
                    setTabLayoutMargins(it, it)
                }
            }
            // This gives the first tab its selected look at start. The ?. skips it if no view is
            // cached for position 0.
            tabViews[TAB.POPULAR.ordinal]?.findViewById<TextView>(R.id.custom_text)
                    ?.setTextAppearance(R.style.TextAppearance_TabText_Selected)
            appItem?.run {
                mBinding.loadingLayout.apply {
                    loadImage(context, clientIconUrl, ImageView.ScaleType.CENTER_CROP)
                    contentDescription = this@run.clientName
                }
                // The app is looked up when the button is clicked. getLaunchIntentForPackage
                // returns null when the package is not installed or has no launch entry, and then
                // the click does nothing.
                mBinding.actionButton.setOnClickListener {
                    appItem?.let { item ->
                        packageManager.getLaunchIntentForPackage(item.packageName)?.let { startActivity(it) }
                    }
                }
                (mBinding.actionButton.layoutParams as LinearLayout.LayoutParams).weight =
                        if (ViewUtils.isWideTablet(this@AppDetailActivity)) 75F else 100F
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration made in onCreate so the pager no longer calls back into
        // this activity.
        mBinding.viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onResume() {
        super.onResume()
        appItem?.let {
            // The screen is reported under this class's name, with the app's clientName as detail,
            // and only when an app was passed in.
            AnalyticsTracker.sendScreenNameWithDetail(this,
                AppDetailActivity::class.java.name.trim(), it.clientName)
        }
    }

    override fun handleConfigurationChange(cur: Configuration?, newConfig: Configuration) {
        super.handleConfigurationChange(cur, newConfig)
        // The margin is recomputed for the new configuration and applied equally to both sides,
        // just as in onCreate.
        ViewUtils.getHorizontalMargin(this).let {
            mBinding.tabLayout.setTabLayoutMargins(it, it)
        }
    }

    /**
     * Shows the selected page's tab title in the selected style and the other titles in the plain
     * one.
     */
    inner class AppDetailPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * The loop walks only cached tab views and compares each key with the selected position.
         * Selecting position 1 styles NEWEST as selected and POPULAR as plain.
         */
        override fun onPageSelected(position: Int) {
            for (i in 0 until tabViews.size()) {
                tabViews.valueAt(i).findViewById<TextView>(R.id.custom_text)?.setTextAppearance(
                    if (tabViews.keyAt(i) == position) R.style.TextAppearance_TabText_Selected else R.style.TextAppearance_TabText)
            }
        }
    }

    companion object {
        /**
         * This equals TAB.POPULAR.ordinal.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
