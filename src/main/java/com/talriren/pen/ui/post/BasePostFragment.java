/*
 * Base fragment for composing or editing an artwork post. It inflates the post form, wires the
 * title and tag editors, the share, comment, remix and other switches and the artwork list, and
 * keeps the post button enabled only when isPostable allows. presenter must be set before
 * onCreateView, which reads its challenge, edit-mode, mode and subtitle fields. The switch setters
 * and list changes call updatePostButton, which reaches the activity's bottom bar through
 * postArtworkCallback. Artworks arrive through pickImages (gallery or chooser) or the canvas
 * dialog, and removeArtwork and updateRemixState keep the adapter, the helper's contents and the
 * remix switch in step.
 */
package com.talriren.pen.ui.post;

import android.content.ActivityNotFoundException;
import android.content.Context;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import com.talriren.pen.account.ArtistSimpleItemLoader;
import com.talriren.pen.account.FollowLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.ArrayList;

import artwork.AddArtwork;
import app.drawing.storage.ArtworkSelectionListener;
import app.category.CategoryRegistry;
import app.databinding.FragmentPostBinding;
import app.dalmevia.SpacingItemDecoration;
import app.prefs.AppDataHelper;
import app.network.TaggedHolder;
import app.prefs.PenLog;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A base class for adding artworks.
 */
public abstract class BasePostFragment extends Fragment {
    /**
     * Takes PostFragment's canonical name, so every subclass logs under one tag; ArtworkParseTask
     * logs under it too.
     */
    public static final String TAG = PostFragment.class.getCanonicalName();
    /**
     * Holds the mode, edit state, category, challenge data and attached contents that this
     * fragment reads and updates.
     */
    public PostArtworkHelper presenter;
    /**
     * Link to the host. Its target is cast to PostArtworkActivity to reach the bottom bar, and it
     * shows and hides the loading view. It may be null, and each use here checks for that.
     */
    public AppDataHelper postArtworkCallback;
    public TaggedHolder eventHandler;
    public PostArtworkAdapter adapter;
    public CollectionItem collection;
    public CategoryItem category;
    /**
     * The initial* fields hold the values being edited and the *Checked fields hold the current
     * switch states. In edit mode isPostable compares each pair.
     */
    public boolean initialShare;
    public boolean shareChecked;
    public boolean initialComments;
    public boolean commentsChecked;
    public boolean initialCommentSwitch;
    public boolean commentSwitchChecked;
    public boolean showArtworkList;
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated; both are set to true when there
     * is no saved state.
     */
    public boolean commentSwitchNeverTurnedOff;
    public boolean remixSwitchNeverTurnedOff;
    /**
     * Together with tagText, collectionId and categoryId, these are the edited post's original
     * values. In edit mode, isPostable is false unless all of them are non-null.
     */
    public String title;
    public ArrayList tags;
    public FragmentPostBinding binding;
    public String collectionId;
    public String categoryId;
    public String tagText;
    public boolean editable;
    /**
     * When true, pickImages shows the loading view after it launches a picker.
     */
    public boolean finishOnPick;
    /**
     * Types 1 and 4 open the canvas dialog instead of a picker and may show the remix header. Type
     * 2 marks a drawing post and type 3 a live drawing post.
     */
    public int postType;
    public boolean tagsEnabled;
    /**
     * A non-null value makes isProPaintingPost true.
     */
    public String challengeId;
    private static final String KEY_IS_COMMENTABLE_SWITCH_NEVER_TURNED_OFF =
            "KEY_IS_COMMENTABLE_SWITCH_NEVER_TURNED_OFF";
    private static final String KEY_IS_REMIXABLE_SWITCH_NEVER_TURNED_OFF =
            "KEY_IS_REMIXABLE_SWITCH_NEVER_TURNED_OFF";
    public boolean remixChecked;
    /**
     * The edited post's original remix setting. isPostable treats null as false.
     */
    public Boolean remixAllowed;
    public AddArtwork addArworkListener;
    /**
     * Listeners are created once per fragment instance. The share, comment and remix ones are
     * attached to their switches in onCreateView.
     */
    public final CommentTextWatcher titleWatcher =
            new CommentTextWatcher(BasePostFragment.this, 10);
    public final DescriptionTextWatcher tagWatcher =
            new DescriptionTextWatcher(BasePostFragment.this, 0);
    public final AppDataHelper tagExceedListener =
            new AppDataHelper(BasePostFragment.this);
    public final ArtworkSelectionListener artworkListener =
            new ArtworkSelectionListener(BasePostFragment.this, 22);
    public final SwitchCheckedListener shareCheckedListener =
            new SwitchCheckedListener(BasePostFragment.this, 0);
    public final SwitchCheckedListener commentCheckedListener =
            new SwitchCheckedListener(BasePostFragment.this, 1);
    public final SwitchCheckedListener remixCheckedListener =
            new SwitchCheckedListener(BasePostFragment.this, 2);

    /**
     * Reports a failed post with a short toast, unchecks blockSwitch and clears the helper's
     * downloaded URI. The fragment's binding must already be inflated.
     */
    public static void onPostFail(BasePostFragment fragment) {
        DrawingViewUtils.showToastFromResource(PenUpApp.instance.getApplicationContext(),
                R.string.post_dialog_fail_message, Toast.LENGTH_SHORT);
        SwitchCompat blockSwitch = fragment.binding.blockSwitch;
        if (blockSwitch != null) {
            blockSwitch.setChecked(false);
        }
        PostArtworkHelper helper = fragment.presenter;
        if (helper != null) {
            helper.dalmeViaDownloadedUri = null;
        }
    }

    /**
     * Shows the collection name and makes the description row clickable only when a collection is
     * set and its name passes hasText. The post button is refreshed in every case.
     */
    public final void updateCollectionInfo() {
        PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
        PenLog.d(TAG, logCategory, "updateCollection");
        if (collection != null && org.slf4j.helpers.c_2.hasText(collection.getName())) {
            TextView label = binding.secondLabel;
            if (label != null) {
                label.setText(collection.getName());
                binding.secondLabel.requestLayout();
                binding.descriptionLayout.setClickable(true);
            }
        }
        updatePostButton();
    }

    /**
     * The field is written before the switch, so isPostable, reached through updatePostButton,
     * sees the new value.
     */
    public final void setShareChecked(boolean isChecked) {
        shareChecked = isChecked;
        binding.sectionSwitch.setChecked(isChecked);
        updatePostButton();
    }

    /**
     * Enables or disables menu item 1 of the activity's bottom bar to match isPostable. It does
     * nothing when there is no callback or no bar.
     */
    public final void updatePostButton() {
        AppDataHelper callback = postArtworkCallback;
        if (callback != null) {
            boolean postable = isPostable();
            NavigationBarView navigation = ((PostArtworkActivity) callback.target).bottomBar;
            if (navigation != null) {
                navigation.getMenu().getItem(1).setEnabled(postable);
            }
        }
    }

    /**
     * A null argument counts as false. If notifySwitch is null, neither the field nor the button
     * changes.
     */
    public final void setRemixChecked(Boolean isChecked) {
        if (isChecked == null) {
            isChecked = Boolean.FALSE;
        }
        if (binding.notifySwitch != null) {
            remixChecked = isChecked;
            binding.notifySwitch.setChecked(isChecked);
            updatePostButton();
        }
    }

    /**
     * Shows the list only when it has items (when showArtworkList is set) and toggles the remix
     * controls by item count. It does nothing before the adapter exists.
     */
    public final void updateRemixState() {
        if (adapter == null) {
            return;
        }
        if (showArtworkList) {
            if (adapter.getItemCount() == 0) {
                binding.listView.setVisibility(View.GONE);
            } else {
                binding.listView.setVisibility(View.VISIBLE);
            }
        }

        // Remixing is not allowed once two or more artworks are attached
        if (adapter.items.size() >= 2) {
            binding.extraLayout.setVisibility(View.VISIBLE);
            binding.notifySwitch.setEnabled(false);
            binding.headerLayout.setClickable(false);
            binding.titleText.setText(R.string.allow_remix_description_disabled);
            binding.notifyLayout.setAlpha(0.4f);
            binding.titleText.setAlpha(0.4f);
            // Adding a second artwork clears any earlier remix choice. Going back to one item
            // re-enables the switch but leaves it unchecked.
            setRemixChecked(Boolean.FALSE);
        } else {
            binding.extraLayout.setVisibility(View.GONE);
            binding.notifySwitch.setEnabled(true);
            binding.headerLayout.setClickable(true);
            binding.titleText.setText(R.string.allow_remix_description_enabled);
            binding.notifyLayout.setAlpha(1.0f);
            binding.titleText.setAlpha(1.0f);
        }
        adapter.notifyDataSetChanged();
        updatePostButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean showHeader = false;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post, container, false);
        RecyclerView listView = binding.listView;
        // Fixed size lets RecyclerView skip relayout of the list itself when only its contents
        // change.
        listView.setHasFixedSize(true);
        listView.setItemAnimator(new DefaultItemAnimator());
        getActivity();
        // Horizontal, reversed layout
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, true);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new SpacingItemDecoration(BasePostFragment.this, listView.getContext(),
                layoutManager.getOrientation(), 1));

        FragmentActivity activity = getActivity();
        adapter = new PostArtworkAdapter(activity, artworkListener,
                BasePostFragment.this);
        listView.setAdapter(adapter);
        // Dragging and swiping items is handled by ItemDragSwipeCallback working on the adapter.
        new ItemTouchHelper(new ItemDragSwipeCallback(adapter)).attachToRecyclerView(listView);

        // Challenge posts show the info card and put the challenge title after the section name in
        // the app bar.
        if (presenter.isChallenge) {
            binding.infoCard.setVisibility(View.VISIBLE);
            binding.subAppBar.setTitle(getString(R.string.challenges) + " : " + presenter.challengeTitle);
        }

       // Edit mode hides the footer and stretches the bottom layout to full width, with the
       // default post margin on every side.
       if (presenter.isEditMode()) {
           binding.footerLayout.setVisibility(View.GONE);
           FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
           int padding = (int) getResources().getDimension(R.dimen.post_default_margin);
           params.width = ViewGroup.LayoutParams.MATCH_PARENT;
           params.topMargin = padding;
           params.bottomMargin = padding;
           params.leftMargin = padding;
           params.rightMargin = padding;
           binding.bottomLayout.setLayoutParams(params);
           binding.footerDivider.setVisibility(View.GONE);
       }

        binding.inputLayout.setHintText(R.string.post_artwork_edit_title);
        // The title's maximum length comes from resources; passing the limit calls
        // PostActionListener.
        binding.inputLayout.setMaxLength(getResources().getInteger(R.integer.post_title_max), false);
        binding.inputLayout.setOnLimitExceedListener(new PostActionListener(BasePostFragment.this, 0));
        binding.inputLayout.applyPadding();
        binding.inputLayout.disableEmoticonInput();
        binding.inputLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // No-extract-UI keeps the full-screen landscape editor from taking over, and the action
        // key moves focus to the next field.
        binding.inputLayout.getEditText().setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        binding.inputLayout.setTextWatcher(titleWatcher);

        binding.descriptionEdit.setTagNameExceedsLimitListener(tagExceedListener);
        binding.descriptionEdit.getEditText().addTextChangedListener(tagWatcher);
        binding.descriptionEdit.getEditTextLayout().setOnLimitExceedListener(new PostActionListener(BasePostFragment.this, 1));
        binding.descriptionEdit.setRequestFollowingListener(new bouncycastle.jcajce.util.a_2(BasePostFragment.this, 21));

        binding.descriptionLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 2));
        // The row starts unclickable; updateCollectionInfo enables it once a named collection is
        // set.
        binding.descriptionLayout.setClickable(false);
        if (DrawingViewUtils.isRtlLocale()) {
            binding.secondLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        binding.privacyLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 3));
        if (isDrawingPost() || isLiveDrawingPost() || isProPaintingPost()) {
            // The category is fixed for these post types and created lazily
            if (isDrawingPost()) {
                // Each fixed category lives in a static field of CategoryRegistry, is built on
                // first use and is then shared by every fragment.
                if (CategoryRegistry.drawingCategory == null) {
                    CategoryRegistry.drawingCategory = new CategoryItem("99999999999990315",
                            CategoryRegistry.drawingCategoryName);
                }
                category = CategoryRegistry.drawingCategory;
            } else if (isLiveDrawingPost()) {
                if (CategoryRegistry.liveDrawingCategory == null) {
                    CategoryRegistry.liveDrawingCategory = new CategoryItem("99999999999990415", "LiveDrawing");
                }
                category = CategoryRegistry.liveDrawingCategory;
            } else if (isProPaintingPost()) {
                if (CategoryRegistry.proPaintingCategory == null) {
                    CategoryRegistry.proPaintingCategory = new CategoryItem("99999999999990515",
                            CategoryRegistry.remixLabel);
                }
                category = CategoryRegistry.proPaintingCategory;
            }
            binding.firstLabel.setText(category.getCategoryName());
            // The category row is locked, because these post types cannot change their category.
            binding.privacyLayout.setEnabled(false);
            binding.privacyLayout.setClickable(false);
            presenter.setCategory(category);
        }

        binding.thirdLabel.setText(String.format(getString(R.string.share_on_ps), getString(R.string.samsung_members)));
        binding.blockLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 4));
        binding.blockSwitch.setOnCheckedChangeListener(new vellalor.preference.KindCheckedChangeListener(BasePostFragment.this, 3));

        binding.sectionLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 5));
        binding.sectionSwitch.setOnCheckedChangeListener(shareCheckedListener);
        // The listener is attached first, so it runs if this call changes the switch's state.
        setShareChecked(true);

        binding.extraLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 6));
        binding.extraSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(BasePostFragment.this, 3));
        editable = true;
        binding.extraSwitch.setChecked(true);
        updatePostButton();

        binding.footerLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 7));
        binding.privacySwitch.setOnCheckedChangeListener(new SwitchCheckedListener(BasePostFragment.this, 4));
        SwitchCompat privacySwitch = binding.privacySwitch;
        if (privacySwitch != null) {
            // privacySwitch backs commentsChecked and starts off. tagSwitch below backs
            // commentSwitchChecked and starts on.
            commentsChecked = false;
            privacySwitch.setChecked(false);
            updatePostButton();
        }

        binding.tagLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 0));
        binding.tagSwitch.setOnCheckedChangeListener(commentCheckedListener);
        SwitchCompat commentSwitch = binding.tagSwitch;
        if (commentSwitch != null) {
            commentSwitchChecked = true;
            commentSwitch.setChecked(true);
            updatePostButton();
        }

        binding.headerLayout.setOnClickListener(new PostClickListener(BasePostFragment.this, 1));
        binding.notifySwitch.setOnCheckedChangeListener(remixCheckedListener);
        // Remix starts on; updateRemixState later forces it off once two or more artworks are
        // attached.
        setRemixChecked(Boolean.TRUE);

      PostArtworkHelper helper = presenter;
      if (!helper.isDalmeVia) {
           // Modes 1 and 13 create a new post from scratch
           boolean canRemix;
           if (helper != null) {
               int mode = helper.mode;
               canRemix = mode == 1 || mode == 13;
           } else {
               canRemix = false;
           }
           // A new post (mode 1 or 13) shows the remix header only for post types 1 and 4. An
           // edited post shows it only for the three listed subtitles. DalmeVia posts never show
           // it.
           if (canRemix) {
               int type = postType;
               if (type == 1 || type == 4) {
                   showHeader = true;
               }
           } else if (isEditMode()
                   && ("INAPP".equals(presenter.subtitle)
                   || "PHOTODRAWING".equals(presenter.subtitle)
                   || "REMIXPAGE".equals(presenter.subtitle))) {
               showHeader = true;
           }
       }
        if (!showHeader) {
            binding.headerLayout.setVisibility(View.GONE);
        }

        binding.sectionContentLayout.addOnLayoutChangeListener(
                new com.privivik.android.sdk.pen.setting.colorspoid.ColorSpoidLayoutListener(BasePostFragment.this, 1));
        return binding.root;
    }

    /**
     * Only the two never-turned-off flags are saved; the other form state is rebuilt in
     * onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_COMMENTABLE_SWITCH_NEVER_TURNED_OFF,
                commentSwitchNeverTurnedOff);
        outState.putBoolean(KEY_IS_REMIXABLE_SWITCH_NEVER_TURNED_OFF, remixSwitchNeverTurnedOff);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh start assumes neither switch has ever been turned off.
        if (savedInstanceState == null) {
            commentSwitchNeverTurnedOff = true;
            remixSwitchNeverTurnedOff = true;
        } else {
            commentSwitchNeverTurnedOff = savedInstanceState.getBoolean(
                    KEY_IS_COMMENTABLE_SWITCH_NEVER_TURNED_OFF);
            remixSwitchNeverTurnedOff = savedInstanceState.getBoolean(
                    KEY_IS_REMIXABLE_SWITCH_NEVER_TURNED_OFF);
        }
    }

    /**
     * A new post is postable once at least one artwork is attached. An edited post is postable
     * only if all its original values are known and at least one of the title, tags, collection,
     * category or the four switch states differs. For example, changing only the title returns
     * true.
     */
    public final boolean isPostable() {
        PostArtworkHelper helper = presenter;
        boolean isNew = false;
        if (helper == null) {
            return false;
        }
        if (helper.isEditMode()) {
            String initialTitle = title;
            if (initialTitle != null && tagText != null && collectionId != null && categoryId != null
                    && collection != null && category != null) {
                // Postable only when something differs from the values being edited
                if (initialTitle.equals(binding.inputLayout.getText().toString())
                        && tagText.equals(binding.descriptionEdit.getText().toString())
                        && collectionId.equalsIgnoreCase(collection.getId())
                        && categoryId.equalsIgnoreCase(category.getId())
                        && initialShare == shareChecked
                        && initialComments == commentsChecked
                        && initialCommentSwitch == commentSwitchChecked) {
                    Boolean allowed = remixAllowed;
                    // A null remixAllowed compares as false, so it matches when remixChecked is
                    // false.
                    if ((allowed != null && allowed.booleanValue()) == remixChecked) {
                        return isNew;
                    }
                }
                isNew = true;
            }
            return isNew;
        }
        return presenter.contents.getCount() > 0 ? true : isNew;
    }

    /**
     * True for post type 2, or when editing a post whose category id is the fixed drawing id used
     * in onCreateView.
     */
    public final boolean isDrawingPost() {
        return postType == 2
                || (presenter.isEditMode()
                && "99999999999990315".equals(presenter.categoryId));
    }

    /**
     * Returns false without a presenter instead of throwing.
     */
    public final boolean isEditMode() {
        PostArtworkHelper helper = presenter;
        if (helper == null) {
            return false;
        }
        return helper.isEditMode();
    }

    /**
     * True for post type 3, or when editing a post in the fixed live drawing category.
     */
    public final boolean isLiveDrawingPost() {
        return postType == 3
                || (presenter.isEditMode()
                && "99999999999990415".equals(presenter.categoryId));
    }

    /**
     * True when a challenge id is set, or when editing a post in the fixed ProPainting category.
     */
    public final boolean isProPaintingPost() {
        return challengeId != null
                || (presenter.isEditMode()
                && "99999999999990515".equals(presenter.categoryId));
    }

    /**
     * Post types 1 and 4 delete the temp file and open the toolbar's canvas dialog; the drawing
     * comes back with request code 2005. Other types disable the add button and go to pickImages. A missing
     * activity is only logged.
     */
    public final void openGallery() {
        PostArtworkAdapter artworkAdapter = adapter;
        if (artworkAdapter == null) {
            return;
        }
        try {
            int type = postType;
            if (type != 1 && type != 4) {
                View addButton = artworkAdapter.addButton;
                if (addButton != null) {
                    addButton.setEnabled(false);
                }
                pickImages();
            } else {
                DrawingViewUtils.deleteTempFile();
                PaintToolbarHelper toolbarHelper = PaintToolbarHelper.getInstance(getActivity(), null);
                toolbarHelper.isMoreDrawing = true;
                toolbarHelper.intentFlags = 2005;
                toolbarHelper.showCanvasSelectDialog(null, false);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a multi-pick image picker limited to the free slots, with its result on request code
     * 2004. It tries a specific gallery package first. If that does not resolve, it wraps a
     * MULTIPLE_PICK intent in a chooser, or falls back to ACTION_PICK on external images.
     */
    public final void pickImages() {
        // At most five artworks can be attached to a post
        int availableCount = 5 - presenter.contents.getCount();
        PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
        PenLog.d(TAG, logCategory, android.support.v4.media.a_2.e("availableCount is ", availableCount));
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        // The gallery is chosen by package, so resolveActivity decides below whether it is
        // installed.
        galleryIntent.setPackage("com.sec.android.gallery3d");
        galleryIntent.setType("image/*");
        galleryIntent.putExtra("multi-pick", true);
        galleryIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        galleryIntent.putExtra("pick-max-item", availableCount);

        boolean galleryAvailable = false;
        Context postActivity = getActivity();
        if (postActivity != null) {
            PackageManager pm = getActivity().getPackageManager();
            if (pm != null && galleryIntent.resolveActivity(pm) != null) {
                galleryAvailable = true;
            }
        } else {
            PenLog.e(TAG, logCategory, "PostArtworkActivity is null.");
        }

        try {
            if (galleryAvailable) {
                PenLog.d(TAG, logCategory, "Open the gallery app");
                startActivityForResult(galleryIntent, 2004);
                // The loading view appears only after the launch call returns without an
                // exception.
                if (finishOnPick && postArtworkCallback != null) {
                    postArtworkCallback.showLoadingView();
                }
            } else {
                PenLog.d(TAG, logCategory, "Create chooser");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MULTIPLE_PICK");
                intent.setType("image/*");
                intent.putExtra("pick-max-item", availableCount);
                Intent intentPick = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chooser path needs the activity and returns without launching anything when
                // it is null.
                if (postActivity == null) {
                    PenLog.e(TAG, logCategory, "PostArtworkActivity is null.");
                    return;
                }
                boolean intentAvailable = false;
                PackageManager pm = getActivity().getPackageManager();
                if (pm != null && intent.resolveActivity(pm) != null) {
                    intentAvailable = true;
                }
                String title = postActivity.getString(R.string.post_artwork);
                Intent chooser;
                if (intentAvailable) {
                    chooser = Intent.createChooser(intent, title);
                } else {
                    chooser = Intent.createChooser(intentPick, title);
                }

                if (chooser == null) {
                    PenLog.d(TAG, logCategory, "Chooser is null");
                } else {
                    startActivityForResult(chooser, 2004);
                    if (finishOnPick && postArtworkCallback != null) {
                        postArtworkCallback.showLoadingView();
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            // Nothing is launched. The loading view is hidden in case finishOnPick set it up.
            PenLog.w(TAG, PLog.LogCategory.COMMON, getClass().getCanonicalName() + e.getMessage(), e);
            if (finishOnPick && postArtworkCallback != null) {
                postArtworkCallback.hideLoadingView();
            }
        }
    }

    /**
     * Positions outside the helper's contents are ignored. In multi-posting, removing the only
     * item finishes the activity instead. Otherwise the same index is removed from both the helper
     * and the adapter list, then the padding and remix state are refreshed.
     */
    public final void removeArtwork(final int position) {
        if (position >= 0 && position < presenter.contents.getCount()) {

            if (getActivity() != null && presenter.isMultiPosting()
                    && adapter.getItemCount() == 1) {
                getActivity().finish();
                return;
            }

            presenter.contents.removeContent(position);
            PostArtworkAdapter artworkAdapter = adapter;
            ArrayList items = artworkAdapter.items;
            if (items != null) {
                items.remove(position);
                artworkAdapter.fragment.updateArtworkPadding();
            }
            updateRemixState();
        }
    }

    public final void updateArtworkPadding() {
        if (adapter == null) return;

        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.listView.getLayoutParams();
        // With no add button or no items, the list loses its padding and is centred.
        if (!adapter.canAddItem() || adapter.items.isEmpty()) {
            binding.listView.setPadding(0, 0, 0, 0);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            return;
        }

        int artworkItemWidth = getResources().getDimensionPixelSize(R.dimen.post_artwork_item);
        int artworkSpace = getResources().getDimensionPixelSize(R.dimen.post_artworks_space);
        int artworkLeftPadding = getResources().getDimensionPixelSize(R.dimen.post_artworks_left_padding);
        int addButtonWidth = getResources().getDimensionPixelSize(R.dimen.post_add_button_size);
        int addButtonSpaceWidth = getResources().getDimensionPixelSize(R.dimen.post_artwork_add_button_space);

        // Example with item 100, space 8, left padding 16, add button 48, button space 12 and 3
        // items: 16+300+16+48+24 = 404.
        final int totalItemsWidth = artworkLeftPadding
                + (artworkItemWidth * adapter.items.size())
                + (adapter.items.size() - 1) * artworkSpace
                + addButtonWidth + (addButtonSpaceWidth * 2);
        // The usable width is the section's width minus the list margin on both sides; it is 0
        // before the section has been laid out.
        final int sectionWidth = binding.sectionContentLayout.getWidth() - DrawingViewUtils.getListMargin(getContext()) * 2;

        // Continuing the example: offset = 48+24-16 = 56 and withOffset = 460. A section width of
        // 500 pads the start side by 56, 420 gives END gravity, and 380 centres the list.
        final int addButtonOffset = (addButtonWidth + addButtonSpaceWidth * 2) - artworkLeftPadding;
        final int withOffset = totalItemsWidth + addButtonOffset;
        if (withOffset < sectionWidth) {
            if (DrawingViewUtils.isRtlLocale()) {
                // In RTL the right padding is the start side, so the offset stays on the start
                // edge.
                binding.listView.setPadding(0, 0, addButtonOffset, 0);
            } else {
                binding.listView.setPadding(addButtonOffset, 0, 0, 0);
            }
            params.gravity = Gravity.CENTER_HORIZONTAL;
            return;
        }

        binding.listView.setPadding(0, 0, 0, 0);
        // END gravity applies when the items fit without the offset but not with it; otherwise the
        // list is centred.
        if (totalItemsWidth < sectionWidth && withOffset > sectionWidth) {
            params.gravity = Gravity.END;
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * Shows or hides the activity's progress dialog. It returns early when m_2.q rejects the
     * activity, and the activity must be a BaseActivity.
     */
    public final void setProgressVisible(boolean visible) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (!raltatia.jvm.internal.m_2.q(activity)) return;
        activity.showProgressDialog(visible);
    }

    /**
     * Loads the artists followed, for mentions in the description; the description view's callback
     * takes the list (and hides the progress on an error).
     */
    public final void loadFollowingList(boolean showProgress) {
        setProgressVisible(showProgress);
        Context context = getContext();
        ArtistSimpleItemLoader followingLoader = FollowLoader.newFollowingArtistLoader(context, SsoAccountManager.getInstance(context).getAccountIdOrMe());
        followingLoader.setRequestListener(new ResultCallback(binding.descriptionEdit, 9, followingLoader, context));
        followingLoader.request();
    }
}
