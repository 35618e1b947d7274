/*
 * Serves two screens through one listener, selected by action. Action 0 is the profile editor's
 * fanbook comment spinner and dialogs. Any other action is the recent-activities filter dropdown
 * and its dialogs. Item selection either stores a fanbook comment setting and refreshes the
 * editor, or updates the dropdown's spoken description and applies the filter. Choice callbacks
 * close the app's task or open the account profile page, depending on the button value.
 */
package com.talriren.pen.ui.artist;

import android.content.Intent;
import android.net.Uri;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.notification.RecentActivitiesActivity;
import com.talriren.pen.winset.WinsetSelectionListener;

import listener.DialogListener;

import app.prefs.NetworkUtils;

public final class ProfileEditorChoiceListener implements WinsetSelectionListener, DialogListener {

	public final int action;
	public final BaseActivity activity;

	public ProfileEditorChoiceListener( int action, BaseActivity activity) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onItemSelected( final int which ) {
		switch ( this.action ) {
			case 0: {
				ProfileEditorActivity activity = ( ProfileEditorActivity ) this.activity;
				// spinner position -> fanbook comment setting
				int type;
				// Maps the spinner position to a stored setting: 0 becomes 0, 1 becomes 2, 2
				// becomes 1, and any other position becomes 0. For example, picking the second
				// item (which 1) stores type 2.
				if ( which != 0 ) {
					type = 2;
					if ( which != 1 ) {
						if ( which == 2 ) {
							type = 1;
						} else {
							type = 0;
						}
					}
				} else {
					type = 0;
				}
				activity.fanbookUndisclosedType = type;
				String[] stringArray = activity.getResources().getStringArray( R.array.fanbook_allow_comment_spinner_array );
				// Indexes the label array with the raw position, so the position must be within
				// the array.
				activity.getProfileEditorBinding().nameLabel.setText( stringArray[which] );
				activity.setupViews();
				break;
			}
			default: {
				// The toast only warns; the description and the filter below are still applied
				// offline.
				if ( !NetworkUtils.isNetworkConnected() ) {
					NetworkUtils.showNetworkErrorToast();
				}
				RecentActivitiesActivity activity = ( RecentActivitiesActivity ) this.activity;
				Object selectedItem = activity.mBinding.appBarIndicatorLayout.getSelectedItem();
				String string = activity.getString( R.string.dropdown_list );
				// The description reads as the selected item followed by the "dropdown list"
				// string, for example "All, dropdown list".
				String description = selectedItem + ", " + string;
				activity.mBinding.appBarIndicatorLayout.getSpinnerWrap().setContentDescription( description );
				activity.mFragment.setFilter( which );
				break;
			}
		}
	}

	@Override
	public void onChoiceSelected( int which ) {
		switch ( this.action ) {
			case 0:
				// -1 is DialogInterface's positive-button value. In the editor, only that value
				// closes every activity in the task.
				if ( which == -1 ) {
					this.activity.finishAffinity();
				}
				break;
			default:
				// -2 (negative button) closes the task; -1 (positive button) opens the account
				// profile page and waits for its result under request code 4002.
				if ( which == -2 ) {
					this.activity.finishAffinity();
				} else if ( which == -1 ) {
					Intent intent = new Intent( Intent.ACTION_VIEW );
					intent.setData( Uri.parse( "samsungaccount://ProfilePage" ) );
					this.activity.startActivityForResult( intent, 4002 );
				}
				break;
		}
	}

	@Override
	public void onCancel() {
	}
}
