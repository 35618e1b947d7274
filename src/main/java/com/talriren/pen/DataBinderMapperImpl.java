/*
 * Turns a layout resource id and an inflated root view into a binding object. The static layoutIds
 * table maps each R.layout value to a dense internal id from 1 to 177. b() splits these ids into
 * groups of 50 by (id - 1) / 50. It matches groups 0 and 1 inline and hands groups 2 and 3 to
 * createBindingForLayoutsPart2 and createBindingForLayoutsPart3. Inside a group, each id accepts
 * one or more exact tag strings, one per resource directory variant, and throws
 * IllegalArgumentException for any other tag. c() applies the same id and tag checks to an array
 * of views, d() turns a tag string into an int through a separate lookup table, and a() returns
 * one further mapper instance.
 */
package com.talriren.pen;

import android.support.v4.media.a_2;
import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AppDetailBinding;
import app.databinding.ToolbarTextBinding;
import app.databinding.SwipeRefreshListBinding;
import app.databinding.SingleImageBinding;
import app.databinding.ReplayCanvasBinding;
import app.databinding.RecyclerViewBinding;
import app.databinding.RecordControlsBinding;
import app.databinding.PastChallengesBinding;
import app.databinding.MultipleSelectionBinding;
import app.databinding.MessageItemBinding;
import app.databinding.MainActivityBinding;
import app.databinding.LottieAnimationBinding;
import app.databinding.LayerItemBinding;
import app.databinding.ImageBannerBinding;
import app.databinding.FrameBinding;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.RecentActivitiesActivityBindingImpl;
import app.databinding.ExpandableAppBarBinding;
import app.databinding.ColoringSubMenuLayoutBindingImpl;
import app.databinding.ContainerSplitBinding;
import app.databinding.ChallengeToolbarBinding;
import app.databinding.AppInfoBinding;
import app.databinding.DalmeViaBinding;
import app.databinding.ActivityArtworkDetailBindingImpl;
import app.databinding.ArtworkBinding;
import app.databinding.BrushLibraryBinding;
import app.databinding.ActivityBrushSettingsBindingImpl;
import app.databinding.CropEditBinding;
import app.databinding.ColoringPageDetailBinding;
import app.databinding.ActivityHallOfFameBindingImpl;
import app.databinding.DrawingCanvasBinding;
import app.databinding.LiveDrawingPageBinding;
import app.databinding.DrawerMainBinding;
import app.databinding.NoticeBinding;
import app.databinding.ErrorStateBinding;
import app.databinding.FragmentBinding;
import app.databinding.PhotoDrawingEditBinding;
import app.databinding.EditImageBinding;
import app.databinding.DrawingFragmentBindingImpl;
import app.databinding.ProfileActivityBinding;
import app.databinding.ActivityRemixedArtworkListBindingImpl;
import app.databinding.RemoveAccountBinding;
import app.databinding.CropImageBinding;
import app.databinding.SearchAppBarBinding;
import app.databinding.ActivityTabbarBinding;
import app.databinding.ArtworkHeaderDetailBinding;
import app.databinding.TitleMessageBinding;
import app.databinding.PolicyBinding;
import app.databinding.AppsItemBinding;
import app.databinding.DalmeViaListBinding;
import app.databinding.ArtFilterFragmentBindingSw580dpImpl;
import app.databinding.FilterItemBinding;
import app.databinding.ArtistItemViewBindingImpl;
import app.databinding.UserItemBinding;
import app.databinding.ArtworkDetailInfoBindingImpl;
import app.databinding.SelectableArtworkBinding;
import app.databinding.RepostWindowBinding;
import app.databinding.ImageClickBinding;
import app.databinding.BookItemBinding;
import app.databinding.PenItemBinding;
import app.databinding.BrushPanelBinding;
import app.databinding.BrushQuickSettingsContainerLayoutBindingImpl;
import app.databinding.ImageEditBinding;
import app.databinding.SeekBarValueBinding;
import app.databinding.CanvasSizeListBinding;
import app.databinding.ChallengeDetailBinding;
import app.databinding.CollectionListItemBinding;
import app.databinding.ColorChipBinding;
import app.databinding.ColorPaletteBinding;
import app.databinding.FavoritePaletteItemBinding;
import app.databinding.ColorHistoryPanelBinding;
import app.databinding.ColorChipsBinding;
import app.databinding.ColorPickerBinding;
import app.databinding.PaletteListBinding;
import app.databinding.ColorChipGridBinding;
import app.databinding.ColorPaletteItemBindingImpl;
import app.databinding.ColorPanelFavoritePaletteLayoutBindingImpl;
import app.databinding.ColorPanelLayoutBindingImpl;
import app.databinding.ColorPopupLayoutBindingImpl;
import app.databinding.ColorSettingsBinding;
import app.databinding.ColorSliderFragmentLayoutBindingImpl;
import app.databinding.EmptyItemBinding;
import app.databinding.ColorSwatchesBinding;
import app.databinding.CustomColorPickerBinding;
import app.databinding.ColoringPageBinding;
import app.databinding.PaintColorsBinding;
import app.databinding.CoverImageBindingImpl;
import app.databinding.CoverImageBinding;
import app.databinding.DetailCommentBindingImpl;
import app.databinding.FragmentContainerBinding;
import app.databinding.DetailTabContentBindingImpl;
import app.databinding.SocialBarBinding;
import app.databinding.HallOfFameBinding;
import app.databinding.DraftPageBinding;
import app.databinding.ActivityColoringBindingImpl;
import app.databinding.DrawingCommentBinding;
import app.databinding.DrawingMainToolBinding;
import app.databinding.ToolbarBinding;
import app.databinding.MoreActionListBinding;
import app.databinding.EyedropperPanelBinding;
import app.databinding.SettingsToolbarBindingImpl;
import app.databinding.RecordButtonBinding;
import app.databinding.MainNavigationBinding;
import app.databinding.ShortcutLayoutBinding;
import app.databinding.QuickSettingsBinding;
import app.databinding.FlagListBinding;
import app.databinding.ArtworkDetailBinding;
import app.databinding.BrushPresetBinding;
import app.databinding.FragmentBrushPresetBindingImpl;
import app.databinding.BrushSettingsBinding;
import app.databinding.AppPermissionBinding;
import app.databinding.SendEmailBinding;
import app.databinding.PrivacyAgreementBinding;
import app.databinding.PermissionBinding;
import app.databinding.AgreementBinding;
import app.databinding.PostSettingsBinding;
import app.databinding.NestedScrollBinding;
import app.databinding.PermissionItemBinding;
import app.databinding.GestureSettingsBinding;
import app.databinding.GestureSettingBinding;
import app.databinding.BlockedUserItemBinding;
import app.databinding.HofBannerBinding;
import app.databinding.HomeCardBinding;
import app.databinding.ArtistHeaderBinding;
import app.databinding.HomeArtistCardBinding;
import app.databinding.HomeArtworkBindingImpl;
import app.databinding.BannerCarouselBinding;
import app.databinding.HomeBannerBinding;
import app.databinding.HomeColoringPageAndArtworksViewBindingImpl;
import app.databinding.HomeColoringPageItemLayoutBindingImpl;
import app.databinding.HomeCardListBinding;
import app.databinding.ArtistProfileBinding;
import app.databinding.HomeHofCardBinding;
import app.databinding.FrameItemBinding;
import app.databinding.LiveDrawingCardBinding;
import app.databinding.HomeNoticeLayoutViewBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.OnboardingBindingImpl;
import app.databinding.LayerDialogBinding;
import app.databinding.NavItemBinding;
import app.databinding.LayerListBinding;
import app.databinding.ListContainerBinding;
import app.databinding.CommentsBinding;
import app.databinding.LiveDrawingPageDetailBindingSw580dpLandImpl;
import app.databinding.LiveDrawingDetailBinding;
import app.databinding.LiveDrawingBinding;
import app.databinding.DrawingSubMenuBinding;
import app.databinding.DrawingTrackerBinding;
import app.databinding.MainColoringBindingImpl;
import app.databinding.MainLiveDrawingBindingImpl;
import app.databinding.PopupMenuBinding;
import app.databinding.NoticeDetailBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.ExoPlayerControlBinding;
import app.databinding.ProPaintingBrushSettingsLayoutBindingImpl;
import app.databinding.PenSettingBinding;
import app.databinding.BlockedUserBinding;
import app.databinding.BottomNavigationBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.ProfileBinding;
import app.databinding.QuickSettingsActivityBindingImpl;
import app.databinding.BrushQuickSettingsBinding;
import app.databinding.QuickSettingsDetailContainerLayoutBindingImpl;
import app.databinding.QuickSettingsLayoutBindingImpl;
import app.databinding.SliderBindingImpl;
import app.databinding.ArtworkItemBinding;
import app.databinding.ArtistInfoBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.HistoryBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SearchTabBinding;
import app.databinding.TrendKeywordBinding;
import app.databinding.SelectionTypeListBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsServiceBindingImpl;
import app.databinding.SetupDialogBindingImpl;
import app.databinding.SignUpBinding;
import app.databinding.IconBackBinding;
import app.databinding.SignInBinding;
import app.databinding.SignatureBinding;
import app.databinding.TimelapsePreviewBinding;
import app.databinding.RepostBinding;

import vellalor.databinding.BaseDataBinderMapper;
import vellalor.databinding.ViewDataBinding;

/**
 * Overrides a(), b(), c() and d() of BaseDataBinderMapper and holds no instance fields. Every
 * instance therefore reads the same static layoutIds table and behaves identically, so creating
 * several mappers costs nothing beyond the objects themselves.
 */
public class DataBinderMapperImpl extends BaseDataBinderMapper {

  /**
   * Keys are R.layout resource values and values are the internal ids 1 to 177 used as case labels
   * below. SparseIntArray.get returns 0 for a missing key, so 0 is never stored as an id, and b()
   * and c() treat an id of 0 or less as an unregistered layout. The constructor argument is only
   * an initial capacity; it equals the number of puts in the static block, so the array does not
   * grow while it is filled.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(177);

  static {
    // Ids are given in ascending alphabetical order of layout name. Each number must stay in step
    // with its case label in b(), createBindingForLayoutsPart2 or createBindingForLayoutsPart3.
    // Renumbering an entry without moving its case would build the wrong binding class or throw on
    // a valid tag. Id 1 falls in group (1 - 1) / 50 = 0.
    layoutIds.put(R.layout.activity_app_detail, 1);
    // The ids run from 1 to 177 with no gaps. Any id stored here needs a case in the switch for
    // its group, or b() returns null for a layout that the table says is registered.
    layoutIds.put(R.layout.activity_art_filter, 2);
    layoutIds.put(R.layout.activity_artwork_detail, 3);
    layoutIds.put(R.layout.activity_artwork_full, 4);
    layoutIds.put(R.layout.activity_book_detail, 5);
    layoutIds.put(R.layout.activity_brush_library, 6);
    layoutIds.put(R.layout.activity_brush_settings, 7);
    layoutIds.put(R.layout.activity_brush_settings_texture_image_crop, 8);
    layoutIds.put(R.layout.activity_challenge, 9);
    layoutIds.put(R.layout.activity_coloring, 10);
    layoutIds.put(R.layout.activity_coloring_page_detail, 11);
    layoutIds.put(R.layout.activity_draft_list, 12);
    layoutIds.put(R.layout.activity_hall_of_fame, 13);
    layoutIds.put(R.layout.activity_live_drawing, 14);
    layoutIds.put(R.layout.activity_live_drawing_page_detail, 15);
    layoutIds.put(R.layout.activity_main, 16);
    layoutIds.put(R.layout.activity_notice_detail, 17);
    layoutIds.put(R.layout.activity_offline_mode, 18);
    layoutIds.put(R.layout.activity_onboarding, 19);
    layoutIds.put(R.layout.activity_photo_drawing_image_crop, 20);
    layoutIds.put(R.layout.activity_post_image_full_screen, 21);
    layoutIds.put(R.layout.activity_pro_drawing, 22);
    layoutIds.put(R.layout.activity_profile, 23);
    layoutIds.put(R.layout.activity_remixed_artwork_list, 24);
    layoutIds.put(R.layout.activity_remove_account, 25);
    layoutIds.put(R.layout.activity_save_as_image, 26);
    layoutIds.put(R.layout.activity_search, 27);
    layoutIds.put(R.layout.activity_tabbar, 28);
    layoutIds.put(R.layout.activity_view_full_screen, 29);
    layoutIds.put(R.layout.age_warning_dialog, 30);
    layoutIds.put(R.layout.agreement_dialog, 31);
    layoutIds.put(R.layout.apps_content, 32);
    // The art_filter_fragment resource exists in more than one directory, but all its variants
    // share this single id. The tag on the root view, not the id, chooses between the default
    // binding and the sw580dp binding in b().
    layoutIds.put(R.layout.art_filter_fragment, 33);
    layoutIds.put(R.layout.art_filter_list_item, 34);
    layoutIds.put(R.layout.artist_item_view, 35);
    layoutIds.put(R.layout.artwork_detail_artist, 36);
    layoutIds.put(R.layout.artwork_detail_info, 37);
    layoutIds.put(R.layout.artwork_grid_editable_item, 38);
    layoutIds.put(R.layout.artwork_multipost_s_icon, 39);
    layoutIds.put(R.layout.artwork_repost, 40);
    layoutIds.put(R.layout.banner_item, 41);
    layoutIds.put(R.layout.book_layout, 42);
    layoutIds.put(R.layout.brush_panel_item, 43);
    layoutIds.put(R.layout.brush_panel_layout, 44);
    layoutIds.put(R.layout.brush_quick_settings_container_layout, 45);
    layoutIds.put(R.layout.brush_settings_edit_source_layout, 46);
    layoutIds.put(R.layout.brush_settings_seek_bar_layout, 47);
    layoutIds.put(R.layout.canvas_select_dialog, 48);
    layoutIds.put(R.layout.challenge, 49);
    // Id 50 is the last id of the first group. (50 - 1) / 50 = 0, so it stays in group 0 even
    // though 50 is a multiple of 50; subtracting 1 first is what keeps the group boundaries at
    // 1-50, 51-100 and so on.
    layoutIds.put(R.layout.challenges_list_item, 50);
    // Id 51 opens the second group: (51 - 1) / 50 = 1. b() resolves it in the nested switch under
    // group 1, not through a helper method.
    layoutIds.put(R.layout.challenges_list_sub_header_item, 51);
    layoutIds.put(R.layout.collection_list_item, 52);
    layoutIds.put(R.layout.color_chip_round_layout, 53);
    layoutIds.put(R.layout.color_favorite_palette_fragment_layout, 54);
    layoutIds.put(R.layout.color_favorite_palette_layout, 55);
    layoutIds.put(R.layout.color_history_fragment_layout, 56);
    layoutIds.put(R.layout.color_history_layout, 57);
    layoutIds.put(R.layout.color_palette_creation_fragment_layout, 58);
    layoutIds.put(R.layout.color_palette_fragment_layout, 59);
    layoutIds.put(R.layout.color_palette_layout, 60);
    layoutIds.put(R.layout.color_palette_list_item, 61);
    layoutIds.put(R.layout.color_panel_favorite_palette_layout, 62);
    layoutIds.put(R.layout.color_panel_layout, 63);
    layoutIds.put(R.layout.color_popup_layout, 64);
    layoutIds.put(R.layout.color_settings_activity_layout, 65);
    layoutIds.put(R.layout.color_settings_fragment_layout, 66);
    layoutIds.put(R.layout.color_slider_fragment_layout, 67);
    layoutIds.put(R.layout.color_swatch_item_layout, 68);
    layoutIds.put(R.layout.color_swatches_fragment_layout, 69);
    layoutIds.put(R.layout.color_wheel_fragment_layout, 70);
    layoutIds.put(R.layout.coloring_page_detail_scrollview, 71);
    layoutIds.put(R.layout.coloring_sub_menu_layout, 72);
    // cover_image_layout has a default variant and an sw580dp variant under this one id. Case 73
    // in b() tests both tag strings and builds a different class for each.
    layoutIds.put(R.layout.cover_image_layout, 73);
    layoutIds.put(R.layout.detail_comment, 74);
    layoutIds.put(R.layout.detail_favorite, 75);
    layoutIds.put(R.layout.detail_tab_content, 76);
    layoutIds.put(R.layout.detail_tab_handle, 77);
    layoutIds.put(R.layout.discovery_hall_of_fame_item_view, 78);
    layoutIds.put(R.layout.draft_detail_fragment, 79);
    layoutIds.put(R.layout.drawing_canvas_layout, 80);
    layoutIds.put(R.layout.drawing_comment_color_view, 81);
    layoutIds.put(R.layout.drawing_comment_view, 82);
    layoutIds.put(R.layout.drawing_custom_toolbar_view, 83);
    layoutIds.put(R.layout.drawing_main_tool, 84);
    layoutIds.put(R.layout.drawing_more_action_dialog, 85);
    layoutIds.put(R.layout.drawing_reference, 86);
    layoutIds.put(R.layout.drawing_settings_activity, 87);
    layoutIds.put(R.layout.drawing_timelapse_layout, 88);
    layoutIds.put(R.layout.edit_app_bar_activity, 89);
    layoutIds.put(R.layout.favorite_icon_view, 90);
    layoutIds.put(R.layout.feed_recycler_fragment_layout, 91);
    layoutIds.put(R.layout.fill_quick_settings_container_layout, 92);
    layoutIds.put(R.layout.flag_dialog, 93);
    layoutIds.put(R.layout.fragment_artwork_detail, 94);
    layoutIds.put(R.layout.fragment_brush_category, 95);
    layoutIds.put(R.layout.fragment_brush_list, 96);
    layoutIds.put(R.layout.fragment_brush_preset, 97);
    layoutIds.put(R.layout.fragment_brush_settings, 98);
    layoutIds.put(R.layout.fragment_detail_apps_content, 99);
    // Id 100 gives (100 - 1) / 50 = 1, so it is the last id handled inline in b(). Its case sits
    // just before that inner switch's default branch.
    layoutIds.put(R.layout.fragment_email_verification, 100);
    // Id 101 gives (101 - 1) / 50 = 2. This and every id up to 150 leave b() and are resolved by
    // createBindingForLayoutsPart2.
    layoutIds.put(R.layout.fragment_onboarding_agreement, 101);
    layoutIds.put(R.layout.fragment_onboarding_permission, 102);
    layoutIds.put(R.layout.fragment_onboarding_turkey_agreement, 103);
    layoutIds.put(R.layout.fragment_post, 104);
    layoutIds.put(R.layout.fragment_remove_account_initial, 105);
    layoutIds.put(R.layout.fragment_settings_permissions, 106);
    layoutIds.put(R.layout.gesture_fragment, 107);
    layoutIds.put(R.layout.gesture_item, 108);
    layoutIds.put(R.layout.hall_of_fame_blocked, 109);
    layoutIds.put(R.layout.hof_banner, 110);
    layoutIds.put(R.layout.home_all_list_fragment, 111);
    layoutIds.put(R.layout.home_artist_item_layout, 112);
    layoutIds.put(R.layout.home_artist_list_layout_view, 113);
    layoutIds.put(R.layout.home_artwork_list_layout_view, 114);
    layoutIds.put(R.layout.home_banner, 115);
    layoutIds.put(R.layout.home_banner_layout_view, 116);
    layoutIds.put(R.layout.home_coloring_page_and_artworks_view, 117);
    layoutIds.put(R.layout.home_coloring_page_item_layout, 118);
    layoutIds.put(R.layout.home_coloring_page_list_layout_view, 119);
    layoutIds.put(R.layout.home_discovery, 120);
    layoutIds.put(R.layout.home_hof_item_layout_view, 121);
    layoutIds.put(R.layout.home_hof_list_layout_view, 122);
    layoutIds.put(R.layout.home_layout, 123);
    layoutIds.put(R.layout.home_live_drawing_item_layout, 124);
    layoutIds.put(R.layout.home_live_drawing_list_layout_view, 125);
    layoutIds.put(R.layout.home_notice_layout_view, 126);
    layoutIds.put(R.layout.home_recycler_fragment_layout, 127);
    layoutIds.put(R.layout.intro_setting_drawing_tips, 128);
    layoutIds.put(R.layout.layer_action_dialog, 129);
    layoutIds.put(R.layout.layer_action_dialog_button_layout, 130);
    layoutIds.put(R.layout.layer_list_layout, 131);
    layoutIds.put(R.layout.layout_grid_recycler_view, 132);
    layoutIds.put(R.layout.layout_recycler_fanbook, 133);
    layoutIds.put(R.layout.live_drawing_layer_setting_dialog, 134);
    // live_drawing_page_detail has three resource variants sharing id 135: the default directory,
    // sw580dp and sw580dp-land. Each variant produces a different binding class, picked by the
    // exact tag string.
    layoutIds.put(R.layout.live_drawing_page_detail, 135);
    layoutIds.put(R.layout.live_drawing_sub_menu_layout, 136);
    layoutIds.put(R.layout.live_drawing_tracker_layout, 137);
    layoutIds.put(R.layout.main_coloring, 138);
    layoutIds.put(R.layout.main_live_drawing, 139);
    layoutIds.put(R.layout.new_color_palette_fragment_layout, 140);
    layoutIds.put(R.layout.notice_popup, 141);
    layoutIds.put(R.layout.play_content_layout, 142);
    layoutIds.put(R.layout.play_controller_layout, 143);
    layoutIds.put(R.layout.pro_painting_brush_settings_layout, 144);
    layoutIds.put(R.layout.pro_setting_item, 145);
    layoutIds.put(R.layout.profile_blocked_area, 146);
    layoutIds.put(R.layout.profile_edit_app_bar_activity, 147);
    layoutIds.put(R.layout.profile_editor, 148);
    layoutIds.put(R.layout.profile_info, 149);
    // Id 150 gives (150 - 1) / 50 = 2, making it the highest id sent to
    // createBindingForLayoutsPart2.
    layoutIds.put(R.layout.quick_settings_activity, 150);
    // Id 151 gives (151 - 1) / 50 = 3 and is the first id routed to createBindingForLayoutsPart3.
    layoutIds.put(R.layout.quick_settings_bar_layout, 151);
    layoutIds.put(R.layout.quick_settings_detail_container_layout, 152);
    layoutIds.put(R.layout.quick_settings_layout, 153);
    layoutIds.put(R.layout.quick_settings_slider_layout, 154);
    layoutIds.put(R.layout.recent_activities_activity, 155);
    layoutIds.put(R.layout.recent_activity_list_item, 156);
    layoutIds.put(R.layout.search_artist_item, 157);
    layoutIds.put(R.layout.search_category_item, 158);
    layoutIds.put(R.layout.search_history_fragment, 159);
    layoutIds.put(R.layout.search_related_keyword_fragment, 160);
    layoutIds.put(R.layout.search_related_keyword_viewholder, 161);
    layoutIds.put(R.layout.search_tab, 162);
    layoutIds.put(R.layout.search_trend_fragment, 163);
    layoutIds.put(R.layout.selection_type_select_dialog, 164);
    layoutIds.put(R.layout.settings_activity, 165);
    layoutIds.put(R.layout.settings_opensource_notice, 166);
    // settings_service is registered once but has a default variant and a landscape variant. Both
    // reach case 167, and the tag decides which binding is built.
    layoutIds.put(R.layout.settings_service, 167);
    layoutIds.put(R.layout.setup_activity, 168);
    layoutIds.put(R.layout.setup_dialog, 169);
    layoutIds.put(R.layout.setup_fragment, 170);
    layoutIds.put(R.layout.show_button_quick_setting, 171);
    layoutIds.put(R.layout.sign_in_and_up_dialog_layout, 172);
    layoutIds.put(R.layout.signature_edit_activity, 173);
    layoutIds.put(R.layout.timelapse_expanded_layout, 174);
    layoutIds.put(R.layout.timelapse_preview_dialog, 175);
    layoutIds.put(R.layout.verify_age_dialog, 176);
    // 177 is the highest id and matches the initial capacity given to layoutIds. A new entry
    // numbered 178 still routes to createBindingForLayoutsPart3, since (178 - 1) / 50 = 3, but it
    // needs a case there or the helper returns null. An id of 201 or more would land in group 4,
    // which b() has no case for.
    layoutIds.put(R.layout.view_repost, 177);
  }

  /**
   * Builds the binding for internal ids 101 to 150, which b() sends here when (id - 1) / 50 equals
   * 2. layoutId is the internal id from layoutIds, not an R.layout value; a raw resource id will
   * normally match no case and give null. Each case compares the tag with String.equals, so a tag
   * that is not an equal String never matches. That case then throws IllegalArgumentException. A
   * null tag would also reach the throw, but b() rejects null tags before calling here.
   */
  public static ViewDataBinding createBindingForLayoutsPart2(View view, int layoutId, Object tag) {
    switch(layoutId) {
      // Worked example: R.layout.fragment_onboarding_agreement is stored as 101. b() computes (101
      // - 1) / 50 = 2 and calls here with 101, and a root view carrying exactly this tag string
      // yields PrivacyAgreementBinding.
      case 101: {
        if ("layout/fragment_onboarding_agreement_0".equals(tag)) {
          return new PrivacyAgreementBinding(view);
        }
        // The fixed message and the received tag are passed to a_2.h, and the result becomes the
        // exception message. The exception leaves b() unchanged; no other binding is tried once an
        // id has matched.
        throw new IllegalArgumentException(a_2.h("The tag for fragment_onboarding_agreement is invalid. Received: ", tag));
      }
      // Every case in this helper has the same shape: return on an exact tag match, otherwise
      // throw. A new layout in this range needs both the return and the throw, because without the
      // throw control would fall through into the next case's checks.
      case 102: {
        if ("layout/fragment_onboarding_permission_0".equals(tag)) {
          return new PermissionBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for fragment_onboarding_permission is invalid. Received: ", tag));
      }
      case 103: {
        if ("layout/fragment_onboarding_turkey_agreement_0".equals(tag)) {
          return new AgreementBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for fragment_onboarding_turkey_agreement is invalid. Received: ", tag));
      }
      case 104: {
        if ("layout/fragment_post_0".equals(tag)) {
          return new PostSettingsBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for fragment_post is invalid. Received: ", tag));
      }
      case 105: {
        if ("layout/fragment_remove_account_initial_0".equals(tag)) {
          return new NestedScrollBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for fragment_remove_account_initial is invalid. Received: ", tag));
      }
      case 106: {
        if ("layout/fragment_settings_permissions_0".equals(tag)) {
          return new PermissionItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for fragment_settings_permissions is invalid. Received: ", tag));
      }
      case 107: {
        if ("layout/gesture_fragment_0".equals(tag)) {
          return new GestureSettingsBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for gesture_fragment is invalid. Received: ", tag));
      }
      case 108: {
        if ("layout/gesture_item_0".equals(tag)) {
          return new GestureSettingBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for gesture_item is invalid. Received: ", tag));
      }
      case 109: {
        if ("layout/hall_of_fame_blocked_0".equals(tag)) {
          return new BlockedUserItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for hall_of_fame_blocked is invalid. Received: ", tag));
      }
      case 110: {
        if ("layout/hof_banner_0".equals(tag)) {
          return new HofBannerBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for hof_banner is invalid. Received: ", tag));
      }
      case 111: {
        if ("layout/home_all_list_fragment_0".equals(tag)) {
          return new FrameBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_all_list_fragment is invalid. Received: ", tag));
      }
      case 112: {
        if ("layout/home_artist_item_layout_0".equals(tag)) {
          return new ArtistHeaderBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_artist_item_layout is invalid. Received: ", tag));
      }
      case 113: {
        if ("layout/home_artist_list_layout_view_0".equals(tag)) {
          return new HomeArtistCardBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_artist_list_layout_view is invalid. Received: ", tag));
      }
      // Some ids build a class whose name ends in Impl and others a plain binding class. The
      // helper only calls the constructor with the view, so either kind must offer a constructor
      // taking a single View.
      case 114: {
        if ("layout/home_artwork_list_layout_view_0".equals(tag)) {
          return new HomeArtworkBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_artwork_list_layout_view is invalid. Received: ", tag));
      }
      case 115: {
        if ("layout/home_banner_0".equals(tag)) {
          return new BannerCarouselBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_banner is invalid. Received: ", tag));
      }
      case 116: {
        if ("layout/home_banner_layout_view_0".equals(tag)) {
          return new HomeBannerBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_banner_layout_view is invalid. Received: ", tag));
      }
      case 117: {
        if ("layout/home_coloring_page_and_artworks_view_0".equals(tag)) {
          return new HomeColoringPageAndArtworksViewBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_coloring_page_and_artworks_view is invalid. Received: ", tag));
      }
      case 118: {
        if ("layout/home_coloring_page_item_layout_0".equals(tag)) {
          return new HomeColoringPageItemLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_coloring_page_item_layout is invalid. Received: ", tag));
      }
      case 119: {
        if ("layout/home_coloring_page_list_layout_view_0".equals(tag)) {
          return new HomeCardListBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_coloring_page_list_layout_view is invalid. Received: ", tag));
      }
      case 120: {
        if ("layout/home_discovery_0".equals(tag)) {
          return new SwipeRefreshListBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_discovery is invalid. Received: ", tag));
      }
      case 121: {
        if ("layout/home_hof_item_layout_view_0".equals(tag)) {
          return new ArtistProfileBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_hof_item_layout_view is invalid. Received: ", tag));
      }
      case 122: {
        if ("layout/home_hof_list_layout_view_0".equals(tag)) {
          return new HomeHofCardBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_hof_list_layout_view is invalid. Received: ", tag));
      }
      case 123: {
        if ("layout/home_layout_0".equals(tag)) {
          return new FrameItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_layout is invalid. Received: ", tag));
      }
      case 124: {
        if ("layout/home_live_drawing_item_layout_0".equals(tag)) {
          return new LiveDrawingCardBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_live_drawing_item_layout is invalid. Received: ", tag));
      }
      case 125: {
        if ("layout/home_live_drawing_list_layout_view_0".equals(tag)) {
          return new HomeCardBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_live_drawing_list_layout_view is invalid. Received: ", tag));
      }
      // The throw below keeps a registered layout with a wrong tag from being reported as null.
      // Null from this helper only ever means an id outside 101 to 150.
      case 126: {
        if ("layout/home_notice_layout_view_0".equals(tag)) {
          return new HomeNoticeLayoutViewBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_notice_layout_view is invalid. Received: ", tag));
      }
      case 127: {
        if ("layout/home_recycler_fragment_layout_0".equals(tag)) {
          return new HomeBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for home_recycler_fragment_layout is invalid. Received: ", tag));
      }
      case 128: {
        if ("layout/intro_setting_drawing_tips_0".equals(tag)) {
          return new OnboardingBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for intro_setting_drawing_tips is invalid. Received: ", tag));
      }
      case 129: {
        if ("layout/layer_action_dialog_0".equals(tag)) {
          return new LayerDialogBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for layer_action_dialog is invalid. Received: ", tag));
      }
      case 130: {
        if ("layout/layer_action_dialog_button_layout_0".equals(tag)) {
          return new NavItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for layer_action_dialog_button_layout is invalid. Received: ", tag));
      }
      case 131: {
        if ("layout/layer_list_layout_0".equals(tag)) {
          return new LayerListBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for layer_list_layout is invalid. Received: ", tag));
      }
      case 132: {
        if ("layout/layout_grid_recycler_view_0".equals(tag)) {
          return new ListContainerBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for layout_grid_recycler_view is invalid. Received: ", tag));
      }
      case 133: {
        if ("layout/layout_recycler_fanbook_0".equals(tag)) {
          return new CommentsBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for layout_recycler_fanbook is invalid. Received: ", tag));
      }
      case 134: {
        if ("layout/live_drawing_layer_setting_dialog_0".equals(tag)) {
          return new LayerItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for live_drawing_layer_setting_dialog is invalid. Received: ", tag));
      }
      // For id 135 three tags are tested in turn. Each test is an exact equality, so their order
      // affects only how many comparisons run before a match, never which class is built.
      case 135: {
        if ("layout-sw580dp-land/live_drawing_page_detail_0".equals(tag)) {
          return new LiveDrawingPageDetailBindingSw580dpLandImpl(view);
        }
        if ("layout/live_drawing_page_detail_0".equals(tag)) {
          return new LiveDrawingDetailBinding(view);
        }
        if ("layout-sw580dp/live_drawing_page_detail_0".equals(tag)) {
          return new LiveDrawingBinding(view);
        }
        // This point is reached only when the tag matches none of the three directories, for
        // example a tag from a width or orientation qualifier not listed above.
        throw new IllegalArgumentException(a_2.h("The tag for live_drawing_page_detail is invalid. Received: ", tag));
      }
      case 136: {
        if ("layout/live_drawing_sub_menu_layout_0".equals(tag)) {
          return new DrawingSubMenuBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for live_drawing_sub_menu_layout is invalid. Received: ", tag));
      }
      case 137: {
        if ("layout/live_drawing_tracker_layout_0".equals(tag)) {
          return new DrawingTrackerBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for live_drawing_tracker_layout is invalid. Received: ", tag));
      }
      case 138: {
        if ("layout/main_coloring_0".equals(tag)) {
          return new MainColoringBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for main_coloring is invalid. Received: ", tag));
      }
      case 139: {
        if ("layout/main_live_drawing_0".equals(tag)) {
          return new MainLiveDrawingBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for main_live_drawing is invalid. Received: ", tag));
      }
      case 140: {
        if ("layout/new_color_palette_fragment_layout_0".equals(tag)) {
          return new PopupMenuBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for new_color_palette_fragment_layout is invalid. Received: ", tag));
      }
      case 141: {
        if ("layout/notice_popup_0".equals(tag)) {
          return new NoticeDetailBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for notice_popup is invalid. Received: ", tag));
      }
      case 142: {
        if ("layout/play_content_layout_0".equals(tag)) {
          return new VideoPlayerBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for play_content_layout is invalid. Received: ", tag));
      }
      case 143: {
        if ("layout/play_controller_layout_0".equals(tag)) {
          return new ExoPlayerControlBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for play_controller_layout is invalid. Received: ", tag));
      }
      case 144: {
        if ("layout/pro_painting_brush_settings_layout_0".equals(tag)) {
          return new ProPaintingBrushSettingsLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for pro_painting_brush_settings_layout is invalid. Received: ", tag));
      }
      case 145: {
        if ("layout/pro_setting_item_0".equals(tag)) {
          return new PenSettingBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for pro_setting_item is invalid. Received: ", tag));
      }
      case 146: {
        if ("layout/profile_blocked_area_0".equals(tag)) {
          return new BlockedUserBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for profile_blocked_area is invalid. Received: ", tag));
      }
      case 147: {
        if ("layout/profile_edit_app_bar_activity_0".equals(tag)) {
          return new BottomNavigationBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for profile_edit_app_bar_activity is invalid. Received: ", tag));
      }
      case 148: {
        if ("layout/profile_editor_0".equals(tag)) {
          return new ProfileEditBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for profile_editor is invalid. Received: ", tag));
      }
      case 149: {
        if ("layout/profile_info_0".equals(tag)) {
          return new ProfileBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for profile_info is invalid. Received: ", tag));
      }
      // Id 150 is the top of this helper's range, since (150 - 1) / 50 = 2. Id 151 belongs to
      // createBindingForLayoutsPart3.
      case 150: {
        if ("layout/quick_settings_activity_0".equals(tag)) {
          return new QuickSettingsActivityBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for quick_settings_activity is invalid. Received: ", tag));
      }
    }
    // Every id from 101 to 150 returns or throws inside its case. b() never sends any other id
    // here, so null here means a direct caller passed an id from another group or an unregistered
    // value.
    return null;
  }

  /**
   * Same contract as createBindingForLayoutsPart2, for internal ids 151 to 177. b() routes here
   * when (id - 1) / 50 equals 3, which covers ids up to 200, but only 151 to 177 have cases. The
   * others fall through to the final null.
   */
  public static ViewDataBinding createBindingForLayoutsPart3(View view, int layoutId, Object tag) {
    switch(layoutId) {
      // Worked example: quick_settings_bar_layout is stored as 151. b() computes (151 - 1) / 50 =
      // 3 and forwards here, where only this exact tag returns a binding.
      case 151: {
        if ("layout/quick_settings_bar_layout_0".equals(tag)) {
          return new BrushQuickSettingsBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for quick_settings_bar_layout is invalid. Received: ", tag));
      }
      case 152: {
        if ("layout/quick_settings_detail_container_layout_0".equals(tag)) {
          return new QuickSettingsDetailContainerLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for quick_settings_detail_container_layout is invalid. Received: ", tag));
      }
      case 153: {
        if ("layout/quick_settings_layout_0".equals(tag)) {
          return new QuickSettingsLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for quick_settings_layout is invalid. Received: ", tag));
      }
      case 154: {
        if ("layout/quick_settings_slider_layout_0".equals(tag)) {
          return new SliderBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for quick_settings_slider_layout is invalid. Received: ", tag));
      }
      case 155: {
        if ("layout/recent_activities_activity_0".equals(tag)) {
          return new RecentActivitiesActivityBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for recent_activities_activity is invalid. Received: ", tag));
      }
      case 156: {
        if ("layout/recent_activity_list_item_0".equals(tag)) {
          return new ArtworkItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for recent_activity_list_item is invalid. Received: ", tag));
      }
      case 157: {
        if ("layout/search_artist_item_0".equals(tag)) {
          return new ArtistInfoBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for search_artist_item is invalid. Received: ", tag));
      }
      case 158: {
        if ("layout/search_category_item_0".equals(tag)) {
          return new CategoryItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for search_category_item is invalid. Received: ", tag));
      }
      case 159: {
        if ("layout/search_history_fragment_0".equals(tag)) {
          return new HistoryBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for search_history_fragment is invalid. Received: ", tag));
      }
      case 160: {
        if ("layout/search_related_keyword_fragment_0".equals(tag)) {
          return new RecyclerViewBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for search_related_keyword_fragment is invalid. Received: ", tag));
      }
      case 161: {
        if ("layout/search_related_keyword_viewholder_0".equals(tag)) {
          return new SingleTextBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for search_related_keyword_viewholder is invalid. Received: ", tag));
      }
      case 162: {
        if ("layout/search_tab_0".equals(tag)) {
          return new SearchTabBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for search_tab is invalid. Received: ", tag));
      }
      case 163: {
        if ("layout/search_trend_fragment_0".equals(tag)) {
          return new TrendKeywordBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for search_trend_fragment is invalid. Received: ", tag));
      }
      case 164: {
        if ("layout/selection_type_select_dialog_0".equals(tag)) {
          return new SelectionTypeListBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for selection_type_select_dialog is invalid. Received: ", tag));
      }
      case 165: {
        if ("layout/settings_activity_0".equals(tag)) {
          return new SettingsBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for settings_activity is invalid. Received: ", tag));
      }
      case 166: {
        if ("layout/settings_opensource_notice_0".equals(tag)) {
          return new ToolbarTextBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for settings_opensource_notice is invalid. Received: ", tag));
      }
      // The default tag is tested before the landscape tag for id 167. Neither test can shadow the
      // other because the strings differ.
      case 167: {
        if ("layout/settings_service_0".equals(tag)) {
          return new SettingsServiceBindingImpl(view);
        }
        // The landscape directory gives a different binding class for the same R.layout value. A
        // view inflated in landscape therefore needs its own tag string to avoid the throw below.
        if ("layout-land/settings_service_0".equals(tag)) {
          return new AppInfoBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for settings_service is invalid. Received: ", tag));
      }
      case 168: {
        if ("layout/setup_activity_0".equals(tag)) {
          return new FragmentContainerBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for setup_activity is invalid. Received: ", tag));
      }
      case 169: {
        if ("layout/setup_dialog_0".equals(tag)) {
          return new SetupDialogBindingImpl(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for setup_dialog is invalid. Received: ", tag));
      }
      case 170: {
        if ("layout/setup_fragment_0".equals(tag)) {
          return new SignUpBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for setup_fragment is invalid. Received: ", tag));
      }
      case 171: {
        if ("layout/show_button_quick_setting_0".equals(tag)) {
          return new IconBackBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for show_button_quick_setting is invalid. Received: ", tag));
      }
      case 172: {
        if ("layout/sign_in_and_up_dialog_layout_0".equals(tag)) {
          return new SignInBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for sign_in_and_up_dialog_layout is invalid. Received: ", tag));
      }
      case 173: {
        if ("layout/signature_edit_activity_0".equals(tag)) {
          return new SignatureBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for signature_edit_activity is invalid. Received: ", tag));
      }
      case 174: {
        if ("layout/timelapse_expanded_layout_0".equals(tag)) {
          return new RecordControlsBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for timelapse_expanded_layout is invalid. Received: ", tag));
      }
      case 175: {
        if ("layout/timelapse_preview_dialog_0".equals(tag)) {
          return new TimelapsePreviewBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for timelapse_preview_dialog is invalid. Received: ", tag));
      }
      // As in the other helpers, the tag must match exactly, including the directory prefix and
      // the _0 suffix; a prefix match or a case-insensitive match is not accepted.
      case 176: {
        if ("layout/verify_age_dialog_0".equals(tag)) {
          return new MessageItemBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for verify_age_dialog is invalid. Received: ", tag));
      }
      // 177 is the last case, matching the last put in the static block. Any id added to layoutIds
      // above 177 needs a case appended here.
      case 177: {
        if ("layout/view_repost_0".equals(tag)) {
          return new RepostBinding(view);
        }
        throw new IllegalArgumentException(a_2.h("The tag for view_repost is invalid. Received: ", tag));
      }
    }
    // Reached for any id outside 151 to 177. For ids 178 to 200 this includes ids that b() does
    // route here, because those ids have no case.
    return null;
  }

  /**
   * Returns a new one-element ArrayList holding a fresh instance of the androidx base-adapters
   * DataBinderMapperImpl. That class shares this class's simple name, so it has to be written
   * fully qualified. Each call creates a new list and a new mapper, so results of separate calls
   * share nothing. The raw List type means no element type is checked when compiling.
   */
  @Override
  public final List a() {
    // The capacity of 1 matches the single add below, so the list never reallocates.
    ArrayList list = new ArrayList<>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  /**
   * Resolves a layout resource id and an inflated root view to a binding. It translates layoutId
   * through layoutIds and returns null when the layout is not registered. It then requires a
   * non-null tag on the view and dispatches on the group of 50 that the internal id falls in.
   * Groups 0 and 1 are matched inline; groups 2 and 3 go to the static helpers. A tag present but
   * matching none of an id's strings raises IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    // An unregistered layout gives 0 here because SparseIntArray.get returns 0 for a missing key.
    // The id > 0 test then skips straight to the final null.
    int id = layoutIds.get(layoutId);
    if (id > 0) {
      // The tag is read only after the layout is known to be registered, so views of unregistered
      // layouts never need a tag.
      Object tag = view.getTag();
      if (tag == null) {
        // A missing tag is a plain RuntimeException, kept distinct from the
        // IllegalArgumentException thrown for a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in groups of 50
      switch ((id - 1) / 50) {
        // Ids 1 to 50. Worked example: activity_app_detail is stored as 1, (1 - 1) / 50 = 0, so
        // control enters here and the inner switch picks case 1.
        case 0: {
          switch(id) {
            case 1: {
              // The string literal is the receiver of equals, so any tag object can be compared
              // without a cast. Only an equal String matches.
              if ("layout/activity_app_detail_0".equals(tag)) {
                return new AppDetailBinding(view);
              }
              // Throwing here, rather than returning null, separates a registered layout with an
              // unexpected tag from an unregistered layout, which b() reports with null.
              throw new IllegalArgumentException(a_2.h("The tag for activity_app_detail is invalid. Received: ", tag));
            }
            case 2: {
              if ("layout/activity_art_filter_0".equals(tag)) {
                return new DalmeViaBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_art_filter is invalid. Received: ", tag));
            }
            case 3: {
              if ("layout/activity_artwork_detail_0".equals(tag)) {
                return new ActivityArtworkDetailBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_artwork_detail is invalid. Received: ", tag));
            }
            case 4: {
              if ("layout/activity_artwork_full_0".equals(tag)) {
                return new ArtworkBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_artwork_full is invalid. Received: ", tag));
            }
            case 5: {
              if ("layout/activity_book_detail_0".equals(tag)) {
                return new ExpandableAppBarBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_book_detail is invalid. Received: ", tag));
            }
            case 6: {
              if ("layout/activity_brush_library_0".equals(tag)) {
                return new ContainerSplitBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_brush_library is invalid. Received: ", tag));
            }
            case 7: {
              if ("layout/activity_brush_settings_0".equals(tag)) {
                return new ActivityBrushSettingsBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_brush_settings is invalid. Received: ", tag));
            }
            case 8: {
              if ("layout/activity_brush_settings_texture_image_crop_0".equals(tag)) {
                return new CropEditBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_brush_settings_texture_image_crop is invalid. Received: ", tag));
            }
            case 9: {
              if ("layout/activity_challenge_0".equals(tag)) {
                return new ChallengeToolbarBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_challenge is invalid. Received: ", tag));
            }
            // Each id in this inner switch returns or throws, so no id from 1 to 50 leaves the
            // switch normally. The break after it exists only for an id with no case.
            case 10: {
              if ("layout/activity_coloring_0".equals(tag)) {
                return new ActivityColoringBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_coloring is invalid. Received: ", tag));
            }
            case 11: {
              if ("layout/activity_coloring_page_detail_0".equals(tag)) {
                return new ColoringPageDetailBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_coloring_page_detail is invalid. Received: ", tag));
            }
            case 12: {
              if ("layout/activity_draft_list_0".equals(tag)) {
                return new MainActivityBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_draft_list is invalid. Received: ", tag));
            }
            case 13: {
              if ("layout/activity_hall_of_fame_0".equals(tag)) {
                return new ActivityHallOfFameBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_hall_of_fame is invalid. Received: ", tag));
            }
            case 14: {
              if ("layout/activity_live_drawing_0".equals(tag)) {
                return new DrawingCanvasBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_live_drawing is invalid. Received: ", tag));
            }
            case 15: {
              if ("layout/activity_live_drawing_page_detail_0".equals(tag)) {
                return new LiveDrawingPageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_live_drawing_page_detail is invalid. Received: ", tag));
            }
            case 16: {
              if ("layout/activity_main_0".equals(tag)) {
                return new DrawerMainBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_main is invalid. Received: ", tag));
            }
            case 17: {
              if ("layout/activity_notice_detail_0".equals(tag)) {
                return new NoticeBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_notice_detail is invalid. Received: ", tag));
            }
            case 18: {
              if ("layout/activity_offline_mode_0".equals(tag)) {
                return new ErrorStateBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_offline_mode is invalid. Received: ", tag));
            }
            case 19: {
              if ("layout/activity_onboarding_0".equals(tag)) {
                return new FragmentBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_onboarding is invalid. Received: ", tag));
            }
            case 20: {
              if ("layout/activity_photo_drawing_image_crop_0".equals(tag)) {
                return new PhotoDrawingEditBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_photo_drawing_image_crop is invalid. Received: ", tag));
            }
            case 21: {
              if ("layout/activity_post_image_full_screen_0".equals(tag)) {
                return new EditImageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_post_image_full_screen is invalid. Received: ", tag));
            }
            case 22: {
              if ("layout/activity_pro_drawing_0".equals(tag)) {
                return new DrawingFragmentBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_pro_drawing is invalid. Received: ", tag));
            }
            case 23: {
              if ("layout/activity_profile_0".equals(tag)) {
                return new ProfileActivityBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_profile is invalid. Received: ", tag));
            }
            case 24: {
              if ("layout/activity_remixed_artwork_list_0".equals(tag)) {
                return new ActivityRemixedArtworkListBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_remixed_artwork_list is invalid. Received: ", tag));
            }
            case 25: {
              if ("layout/activity_remove_account_0".equals(tag)) {
                return new RemoveAccountBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_remove_account is invalid. Received: ", tag));
            }
            case 26: {
              if ("layout/activity_save_as_image_0".equals(tag)) {
                return new CropImageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_save_as_image is invalid. Received: ", tag));
            }
            case 27: {
              if ("layout/activity_search_0".equals(tag)) {
                return new SearchAppBarBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_search is invalid. Received: ", tag));
            }
            case 28: {
              if ("layout/activity_tabbar_0".equals(tag)) {
                return new ActivityTabbarBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_tabbar is invalid. Received: ", tag));
            }
            case 29: {
              if ("layout/activity_view_full_screen_0".equals(tag)) {
                return new ArtworkHeaderDetailBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for activity_view_full_screen is invalid. Received: ", tag));
            }
            case 30: {
              if ("layout/age_warning_dialog_0".equals(tag)) {
                return new TitleMessageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for age_warning_dialog is invalid. Received: ", tag));
            }
            case 31: {
              if ("layout/agreement_dialog_0".equals(tag)) {
                return new PolicyBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for agreement_dialog is invalid. Received: ", tag));
            }
            case 32: {
              if ("layout/apps_content_0".equals(tag)) {
                return new AppsItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for apps_content is invalid. Received: ", tag));
            }
            // Two variants share id 33. The default tag is checked first, then the sw580dp tag;
            // either order gives the same result because the comparisons are exact.
            case 33: {
              if ("layout/art_filter_fragment_0".equals(tag)) {
                return new DalmeViaListBinding(view);
              }
              if ("layout-sw580dp/art_filter_fragment_0".equals(tag)) {
                return new ArtFilterFragmentBindingSw580dpImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for art_filter_fragment is invalid. Received: ", tag));
            }
            case 34: {
              if ("layout/art_filter_list_item_0".equals(tag)) {
                return new FilterItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for art_filter_list_item is invalid. Received: ", tag));
            }
            case 35: {
              if ("layout/artist_item_view_0".equals(tag)) {
                return new ArtistItemViewBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for artist_item_view is invalid. Received: ", tag));
            }
            case 36: {
              if ("layout/artwork_detail_artist_0".equals(tag)) {
                return new UserItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for artwork_detail_artist is invalid. Received: ", tag));
            }
            case 37: {
              if ("layout/artwork_detail_info_0".equals(tag)) {
                return new ArtworkDetailInfoBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for artwork_detail_info is invalid. Received: ", tag));
            }
            case 38: {
              if ("layout/artwork_grid_editable_item_0".equals(tag)) {
                return new SelectableArtworkBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for artwork_grid_editable_item is invalid. Received: ", tag));
            }
            case 39: {
              if ("layout/artwork_multipost_s_icon_0".equals(tag)) {
                return new SingleImageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for artwork_multipost_s_icon is invalid. Received: ", tag));
            }
            case 40: {
              if ("layout/artwork_repost_0".equals(tag)) {
                return new RepostWindowBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for artwork_repost is invalid. Received: ", tag));
            }
            case 41: {
              if ("layout/banner_item_0".equals(tag)) {
                return new ImageClickBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for banner_item is invalid. Received: ", tag));
            }
            case 42: {
              if ("layout/book_layout_0".equals(tag)) {
                return new BookItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for book_layout is invalid. Received: ", tag));
            }
            case 43: {
              if ("layout/brush_panel_item_0".equals(tag)) {
                return new PenItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for brush_panel_item is invalid. Received: ", tag));
            }
            case 44: {
              if ("layout/brush_panel_layout_0".equals(tag)) {
                return new BrushPanelBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for brush_panel_layout is invalid. Received: ", tag));
            }
            case 45: {
              if ("layout/brush_quick_settings_container_layout_0".equals(tag)) {
                return new BrushQuickSettingsContainerLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for brush_quick_settings_container_layout is invalid. Received: ", tag));
            }
            case 46: {
              if ("layout/brush_settings_edit_source_layout_0".equals(tag)) {
                return new ImageEditBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for brush_settings_edit_source_layout is invalid. Received: ", tag));
            }
            case 47: {
              if ("layout/brush_settings_seek_bar_layout_0".equals(tag)) {
                return new SeekBarValueBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for brush_settings_seek_bar_layout is invalid. Received: ", tag));
            }
            case 48: {
              if ("layout/canvas_select_dialog_0".equals(tag)) {
                return new CanvasSizeListBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for canvas_select_dialog is invalid. Received: ", tag));
            }
            case 49: {
              if ("layout/challenge_0".equals(tag)) {
                return new ChallengeDetailBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for challenge is invalid. Received: ", tag));
            }
            // Id 50 is the last case of group 0, since (50 - 1) / 50 = 0. Id 51 is handled under
            // group 1 below.
            case 50: {
              if ("layout/challenges_list_item_0".equals(tag)) {
                return new ImageBannerBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for challenges_list_item is invalid. Received: ", tag));
            }
          }
          // Reached only if the inner switch of group 0 has no case for the id. Control then
          // leaves the outer switch and b() returns null.
          break;
        }
        // Ids 51 to 100. Worked example: collection_list_item is stored as 52, (52 - 1) / 50 = 1,
        // and the inner switch picks case 52.
        case 1: {
          switch(id) {
            // Ids in this group are handled inline, just like group 0, rather than through a
            // helper. The tag rules are the same: return on an exact match, otherwise throw with
            // the received tag in the message.
            case 51: {
              if ("layout/challenges_list_sub_header_item_0".equals(tag)) {
                return new PastChallengesBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for challenges_list_sub_header_item is invalid. Received: ", tag));
            }
            case 52: {
              if ("layout/collection_list_item_0".equals(tag)) {
                return new CollectionListItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for collection_list_item is invalid. Received: ", tag));
            }
            case 53: {
              if ("layout/color_chip_round_layout_0".equals(tag)) {
                return new ColorChipBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_chip_round_layout is invalid. Received: ", tag));
            }
            case 54: {
              if ("layout/color_favorite_palette_fragment_layout_0".equals(tag)) {
                return new ColorPaletteBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_favorite_palette_fragment_layout is invalid. Received: ", tag));
            }
            case 55: {
              if ("layout/color_favorite_palette_layout_0".equals(tag)) {
                return new FavoritePaletteItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_favorite_palette_layout is invalid. Received: ", tag));
            }
            case 56: {
              if ("layout/color_history_fragment_layout_0".equals(tag)) {
                return new ColorHistoryPanelBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_history_fragment_layout is invalid. Received: ", tag));
            }
            case 57: {
              if ("layout/color_history_layout_0".equals(tag)) {
                return new ColorChipsBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_history_layout is invalid. Received: ", tag));
            }
            case 58: {
              if ("layout/color_palette_creation_fragment_layout_0".equals(tag)) {
                return new ColorPickerBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_palette_creation_fragment_layout is invalid. Received: ", tag));
            }
            case 59: {
              if ("layout/color_palette_fragment_layout_0".equals(tag)) {
                return new PaletteListBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_palette_fragment_layout is invalid. Received: ", tag));
            }
            case 60: {
              if ("layout/color_palette_layout_0".equals(tag)) {
                return new ColorChipGridBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_palette_layout is invalid. Received: ", tag));
            }
            case 61: {
              if ("layout/color_palette_list_item_0".equals(tag)) {
                return new ColorPaletteItemBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_palette_list_item is invalid. Received: ", tag));
            }
            case 62: {
              if ("layout/color_panel_favorite_palette_layout_0".equals(tag)) {
                return new ColorPanelFavoritePaletteLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_panel_favorite_palette_layout is invalid. Received: ", tag));
            }
            case 63: {
              if ("layout/color_panel_layout_0".equals(tag)) {
                return new ColorPanelLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_panel_layout is invalid. Received: ", tag));
            }
            case 64: {
              if ("layout/color_popup_layout_0".equals(tag)) {
                return new ColorPopupLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_popup_layout is invalid. Received: ", tag));
            }
            case 65: {
              if ("layout/color_settings_activity_layout_0".equals(tag)) {
                return new MultipleSelectionBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_settings_activity_layout is invalid. Received: ", tag));
            }
            case 66: {
              if ("layout/color_settings_fragment_layout_0".equals(tag)) {
                return new ColorSettingsBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_settings_fragment_layout is invalid. Received: ", tag));
            }
            case 67: {
              if ("layout/color_slider_fragment_layout_0".equals(tag)) {
                return new ColorSliderFragmentLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_slider_fragment_layout is invalid. Received: ", tag));
            }
            case 68: {
              if ("layout/color_swatch_item_layout_0".equals(tag)) {
                return new EmptyItemBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_swatch_item_layout is invalid. Received: ", tag));
            }
            case 69: {
              if ("layout/color_swatches_fragment_layout_0".equals(tag)) {
                return new ColorSwatchesBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_swatches_fragment_layout is invalid. Received: ", tag));
            }
            case 70: {
              if ("layout/color_wheel_fragment_layout_0".equals(tag)) {
                return new CustomColorPickerBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for color_wheel_fragment_layout is invalid. Received: ", tag));
            }
            case 71: {
              if ("layout/coloring_page_detail_scrollview_0".equals(tag)) {
                return new ColoringPageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for coloring_page_detail_scrollview is invalid. Received: ", tag));
            }
            case 72: {
              if ("layout/coloring_sub_menu_layout_0".equals(tag)) {
                return new ColoringSubMenuLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for coloring_sub_menu_layout is invalid. Received: ", tag));
            }
            // Here the sw580dp tag is tested before the default one for cover_image_layout. The
            // two strings differ, so swapping the order would not change which class is built.
            case 73: {
              if ("layout-sw580dp/cover_image_layout_0".equals(tag)) {
                return new CoverImageBindingImpl(view);
              }
              if ("layout/cover_image_layout_0".equals(tag)) {
                return new CoverImageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for cover_image_layout is invalid. Received: ", tag));
            }
            case 74: {
              if ("layout/detail_comment_0".equals(tag)) {
                return new DetailCommentBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for detail_comment is invalid. Received: ", tag));
            }
            case 75: {
              if ("layout/detail_favorite_0".equals(tag)) {
                return new FragmentContainerBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for detail_favorite is invalid. Received: ", tag));
            }
            case 76: {
              if ("layout/detail_tab_content_0".equals(tag)) {
                return new DetailTabContentBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for detail_tab_content is invalid. Received: ", tag));
            }
            case 77: {
              if ("layout/detail_tab_handle_0".equals(tag)) {
                return new SocialBarBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for detail_tab_handle is invalid. Received: ", tag));
            }
            case 78: {
              if ("layout/discovery_hall_of_fame_item_view_0".equals(tag)) {
                return new HallOfFameBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for discovery_hall_of_fame_item_view is invalid. Received: ", tag));
            }
            case 79: {
              if ("layout/draft_detail_fragment_0".equals(tag)) {
                return new DraftPageBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for draft_detail_fragment is invalid. Received: ", tag));
            }
            case 80: {
              if ("layout/drawing_canvas_layout_0".equals(tag)) {
                return new ReplayCanvasBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_canvas_layout is invalid. Received: ", tag));
            }
            case 81: {
              if ("layout/drawing_comment_color_view_0".equals(tag)) {
                return new PaintColorsBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_comment_color_view is invalid. Received: ", tag));
            }
            case 82: {
              if ("layout/drawing_comment_view_0".equals(tag)) {
                return new DrawingCommentBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_comment_view is invalid. Received: ", tag));
            }
            case 83: {
              if ("layout/drawing_custom_toolbar_view_0".equals(tag)) {
                return new DrawingMainToolBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_custom_toolbar_view is invalid. Received: ", tag));
            }
            case 84: {
              if ("layout/drawing_main_tool_0".equals(tag)) {
                return new ToolbarBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_main_tool is invalid. Received: ", tag));
            }
            case 85: {
              if ("layout/drawing_more_action_dialog_0".equals(tag)) {
                return new MoreActionListBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_more_action_dialog is invalid. Received: ", tag));
            }
            case 86: {
              if ("layout/drawing_reference_0".equals(tag)) {
                return new EyedropperPanelBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_reference is invalid. Received: ", tag));
            }
            case 87: {
              if ("layout/drawing_settings_activity_0".equals(tag)) {
                return new SettingsToolbarBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_settings_activity is invalid. Received: ", tag));
            }
            case 88: {
              if ("layout/drawing_timelapse_layout_0".equals(tag)) {
                return new RecordButtonBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for drawing_timelapse_layout is invalid. Received: ", tag));
            }
            case 89: {
              if ("layout/edit_app_bar_activity_0".equals(tag)) {
                return new MainNavigationBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for edit_app_bar_activity is invalid. Received: ", tag));
            }
            case 90: {
              if ("layout/favorite_icon_view_0".equals(tag)) {
                return new LottieAnimationBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for favorite_icon_view is invalid. Received: ", tag));
            }
            case 91: {
              if ("layout/feed_recycler_fragment_layout_0".equals(tag)) {
                return new ShortcutLayoutBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for feed_recycler_fragment_layout is invalid. Received: ", tag));
            }
            case 92: {
              if ("layout/fill_quick_settings_container_layout_0".equals(tag)) {
                return new QuickSettingsBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fill_quick_settings_container_layout is invalid. Received: ", tag));
            }
            case 93: {
              if ("layout/flag_dialog_0".equals(tag)) {
                return new FlagListBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for flag_dialog is invalid. Received: ", tag));
            }
            case 94: {
              if ("layout/fragment_artwork_detail_0".equals(tag)) {
                return new ArtworkDetailBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fragment_artwork_detail is invalid. Received: ", tag));
            }
            case 95: {
              if ("layout/fragment_brush_category_0".equals(tag)) {
                return new BrushLibraryBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fragment_brush_category is invalid. Received: ", tag));
            }
            case 96: {
              if ("layout/fragment_brush_list_0".equals(tag)) {
                return new BrushPresetBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fragment_brush_list is invalid. Received: ", tag));
            }
            case 97: {
              if ("layout/fragment_brush_preset_0".equals(tag)) {
                return new FragmentBrushPresetBindingImpl(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fragment_brush_preset is invalid. Received: ", tag));
            }
            case 98: {
              if ("layout/fragment_brush_settings_0".equals(tag)) {
                return new BrushSettingsBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fragment_brush_settings is invalid. Received: ", tag));
            }
            case 99: {
              if ("layout/fragment_detail_apps_content_0".equals(tag)) {
                return new AppPermissionBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fragment_detail_apps_content is invalid. Received: ", tag));
            }
            // Id 100 is the last case in group 1: (100 - 1) / 50 = 1, while 101 gives 2 and goes
            // to createBindingForLayoutsPart2.
            case 100: {
              if ("layout/fragment_email_verification_0".equals(tag)) {
                return new SendEmailBinding(view);
              }
              throw new IllegalArgumentException(a_2.h("The tag for fragment_email_verification is invalid. Received: ", tag));
            }
            // Unlike group 0, this inner switch has a default that returns null. Case 1 of the
            // outer switch has no break, so without this default an unmatched id would fall
            // through into case 2 and be sent to createBindingForLayoutsPart2.
            default: {
              return null;
            }
          }
        }
        // Ids 101 to 150. The internal id is forwarded, not layoutId, together with the tag that
        // has already passed the null check.
        case 2: {
          return createBindingForLayoutsPart2(view, id, tag);
        }
        // Ids 151 to 200 arrive here, but createBindingForLayoutsPart3 has cases only for 151 to
        // 177.
        case 3: {
          return createBindingForLayoutsPart3(view, id, tag);
        }
      }
    }
    // Returned for unregistered layouts (id 0) and after the break in group 0. It would also be
    // returned for a group above 3, which the current ids never reach.
    return null;
  }

  /**
   * The multi-view form of b(). An empty array gives null and an unregistered layoutId gives null.
   * For a registered layout the first view's tag must be non-null, or a RuntimeException is
   * thrown. Only views[0] is read. No registered layout has a case in this method, so once these
   * checks pass the result is null.
   */
  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot throw ArrayIndexOutOfBoundsException. A
    // null array would still throw NullPointerException at views.length.
    if (views.length == 0) {
      return null;
    }
    // Uses the same rule as b(): a missing key reads as 0 from the SparseIntArray, and 0 or below
    // means the layout is not registered.
    int id = layoutIds.get(layoutId);
    if (id <= 0) {
      return null;
    }
    // As in b(), the tag is read only after the layout is known to be registered, so views of
    // other layouts are never required to carry a tag.
    Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Converts a tag string to an int through layoutlookup.LayoutIdLookup.keys. A null tag or a tag
   * with no entry gives 0, so callers receive 0 as the not-found result rather than an exception.
   */
  @Override
  public final int d(String tag) {
    // Null is handled before the lookup, so keys.get is never called with a null key.
    if (tag == null) {
      return 0;
    }
    // The stored value is cast to Integer. A value of any other type in keys would raise
    // ClassCastException here.
    Integer tmpVal = (Integer) layoutlookup.LayoutIdLookup.keys.get(tag);
    // Unboxing happens only after the null check, so an absent key returns 0 instead of throwing
    // NullPointerException during auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }
}
