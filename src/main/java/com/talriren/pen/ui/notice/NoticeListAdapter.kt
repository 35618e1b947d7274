/*
 * Binds notice rows in a recycler list by setting each item's title, date, unread badge,
 * accessibility label and optional image on a NoticeViewHolder. Unread state combines the item's
 * isNew flag with the fragment's checkedNoticeIds, so that set must be non-null before binding.
 * Positions are shifted by headerCount to index into items. View type 0 inflates the notice
 * layout, and other view types go to BaseItemSizeAdapter.
 */
package com.talriren.pen.ui.notice

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.drawing.layers.BaseItemSizeAdapter
import app.drawing.layers.RowClickListener
import app.holder.NoticeViewHolder
import com.privivik.pen.R
import com.talriren.pen.model.NoticeItem
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.widget.RoundedCornerImageLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import raltatia.text.q_2

class NoticeListAdapter(
    activity: FragmentActivity,
    val mNoticeListRecyclerFragment: NoticeFragment
) : BaseItemSizeAdapter(activity, mNoticeListRecyclerFragment, 1) {
    /**
     * The stored context is what onCreateViewHolder inflates with and what onBindViewHolder uses
     * for resources and image loading.
     */
    override fun setActivity(activity: FragmentActivity?) {
        this.context = activity
    }

    // A notice is unread when it is new and has not been checked yet
    fun isUnread(item: NoticeItem): Boolean =
        item.isNew && !mNoticeListRecyclerFragment.checkedNoticeIds!!.contains(item.id)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NoticeViewHolder) {
            // Position counts header rows, so with headerCount 1, position 3 reads items[2]; the
            // cast throws if that entry is not a NoticeItem.
            val item: NoticeItem = items.get(position - headerCount) as NoticeItem

            val title: String? = item.title

            // sets the title text
            holder.noticeTitle.text = title
            //creates the pattern for date depending on the locale's country
            val date: Date = Date(item.date)
            val format2 : DateFormat
            // In Japan-country locales the AM/PM marker comes before the 12-hour time. Other
            // locales put it after the time, in English.
            if ("JP" == Locale.getDefault().country) format2 = SimpleDateFormat(
                "yyyy.MM.dd aa hh:mm", Locale.JAPANESE) else format2 = SimpleDateFormat(
                "yyyy.MM.dd hh:mm aa", Locale.ENGLISH
            )
            // sets the date text
            holder.noticeDate.text = format2.format(date).toString()
            // Goes through isUnread, whose !! throws if the fragment's checkedNoticeIds is null.
            val isNew: Boolean = isUnread(item)
            val v: ImageView = holder.newItemsIcon
            val animated_v: View = holder.noticeList
            var key_label: String
            if (isNew) {
                v.visibility = View.VISIBLE

                 // The label is the title, the formatted date and, for unread items only, the
                 // new_notice string, joined with ", ". A null title becomes the text "null".
                 key_label=item.title + ", " + format2.
                format(date)+", " + context.resources.getString(R.string.new_notice)
            } else {
                v.visibility = View.GONE
                 key_label=item.title + ", " + format2.
                format(date)
            }
            DrawingViewUtils.setTooltipAccessibility(animated_v, key_label)

            animated_v.setOnClickListener(RowClickListener(this, item, position, 5))

            //To view image with its url
            val mImageUrl: String? = item.imageUrl
            val isImageUrlEmpty: Boolean = TextUtils.isEmpty(mImageUrl)
            val imageLayout: RoundedCornerImageLayout = holder.noticeImage
            // The image layout is hidden so it takes no space when the url is empty or when the
            // q_2.b1 check against the text "null" passes.
            if ((isImageUrlEmpty || q_2.b1("null", mImageUrl))) {
                imageLayout.visibility = View.GONE
            } else {
                imageLayout.imageView.loadImageSimple(context, mImageUrl, null, ImageView.ScaleType.CENTER_CROP)
                imageLayout.visibility = View.VISIBLE
            }

            holder.noticeTitle.requestLayout()

        }
        // Runs for every holder, including notice rows after their fields are set.
        super.onBindViewHolder(holder, position)
    }


    /**
     * Only view type 0 gets the notice layout; every other type is created by the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        if (viewType == 0) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.notice, parent, false)
            return NoticeViewHolder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
