/*
 * Implements several callback interfaces in one class. The target object and the kind number
 * decide which owner type target is cast to and which branch runs. The callbacks cover tab titles
 * for pager screens, search responses passed to view models, search results shown in fragments,
 * sign-in completion, agreement results, comment replies and the post screen's bottom navigation.
 * Casts are unchecked, so a caller must pair the target with the kind and the method it relies on.
 * A mismatch throws ClassCastException. Methods that do not read kind cast target to a single
 * type.
 */
package com.talriren.pen.ui.livedrawing;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.SearchSuggestionItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.CommentEditListener;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingCommentBaseFragment;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.ui.post.PostArtworkHelper;
import com.talriren.pen.ui.remix.RemixedArtworkListActivity;
import com.talriren.pen.ui.search.SearchSpellingCorrectionResponse;
import com.talriren.pen.ui.search.SearchTabsFragment;
import com.talriren.pen.ui.search.TagActivity;
import com.talriren.pen.ui.search.SearchViewModel;
import com.talriren.pen.ui.search.relatedkeyword.RelatedKeywordFragment;
import com.talriren.pen.ui.search.relatedkeyword.SearchRelatedKeywordResponse;
import com.talriren.pen.ui.search.relatedkeyword.SearchRelatedKeywordViewModel;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionResponse;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionViewModel;
import com.talriren.pen.ui.search.SearchResultContainerFragment;
import com.talriren.pen.ui.setup.LoginServiceConnection;
import com.talriren.pen.ui.setup.ProfileSetupFragment;
import com.talriren.pen.ui.setup.SignInServiceConnection;
import com.talriren.pen.winset.WinsetEditTextLayout;
import com.talriren.pen.account.sso.LoginStateListener;

import reactive.ResultConsumer;
import imagecrop.ResultListener;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import vellalor.lifecycle.LiveDataObserver;

public final class TaggedCallback implements TabLayoutMediator.TabConfigurationStrategy, CommentEditListener, NavigationBarView.OnItemSelectedListener, ResultConsumer, LiveDataObserver , LoginStateListener, ResultListener {
    
    // Selects which owner type the target is and which behaviour applies
    public final int kind;
    
    /**
     * The owner whose state each callback reads and changes; it is cast to the type the active
     * branch expects.
     */
    public final Object target;
    
    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onCommentEdit(CommentItem commentItem, WinsetEditTextLayout editTextLayout) {
        LiveDrawingCommentBaseFragment owner = (LiveDrawingCommentBaseFragment) this.target;
        Activity activity = owner.getActivity();
        if (activity == null || owner.replyManager == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        org.slf4j.helpers.c_2.U0(owner.getActivity(), true);
        // The reply carries the comment being answered, the text with its mentions, and the
        // separate mention list from the edit field.
        owner.replyManager.sendReply(commentItem, editTextLayout.getEditText().getTextMention(), editTextLayout.getEditText().getMentionList());
    }
    
    @Override
    public final void accept(Object obj) {
        // Kind 5 handles a spelling check for SearchViewModel, and kind 10 handles related
        // keywords. Every other kind is treated as a suggestion response for
        // SearchSuggestionViewModel.
        int i = kind;
        Object obj2 = target;
        switch (i) {
            case 5:
                SearchViewModel owner = (SearchViewModel) obj2;
                SearchSpellingCorrectionResponse response = (SearchSpellingCorrectionResponse) obj;
                // A response counts as success only when it is non-null, has a result and carries
                // code "SCOM_0000". Otherwise it is logged, with a null response logged by itself,
                // and the model is left unchanged.
                if (response == null || response.getResult() == null || !"SCOM_0000".equals(response.getCode())) {
                    if (response == null) {
                        PenLog.logError("com.talriren.pen.ui.search.o", PLog.LogCategory.SERVER, "Response is null !!!");
                        break;
                    } else {
                        PenLog.logError("com.talriren.pen.ui.search.o", PLog.LogCategory.SERVER,
                                "method : requestSpellingCheck(), code : " + response.getCode() + ", message : " + response.getMessage());
                        break;
                    }
                } else {
                    owner.searchResult.i(response.getResult().getWord());
                    break;
                }
            case 10:
                SearchRelatedKeywordViewModel owner2 = (SearchRelatedKeywordViewModel) obj2;
                SearchRelatedKeywordResponse response2 = (SearchRelatedKeywordResponse) obj;
                if (response2 == null || response2.getResult() == null || !"SCOM_0000".equals(response2.getCode())) {
                    if (response2 == null) {
                        PenLog.logError("com.talriren.pen.ui.search.relatedkeyword.a", PLog.LogCategory.SERVER, "Response is null !!!");
                        break;
                    } else {
                        PenLog.logError("com.talriren.pen.ui.search.relatedkeyword.a", PLog.LogCategory.SERVER,
                                "method : requestRelatedKeyword(), code : " + response2.getCode() + ", message : " + response2.getMessage());
                        break;
                    }
                } else {
                    // Only the keyword list from the result is handed to the model's
                    // relatedKeywords.
                    owner2.relatedKeywords.i(response2.getResult().getSearchRelatedKeywordList());
                    break;
                }
            default:
                SearchSuggestionViewModel owner3 = (SearchSuggestionViewModel) obj2;
                SearchSuggestionResponse response3 = (SearchSuggestionResponse) obj;
                if (response3 == null || response3.getSuggestion() == null || !"SCOM_0000".equals(response3.getCode())) {
                    if (response3 == null) {
                        PenLog.logError("com.talriren.pen.ui.search.suggestion.a", PLog.LogCategory.SERVER, "Response is null !!!");
                        break;
                    } else {
                        PenLog.logError("com.talriren.pen.ui.search.suggestion.a", PLog.LogCategory.SERVER,
                                "method : query(), code : " + response3.getCode() + ", message : " + response3.getMessage());
                        break;
                    }
                } else {
                    List<SearchSuggestionItem> suggestionList = response3.getSuggestion().getSuggestionList();
                    // A null suggestion list falls through to the final break, so the model gets
                    // nothing.
                    if (suggestionList != null) {
                        String searchKeyword = response3.getSuggestion().getSearchKeyword();
                        for (SearchSuggestionItem item : suggestionList) {
                            // Each item's highlight name is built by boldKeyword from the
                            // response's search keyword and the item's own word before the list is
                            // published.
                            item.setHighlightName(org.slf4j.helpers.c_2.boldKeyword(searchKeyword, item.getSuggestionWord()));
                        }
                        owner3.suggestions.i(suggestionList);
                        break;
                    }
                }
                break;
        }
    }
    
    @Override
    public final void b(Object result) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 6:
                SearchResultContainerFragment owner = (SearchResultContainerFragment) obj;
                String query = (String) result;
                // An empty or null query, or a missing correction view, leaves the view unchanged
                // and does not store the query.
                if (!TextUtils.isEmpty(query) && owner.correctionView != null) {
                    owner.correctionView.setVisibility(View.VISIBLE);
                    owner.query = query;
                    if (owner.correctionView != null) {
                        SpannableStringBuilder sb = new SpannableStringBuilder(String.format(owner.getString(R.string.search_spelling_correction), android.support.v4.media.a_2.z("!", owner.query)));
                        TextView textView = owner.correctionView;
                        Context context = owner.getContext();
                        String searchKeyword = owner.query;
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            // The delimiter is built with the same helper call used in the format
                            // argument, so it can be found in the formatted text.
                            String delimiter = android.support.v4.media.a_2.z("!", searchKeyword);
                            String sb2 = sb.toString();
                            int iIndexOf = sb2.indexOf(delimiter);
                            // If the delimiter is present, it is replaced in place by the bare
                            // keyword and the span starts there. If it is absent, the keyword
                            // itself is searched for. For example, a delimiter found at index 10
                            // is replaced and indices 10 to 10 plus the keyword length are
                            // highlighted.
                            if (iIndexOf < 0) {
                                iIndexOf = sb2.indexOf(searchKeyword);
                            } else {
                                sb.replace(iIndexOf, delimiter.length() + iIndexOf, (CharSequence) searchKeyword);
                            }
                            if (iIndexOf >= 0) {
                                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the highlight
                                // covers exactly the keyword. When neither text is found, the
                                // sentence is shown without a highlight.
                                sb.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_SearchSpellingCorrectionHighlight), iIndexOf, searchKeyword.length() + iIndexOf, 33);
                            }
                        }
                        textView.setText(sb);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The related keyword list: its items are replaced and the list is shown while it
                // holds any. A null list is ignored.
                RelatedKeywordFragment owner2 = (RelatedKeywordFragment) obj;
                ArrayList arrayList = (ArrayList) result;
                if (arrayList != null) {
                    owner2.showKeywords(arrayList);
                    return;
                }
                return;
        }
    }
    
    public final void onConfirmed() {
        // Both branches hide the progress dialog and reset the launch mode to GENERAL. Kind 13
        // finishes only the LoginServiceConnection owner's activity, and only if it still has one.
        // Any other kind finishes the SignInServiceConnection's activity together with the
        // activities below it in the task that share its affinity.
        int i = kind;
        Object obj = target;
        switch (i) {
            case 13:
                LoginServiceConnection owner = (LoginServiceConnection) obj;
                Activity activity = owner.owner.getActivity();
                if (activity != null) {
                    ((BaseActivity) activity).showProgressDialog(false);
                    PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
                    activity.finish();
                }
                break;
            default:
                SignInServiceConnection owner2 = (SignInServiceConnection) obj;
                BaseActivity activity2 = owner2.activity;
                activity2.showProgressDialog(false);
                PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
                activity2.finishAffinity();
        }
    }
    
    public final void onAgreementResult(boolean z) {
        // Target must be a ProfileSetupFragment. Without an activity nothing happens. Agreement
        // sends an insert to the agree URL with the request controller's id appended. Refusal
        // hides the progress dialog and finishes the activity.
        ProfileSetupFragment owner = (ProfileSetupFragment) target;
        FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            if (z) {
                BaseRequestController requestController = owner.accountRequest;
                requestController.startInsert(1, null, Url.withAppendedId(Artist.AGREE_URL, requestController.getId()), null, null, false);
                return;
            }
            ((BaseActivity) activity).showProgressDialog(false);
            owner.getActivity().finish();
        }
    }
    
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Each branch labels the tab from its owner's title list. A position outside the list
        // leaves the tab without text; for example, with three titles, position 3 gets none. Only
        // kind 0 also tolerates a null list.
        switch (this.kind) {
            case 0:
                LiveDrawingTabsFragment liveDrawingTabsFragment = (LiveDrawingTabsFragment) target;
                List list = liveDrawingTabsFragment.pagerAdapter.tabTitles;
                if (list != null && i >= 0 && i < list.size()) {
                    tab.setText((CharSequence) liveDrawingTabsFragment.pagerAdapter.tabTitles.get(i));
                    break;
                }
                break;
            case 4:
                RemixedArtworkListActivity remixedArtworkListActivity = (RemixedArtworkListActivity) target;
                if (i < 0) {
                    break;
                } else if (i < remixedArtworkListActivity.pagerAdapter.tabTitles.size()) {
                    tab.setText((CharSequence) remixedArtworkListActivity.pagerAdapter.tabTitles.get(i));
                    break;
                }
                break;
            case 7:
                SearchTabsFragment searchTabsFragment = (SearchTabsFragment) target;
                if (i < 0) {
                    break;
                } else if (i < searchTabsFragment.pagerAdapter.tabTitles.size()) {
                    tab.setText((CharSequence) searchTabsFragment.pagerAdapter.tabTitles.get(i));
                    break;
                }
                break;
            default:
                TagActivity tagActivity = (TagActivity) target;
                if (i < 0) {
                    break;
                } else if (i < tagActivity.tabsAdapter.tabTitles.size()) {
                    tab.setText((CharSequence) tagActivity.tabsAdapter.tabTitles.get(i));
                    break;
                }
                break;
        }
    }
    
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        PostArtworkActivity postArtworkActivity = (PostArtworkActivity) target;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.cancel) {
            postArtworkActivity.onBackPressed();
            return true;
        } else if (itemId != R.id.post) {
            return true;
        } else {
            if (NetworkUtils.isNetworkConnected()) {
                // Without the fragment or the login manager, the tap is accepted but does nothing.
                if (postArtworkActivity.fragment == null || postArtworkActivity.loginManager == null) {
                    return true;
                }
                // Taps less than 1000 ms apart are ignored. For example, taps at 5000 ms and 5600
                // ms post once. lastTime moves only when a tap is accepted.
                if (SystemClock.elapsedRealtime() - postArtworkActivity.lastTime < 1000) {
                    return true;
                }
                postArtworkActivity.lastTime = SystemClock.elapsedRealtime();
                PostArtworkHelper postArtworkHelper = postArtworkActivity.fragment.presenter;
                boolean needsWarning = false;
                if (postArtworkHelper != null) {
                    needsWarning = postArtworkHelper.shouldWarn();
                }
                // Posting proceeds when no sign-in is needed or an account is there; otherwise the
                // sign-in screen is shown.
                if (!needsWarning || postArtworkActivity.loginManager.hasAccount()) {
                    postArtworkActivity.fragment.submitPost();
                    return true;
                }
                // The DEFAULT message is shown and nothing is submitted.
                postArtworkActivity.showMessage(Enums.MessageType.DEFAULT);
                return true;
            }
            NetworkUtils.showNetworkErrorToast();
            return false;
        }
    }
}
