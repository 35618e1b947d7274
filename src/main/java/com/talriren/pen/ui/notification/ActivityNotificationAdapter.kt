/*
 * Binds recent-activity notification items into list rows. onCreateViewHolder inflates the avatar
 * row for view type 0 and leaves other types to BaseItemSizeAdapter. onBindViewHolder fills in the
 * avatar, an optional thumbnail, the follow toggle, a message and icon chosen by activity type,
 * and the date, then always calls the base bind. Each clickable view is tagged with the bound item
 * (the toggle with the artist) under its own view id. It also gets one of four shared
 * ActivityClickListener instances, which differ only in the integer they are built with.
 */
package com.talriren.pen.ui.notification

import app.drawing.layers.BaseItemSizeAdapter
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ToggleButton
import com.privivik.pen.R
import com.talriren.pen.model.ArtistSimpleItem
import com.talriren.pen.model.ArtworkSimpleItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.IActivity
import com.talriren.pen.model.PageCommentItem
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.widget.RoundedAvatarImageView
import com.talriren.pen.ui.widget.RoundedCornerImageLayout
import compat.ColorUtils
import compat.ContextCompatDrawable
import app.holder.RecentActivityViewHolder
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.slf4j.helpers.c_2
import vellalor.core.app.ThemeHelper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import raltatia.jvm.internal.m_2
import raltatia.text.r_2
import app.prefs.ColorBoldSpan
import app.util.Utils2

class ActivityNotificationAdapter(activity: FragmentActivity, fragment: RecentActivityFragment) :
    BaseItemSizeAdapter(activity, fragment, 1) {

    /**
     * The listeners are created once and shared by every row; the integer matches the view each is
     * attached to at the end of onBindViewHolder: 0 avatar, 1 artwork image, 2 follow toggle, 3
     * whole row.
     */
    val avatarClickListener = ActivityClickListener(
        this,
        0
    )
    val artworkClickListener = ActivityClickListener(
        this,
        1
    )
    val followClickListener = ActivityClickListener(
        this,
        2
    )
    val itemClickListener = ActivityClickListener(
        this,
        3
    )

    /**
     * Does nothing while context is null. followingBack only matters when following is false: it
     * picks the "follow back" label over plain "follow", while the content description stays plain
     * "follow" either way.
     */
    fun updateFollowButton(followToggle: ToggleButton, following: Boolean, followingBack: Boolean) {
        context?.let { ctx ->
            val description: String
            if (following) {
                followToggle.setTextColor(ctx.getColor(com.pridelor.data.R.color.black))
                followToggle.text = ctx.getString(R.string.following)
                description = ctx.getString(R.string.profile_option_unfollow)
            } else {
                followToggle.setTextColor(ctx.getColor(R.color.always_white))
                followToggle.text =
                    ctx.getString(if (followingBack) R.string.profile_option_follow_back else R.string.profile_option_follow)
                description = ctx.getString(R.string.profile_option_follow)
            }
            followToggle.contentDescription = description
        }
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type skip this binding and go straight to the base bind.
        if (baseHolder is RecentActivityViewHolder) {
            // Positions are shifted by headerCount, e.g. headerCount 1 and position 3 read
            // items[2]; an item that is not an IActivity makes the cast throw.
            val item = items[position - headerCount]
            val baseActivity = item as IActivity

            val artist: ArtistSimpleItem = baseActivity.getArtist()
            val artwork: ArtworkSimpleItem? = baseActivity.getArtwork()
            val activityType = baseActivity.getActivityType()

            // Tags are keyed by each view's own id, so the plain tag slot stays free.
            baseHolder.contentContainer.setTag(baseHolder.contentContainer.id, item)

            val binding = baseHolder.binding
            val avatarImage: RoundedAvatarImageView = binding.avatarImage
            // static field is only read, its value is not used
            val unusedLock = ThemeHelper.a
            // The placeholder is set before the avatar loads because a recycled holder may still
            // show another row's image.
            avatarImage.setImageDrawable(ContextCompatDrawable.getDrawable(context, R.drawable.bg_profile_image))
            avatarImage.loadAvatar(context, artist.avatarThumbnailUrl)
            avatarImage.setTag(avatarImage.id, item)
            val secondaryText = binding.secondaryText
            secondaryText.setTag(secondaryText.id, item)
            val cornerImageLayout: RoundedCornerImageLayout = binding.cornerImageLayout
            // With multi-posting, "_part" is appended, so ".../abc" becomes ".../abc_part".
            // Without a thumbnail the image is hidden, untagged and unfocusable, clearing state a
            // recycled row may carry; cases 5 and 6 below can show it again.
            if (artwork?.thumbnailUrl != null) {
                val url = StringBuilder(artwork.thumbnailUrl!!)
                if (artwork.isMultiPosting) {
                    url.append("_part")
                }
                cornerImageLayout.loadImage(context, url.toString(), ImageView.ScaleType.CENTER_CROP)
                cornerImageLayout.visibility = View.VISIBLE
                cornerImageLayout.isFocusable = true
                cornerImageLayout.setTag(cornerImageLayout.id, item)
            } else {
                cornerImageLayout.visibility = View.GONE
                cornerImageLayout.setTag(cornerImageLayout.id, null)
                cornerImageLayout.isFocusable = false
            }

            val followToggle = binding.followToggle
            // The toggle is hidden on every bind and only the follower case shows it.
            followToggle.apply {
                val alreadyFollowing = artist.isFollowing
                isChecked = alreadyFollowing
                visibility = View.GONE
                setTag(id, artist)
                updateFollowButton(this, artist.isFollowing, artist.isFollowingBack)
            }
            avatarImage.setPadding(0, 0, 0, 0)

            val userName = artist.userName
            // static field is only read, its value is not used
            val unusedLevel = c_2.s

            var resId = View.NO_ID
            // The user name is wrapped in mention markup. Most branches insert it into a string
            // resource, and the span loop below turns it back into the bare, highlighted name.
            var txt: String? = String.format("@[%s|0000000000000000]", userName)

            // A null activityType reaches the else branch, leaving txt null and resId NO_ID.
            when (activityType?.let { NotificationTypeSwitchMap.activityTypeMap.get(it.ordinal) }) {
                1 -> {
                    // The item must be a CommentItem here, or the cast throws. The drawing-comment
                    // string is used when r_2.l1 is true for the comment image URL and "http";
                    // otherwise the text comment with getText() is used.
                    val displayLocation = (baseActivity as CommentItem).commentImageUrl
                    txt = if (r_2.l1(displayLocation, "http")) {
                        context.getString(R.string.notification_drawing_comment, txt)
                    } else {
                        context.getString(R.string.notification_comment_v1, txt, baseActivity.getText())
                    }
                    resId = R.drawable.message
                }

                2 -> {
                    // A null artwork makes txt null, so the first line is cleared, while the
                    // message icon is still set.
                    txt = artwork?.let {
                        val displayLocation = (baseActivity as CommentItem).commentImageUrl
                        val fmt: Int =
                            if (r_2.l1(displayLocation, "http")) R.string.notification_drawing_comment_v2 else R.string.notification_comment_v2
                        context.getString(
                            fmt,
                            txt,
                            it.userName,
                            it.getTitle(context)
                        )
                    }
                    resId = R.drawable.message
                }

                3 -> {
                    txt = context.getString(R.string.notification_favorite, txt)
                    resId = R.drawable.penup_activities_ic_favorite
                }

                4 -> {
                    txt = context.getString(R.string.notification_mention_v1, txt)
                    resId = R.drawable.message
                }

                // These cases load PageCommentItem.fileUrl through m_2.g0 and show the image,
                // overriding the thumbnail branch above even when the artwork had no thumbnail.
                5, 6 -> {
                    txt = context.getString(R.string.notification_mention_v1, txt)
                    val fileUrl = (baseActivity as PageCommentItem).fileUrl
                    cornerImageLayout.loadImage(
                        context,
                        m_2.g0(fileUrl),
                        ImageView.ScaleType.CENTER_CROP
                    )
                    cornerImageLayout.visibility = View.VISIBLE
                    cornerImageLayout.isFocusable = true
                    cornerImageLayout.setTag(cornerImageLayout.id, item)
                    resId = R.drawable.message
                }

                7 -> {
                    txt = context.getString(R.string.notification_mention_v2, txt)
                    resId = R.drawable.message
                }

                8 -> {
                    txt = context.getString(R.string.notification_repost, txt)
                    resId = R.drawable.penup_activities_ic_repost
                }

                9 -> {
                    txt = context.getString(R.string.notification_follower, txt)
                    followToggle.apply {
                        visibility = View.VISIBLE
                        isFocusable = true
                    }
                    resId = R.drawable.penup_activities_ic_follow
                }

                10 -> {
                    txt = context.getString(
                        R.string.notification_uploaded_remix,
                        txt
                    )
                    resId = R.drawable.penup_activities_ic_remix
                }

                11 -> {
                    txt = context.getString(
                        R.string.notification_new_remix,
                        txt
                    )
                    resId = R.drawable.penup_activities_ic_new_remix
                }

                // Cases 12, 13 and 17 use strings without the user name, so they contain no
                // mention markup.
                12 -> {
                    txt = context.getString(
                        R.string.notification_removed_artwork
                    )
                    resId = R.drawable.penup_activities_ic_block
                }

                13 -> {
                    txt =
                        context.getString(R.string.notification_removed_comment)
                    resId = R.drawable.penup_activities_ic_block
                }

                14 -> {
                    txt = context.getString(R.string.notification_fanbook, txt, baseActivity.getText())
                    resId = R.drawable.message
                }

                15 -> {
                    txt =
                        context.getString(R.string.notification_mention_v3, txt)
                    resId = R.drawable.message
                }

                16 -> {
                    txt = context.getString(R.string.notification_favorite_comment, txt)
                    resId = R.drawable.penup_activities_ic_favorite
                }

                17 -> {
                    txt = context.getString(R.string.notification_user_profile_is_modified_by_admin)
                    resId = R.drawable.penup_activities_ic_block
                }

                else -> txt = null
            }

            if (txt != null) {
                val spannableString = SpannableStringBuilder(txt)
                // Inclusive-inclusive spans also cover text later inserted at their edges.
                val boldFlag: Int = Spannable.SPAN_INCLUSIVE_INCLUSIVE

                val boldColor = ColorUtils.getColor(context, R.color.font_color)
                val unBoldColor = ColorUtils.getColor(context, R.color.recent_activity_list_item_text)

                // The whole text first gets the normal color; each mention then gets ColorBoldSpan
                // on top.
                spannableString.setSpan(ForegroundColorSpan(unBoldColor), 0, spannableString.length, boldFlag)
                // Group 1 is the name up to '|', and group 2 is everything after it up to ']'.
                val atPattern = Pattern.compile("@\\[([^\\|]+)\\|([^]]+)\\]")
                var matcher: Matcher

                // replaces each "@[name|id]" mention with the highlighted name
                do {
                    // The matcher is rebuilt on every pass because replace shortens the text and
                    // shifts indices. Each pass handles the first remaining mention, and the loop
                    // ends when none is left. E.g. "@[artist1|0000000000000000] liked" has its
                    // span set on 0–27, then that range is replaced by "artist1".
                    matcher = atPattern.matcher(spannableString)
                    if (!matcher.find()) {
                        break
                    }

                    val start = matcher.start()
                    val end = matcher.end()
                    spannableString.setSpan(ColorBoldSpan(boldColor), start, end, boldFlag)
                    spannableString.replace(start, end, matcher.group(1))
                } while (true)

                baseHolder.firstLineText.text = spannableString
            } else {
                baseHolder.firstLineText.text = null
            }

            val secondLineImage = baseHolder.secondLineImage
            // SRC_ATOP paints the list icon color only where the drawable is opaque, so the icon
            // keeps its shape.
            secondLineImage.setImageResource(resId)
            secondLineImage.setColorFilter(
                ColorUtils.getColor(context, R.color.recent_activity_list_item_icon),
                PorterDuff.Mode.SRC_ATOP
            )
            // getDate is passed to Date(long), so it is treated as milliseconds since the epoch.
            val date: Date = Date(baseActivity.getDate())
            val dateString: String = Utils2.formatDate(context, date)
            baseHolder.secondLineText.text = dateString
            // This tests the adapter position, not position minus headerCount, so with one header
            // the first item row (position 1) still shows its divider.
            val dividerVisibility = if (position == 0) View.GONE else View.VISIBLE
            baseHolder.divider.visibility = dividerVisibility

            // Listeners are set again on every bind, so recycled views always carry the shared
            // instances.
            avatarImage.setOnClickListener(avatarClickListener)
            cornerImageLayout.setOnClickListener(artworkClickListener)
            followToggle.setOnClickListener(followClickListener)
            baseHolder.contentContainer.setOnClickListener(itemClickListener)

            val avatarImageAlias =
                context.getString(R.string.hall_of_fame_artist_profile_image, artist.userName)
            val profileViewGuide =
                context.getString(R.string.double_tap_to_view_profile)
            // Each call passes a spoken label and then a usage hint.
            DrawingViewUtils.setAccessibilityText(avatarImage, avatarImageAlias, profileViewGuide)

            val artworkAlias = context.getString(R.string.artwork)
            val artworkViewGuide =
                context.getString(R.string.double_tap_to_view_details)
            DrawingViewUtils.setAccessibilityText(cornerImageLayout, artworkAlias, artworkViewGuide)
            // The secondary text gets only a hint, with no label.
            DrawingViewUtils.setAccessibilityText(secondaryText, null, context.getString(R.string.double_tap_to_view_details))
        }
        // Runs for every holder, including rows bound above.
        super.onBindViewHolder(baseHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return if (viewType == 0) {
            val view: View =
                LayoutInflater.from(context)
                    .inflate(R.layout.winset_list_item_avatar, parent, false)
            RecentActivityViewHolder(view)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }
}
