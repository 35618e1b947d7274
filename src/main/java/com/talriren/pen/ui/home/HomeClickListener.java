/*
 * Routes clicks from many home, search, setup and tag screens through a single listener class. The
 * integer type picks a branch, and each branch casts the untyped target and data to the classes
 * that branch expects, so the caller must pair them correctly or the click throws
 * ClassCastException. The branches open activities, forward menu items, run searches or start the
 * storage-permission flow for choosing an avatar. Any type above 10 is treated as the avatar case.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.model.ISearch;
import com.talriren.pen.model.NoticePopupItem;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.main.MainBaseActivity;
import com.talriren.pen.ui.notice.NoticeDetailActivity;
import com.talriren.pen.ui.post.PostImageFullScreenActivity;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.search.SearchSuggestionAdapter;
import com.talriren.pen.ui.search.SearchTrendFragment;
import com.talriren.pen.ui.search.TagActivity;
import com.talriren.pen.ui.setup.ProfileSetupFragment;
import com.talriren.pen.ui.setup.SetupActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import analytics.AnalyticsTracker;
import app.prefs.NetworkUtils;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionCallback;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionFragment;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionHolder;
import app.tagging.TagAdapter;
import app.util.Utils2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class HomeClickListener implements View.OnClickListener {

	public final int type;
	public final Object target;
	public final Object data;

	public HomeClickListener(int type, Object target, Object data) {
		this.type = type;
		this.target = target;
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			// Types 0 and 1 do the same thing for two different holder classes: they hand the
			// HomeItem to that holder's openViewAll.
			case 0: {
				((HomeSectionViewHolder) target).openViewAll((HomeItem) data);
				break;
			}
			case 1: {
				((NonRecyclableHomeCardViewHolder) target).openViewAll((HomeItem) data);
				break;
			}

			case 2: {
				// The cast requires a HomeArtworkCardViewHolder, even though only members of the
				// base class are used after it.
				HomeCardBaseViewHolder holder = (HomeArtworkCardViewHolder) target;
				NoticePopupItem item = (NoticePopupItem) data;
				if (item != null) {
					Context context = holder.context;
					if (context != null) {
						String firstKey = item.getFirstKey();
						String noticeId = null;
						// The notice id follows the first colon of the key
						if (!TextUtils.isEmpty(firstKey) && firstKey.contains(":")) {
							// For example, a key of "notice:42" gives "42", and "a:42:b" also
							// gives "42", because only the piece between the first and second
							// colon is kept.
							noticeId = firstKey.split(":")[1];
						}
						if (!TextUtils.isEmpty(noticeId)) {
							Intent intent = new Intent(context, NoticeDetailActivity.class);
							intent.putExtra("noticeId", noticeId);
							// The result comes back to the holder's listener under request code
							// 1001, and nothing is started when no id could be read from the key.
							holder.listener.startActivityForResult(intent, 1001);
						}
					}
				}
				break;
			}

			case 3: {
				MainBaseActivity activity = (MainBaseActivity) target;
				MenuItem item = (MenuItem) data;
				activity.onOptionsItemSelected(item);
				break;
			}

			case 4: {
				PostImageFullScreenActivity activity = (PostImageFullScreenActivity) target;
				MenuItem item = (MenuItem) data;
				activity.onOptionsItemSelected(item);
				break;
			}

			case 5: {
				SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) target;
				ISearch item = (ISearch) data;
				// The chosen suggestion's name becomes the query text and the search term in the
				// next two calls.
				String searchWord = item.getName();
				SearchActivity activity = adapter.searchActivity;
				// Passing false fills the search box without submitting it, and searchFromInput
				// then runs the search itself.
				activity.binding.searchView.setQuery(searchWord, false);
				activity.searchFromInput(searchWord, false);
				break;
			}

			case 6: {
				SearchTrendFragment fragment = (SearchTrendFragment) target;
				String text = (String) data;
				if (fragment.getActivity() != null) {
					SearchActivity activity = (SearchActivity) fragment.getActivity();
					if (!NetworkUtils.isNetworkConnected()) {
						NetworkUtils.showNetworkErrorToast();
					} else {
						activity.binding.searchView.setQuery(text, false);
						activity.performSearch(text, false, false);
					}
					// The trend keyword is logged even when the search was skipped because the
					// device is offline.
					AnalyticsTracker.sendEvent("Search", "CLICK_TREND_KEYWORD - %s", text);
				}
				break;
			}

			case 7: {
				SearchTrendFragment fragment = (SearchTrendFragment) target;
				ArtworkItem item = (ArtworkItem) data;
				// Runs with the view's window token before the context null check below.
				raltatia.jvm.internal.m_2.v0(fragment.getContext(), view.getWindowToken());
				String id = item.getId();
				if (fragment.getContext() != null) {
					Intent intent = new Intent(fragment.getContext(), ArtworkDetailActivity.class);
					intent.putExtra("artworkId", id);
					fragment.getContext().startActivity(intent);
					// The event is sent only when the detail activity was actually started.
					AnalyticsTracker.sendEvent("Search", "CLICK_TREND_ARTWORK", null);
				}
				break;
			}

			case 8: {
				Context context = (Context) target;
				ArtistItem item = (ArtistItem) data;
				Intent intent = new Intent(context, ProfileActivity.class);
				intent.putExtra("artist_id", item.getId());
				context.startActivity(intent);
				break;
			}

			case 9: {
				SearchSuggestionHolder holder = (SearchSuggestionHolder) target;
				String text = (String) data;
				SearchSuggestionCallback callback = holder.callback;
				if (callback != null) {
					Fragment fragment = (SearchSuggestionFragment) callback;
					if (fragment.getActivity() != null) {
						SearchActivity activity = (SearchActivity) fragment.getActivity();
						// The activity's showRecentSearches flag is passed as the third argument
						// of performSearch.
						boolean searchFlag = activity.showRecentSearches;
						if (!NetworkUtils.isNetworkConnected()) {
							NetworkUtils.showNetworkErrorToast();
						} else {
							activity.binding.searchView.setQuery(text, false);
							activity.performSearch(text, false, searchFlag);
						}
					}
				}
				break;
			}

			case 10: {
				TagAdapter adapter = (TagAdapter) target;
				TagItem tag = (TagItem) data;
				Intent intent = new Intent(adapter.context, TagActivity.class);
				intent.putExtra("tag_id", tag.getId());
				intent.putExtra("tag_name", tag.getName());
				// setFlags replaces any flags already on the intent with SINGLE_TOP alone.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				adapter.context.startActivity(intent);
				break;
			}

			default: {
				ProfileSetupFragment fragment = (ProfileSetupFragment) target;
				FragmentActivity activity = (FragmentActivity) data;

				// The avatar chooser opens only when storage permission is already granted;
				// otherwise a request is made under code 5005.
				if (Utils2.hasStoragePermission(activity)) {
					fragment.showAvatarChooser();
				} else if (Utils2.isStoragePermissionFirstRun()) {
					// The first-run path asks for permission directly and does not show a dialog.
					Utils2.requestStoragePermissionFirstRun(activity, 5005);
				} else {
					// The dialog is shown only when checkOrRequestStoragePermission returns true
					// and the activity is a SetupActivity.
					if (Utils2.checkOrRequestStoragePermission(activity, 5005)
						&& activity instanceof SetupActivity) {
						StoragePermissionDialog loadingDialog;
						loadingDialog = StoragePermissionDialog.newInstance(5005);
						((SetupActivity) activity).loadingDialog = loadingDialog;
						WinsetDialogFragment.showFragment(activity, loadingDialog);
					}
				}
				break;
			}
		}
	}
}
