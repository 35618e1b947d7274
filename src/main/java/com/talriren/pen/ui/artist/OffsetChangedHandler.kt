/*
 * Reacts to app bar scroll offsets for one of several screens. It picks the screen by kind and
 * casts target to that screen's type, so a target that does not match kind throws
 * ClassCastException. For a profile, it fades the toolbar icon tint as the header collapses and
 * caches two fragments from the pager adapter. It also shifts and colors the comment view and sets
 * the navigation bar flag. The other kinds record whether the bar is fully expanded, stretch an
 * empty-list placeholder, or fade a selection label.
 */
package com.talriren.pen.ui.artist

import com.privivik.pen.R
import com.google.android.material.appbar.AppBarLayout
import com.talriren.pen.ui.coloring.ColoringPageDetailFragment
import com.talriren.pen.ui.draft.DraftListActivity
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment
import app.drawing.layers.ArtworkListFragment
import compat.ColorUtils

class OffsetChangedHandler(
    val target: Any,
    val kind: Int,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            OFFSET_PROFILE -> {
                with(target as ProfileActivity) {
                    // The raw offset is stored here; the navigation bar check below reads savedTab
                    // == 0 to mean the bar is fully expanded.
                    savedTab = verticalOffset
                    if (coverImageUrl != null) {
                        // Progress is the collapsed fraction of the profile info height, clamped
                        // to 0..1; for example, a height of 400 and an offset of -300 give 0.75.
                        val scrollProgress = (-verticalOffset.toFloat() /
                                resources.getDimensionPixelSize(R.dimen.profile_info_height)).coerceIn(0f, 1f)
                        // Alpha stays 0 until progress reaches 0.6 and reaches 1 at 0.8; a
                        // progress of 0.75 gives 0.75 * 5 - 3 = 0.75.
                        val titleAlpha = (scrollProgress * 5f - 3f).coerceIn(0f, 1f)
                        val tintColor = ViewUtils.getProfileTitleColor(this, titleAlpha)
                        val navigationIcon = mNavigationIconDrawable
                        if (navigationIcon != null && mOverflowIconDrawable != null) {
                            navigationIcon.setTint(tintColor)
                            val overflowIcon = binding.toolbar.overflowIcon
                            if (overflowIcon != null) {
                                // Takes the overflow icon's current drawable before tinting; if
                                // the toolbar has no overflow icon, the previously stored drawable
                                // is tinted instead.
                                mOverflowIconDrawable = overflowIcon.getCurrent()
                            }
                            mOverflowIconDrawable?.setTint(tintColor)
                        }
                    }
                    // Each fragment is looked up once and cached. If the index is out of range or
                    // the entry has another type, the exception is printed and the field stays
                    // null, so the lookup is tried again on the next offset.
                    if (fanbookFragment == null) {
                        try {
                            fanbookFragment = pagerAdapter!!.fragmentList[fanbookTabIndex] as ArtistCommentListFragment
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (favoriteFragment == null) {
                        try {
                            favoriteFragment =
                                pagerAdapter!!.fragmentList[favoriteTabIndex] as FavoriteRecyclerFragment
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (initialTab == fanbookTabIndex) {
                        // When fully expanded (offset 0) the view is moved up by the whole scroll
                        // range. When fully collapsed (offset equal to minus the range) its
                        // translation is 0.
                        fanbookFragment?.getCommentView()
                            ?.setTranslationY(-verticalOffset - appBarLayout.getTotalScrollRange().toFloat())
                        fanbookFragment?.let {
                            it.getCommentView().setBackgroundColor(
                                ColorUtils.getColor(this, R.color.navigation_bar_color)
                            )
                        }
                    }
                    // The flag is false only while the bar is fully expanded over a cover image;
                    // otherwise it follows whether light bars are enabled.
                    if (savedTab == 0 && coverImageUrl != null) {
                        ViewUtils.setNavigationBarFlag(this, false)
                    } else {
                        ViewUtils.setNavigationBarFlag(this, !ViewUtils.isLightBarsEnabled())
                    }
                }
            }
            // True only at offset 0, that is, with the app bar fully expanded.
            OFFSET_COLORING_DETAIL -> {
                (target as ColoringPageDetailFragment).isPopularTab = verticalOffset == 0
            }
            OFFSET_ARTWORK_LIST -> {
                with(target as ArtworkListFragment<*>) {
                    // The offset is recorded only when the fragment opts in, but the empty
                    // placeholder below is resized either way.
                    if (useAppBarOffset) {
                        appBarOffset = verticalOffset
                    }
                    val listAdapter = adapter
                    if (listAdapter != null) {
                        val height = appBar.height
                        if (listAdapter.emptyHolder != null && listAdapter.fragment != null) {
                            // The offset is negative while collapsing, so the placeholder grows by
                            // the collapsed amount. For example, a screen of 2000, a bar of 500
                            // and an offset of -100 give a height of 1600.
                            listAdapter.emptyHolder.emptyLayout.layoutParams.height = ViewUtils.getScreenHeightPx(listAdapter.fragment.activity) - verticalOffset - height
                            listAdapter.emptyHolder.emptyLayout.requestLayout()
                        }
                    }
                }
            }
            OFFSET_DRAFT_LIST -> {
                with(target as DraftListActivity) {
                    val totalScrollRange = appBarLayout.getTotalScrollRange()
                    val p1 = verticalOffset + totalScrollRange
                    // p2 is the fraction of the scroll range still expanded. With a range of 300,
                    // an offset of -300 gives p2 = 0 and alpha 1, while an offset of 0 gives p2 =
                    // 1 and alpha 0.
                    val p2 = p1.toFloat() / totalScrollRange.toFloat()
                    multipleSelection?.getTextView()?.setAlpha(1 - p2)
                }
            }
            else -> {
                (target as LiveDrawingPageDetailPagerFragment).isPopularTab = verticalOffset == 0
            }
        }
    }

    companion object {
        // Values of kind; any other value means a live drawing page
        private const val OFFSET_PROFILE = 0
        private const val OFFSET_COLORING_DETAIL = 1
        private const val OFFSET_ARTWORK_LIST = 2
        private const val OFFSET_DRAFT_LIST = 3
    }
}
