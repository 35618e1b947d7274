/*
 * Handles taps on draft list entries for a DraftListAdapter in one of two modes fixed at
 * construction: mode 0 opens or returns the tapped draft, and any other mode toggles its
 * selection. Item taps read the draft and its position from view tags that the adapter sets at
 * bind time, then build an Intent according to the adapter's entryType. Selection taps update the
 * adapter's shared selectedItems list, the draft's selected flag, the holder's shadow and its
 * accessibility text, then report the selected count to selectionCallback's activity. A tap on a
 * FrameLayout thumbnail is forwarded to its checkbox, so both views share one toggle path.
 */
package com.talriren.pen.ui.draft

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import com.privivik.pen.R
import com.talriren.pen.common.Enums
import com.talriren.pen.model.DraftItem
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity
import com.talriren.pen.winset.WinsetAnimatedCheckBox
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity
import raltatia.jvm.internal.m_2

class DraftClickListener(val adapter: DraftListAdapter, val mode: Int)
    : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                onItemClick(v)
            }
            else -> {
                onCheckBoxClick(v)
            }
        }
    }

    private fun onItemClick(v: View) {
        // Both tags are set in onBindViewHolder only on a full bind, so a view that has never had
        // one is ignored silently.
        val pos = v.getTag(R.id.key_draft_position) ?: return
        val draft = v.getTag(R.id.key_draft) as DraftItem? ?: return
        val drawingMode = draft.drawingMode
        val bundle = Bundle()
        // The draft is wrapped in a Bundle under "draftItemInfo", and this bundle, not the draft
        // itself, is what goes under "DRAFT_ITEM" in every branch below.
        bundle.putParcelable("draftItemInfo", draft)
        val intent: Intent
        // Challenge entries launch only for drawing modes 1 and 4; for other modes no later branch
        // matches CHALLENGE, so the tap does nothing.
        if (adapter.entryType === Enums.EntryType.CHALLENGE && (drawingMode == 1 || drawingMode == 4)) {
            intent = Intent(adapter.context,
                    if (!ViewUtils.shouldShowFirstRunTips()) SpenProDrawingActivity::class.java else DrawingTipsActivity::class.java)
            intent.putExtra("DRAFT_ITEM", bundle)
            val _activity = adapter.context
            if (_activity is Activity) {
                val activity = _activity as Activity
                val _intent = activity.intent
                // Copies challenge_id and challenge_title from the intent that started the hosting
                // activity and sets the POST_CHALLENGE action; this is skipped when the context is
                // not an Activity or has no intent.
                if (_intent != null) {
                    intent.action = "android.scommunity.intent.action.POST_CHALLENGE"
                    val challengeId = _intent.getStringExtra("challenge_id")
                    val challengeTitle = _intent.getStringExtra("challenge_title")
                    intent.putExtra("challenge_id", challengeId)
                    intent.putExtra("challenge_title", challengeTitle)
                }
            }
            m_2.L1(adapter.context, drawingMode, intent, Intent.FLAG_ACTIVITY_SINGLE_TOP)
            (adapter.context as Activity).finish()
        } else if (adapter.entryType === Enums.EntryType.NORMAL || adapter.entryType === Enums.EntryType.OFFLINE) {
            // Modes 1, 4 and 6 open pro drawing or the first-run tips, mode 2 opens coloring and
            // mode 3 opens live drawing; any other mode returns without launching.
            when (drawingMode) {
                1, 4, 6 -> intent = Intent(adapter.context,
                        if (!ViewUtils.shouldShowFirstRunTips()) SpenProDrawingActivity::class.java else DrawingTipsActivity::class.java)
                2 -> intent = Intent(adapter.context, SpenColoringActivity::class.java)
                3 -> intent = Intent(adapter.context, SpenLiveDrawingActivity::class.java)
                else -> return
            }
            val isFromOfflineDraftList = adapter.entryType === Enums.EntryType.OFFLINE
            intent.putExtra("DRAFT_ITEM", bundle)
            intent.putExtra("DRAWING_MODE", drawingMode)
            intent.putExtra("isFromOfflineDraftList", isFromOfflineDraftList)
            m_2.L1(adapter.context, drawingMode, intent, Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else if (adapter.entryType === Enums.EntryType.SPEN_ACTIVITY) {
            // The caller's own intent is reused as the result, so the draft goes back to whichever
            // screen started this activity for a result.
            intent = (adapter.context as Activity).intent
            intent.putExtra("DRAFT_ITEM", bundle)
            (adapter.context as Activity).setResult(Activity.RESULT_OK, intent)
            (adapter.context as Activity).finish()
        } else if (adapter.entryType === Enums.EntryType.PROFILE) {
            intent = Intent(adapter.context, DraftDetailActivity::class.java)
            intent.putExtra("DRAFT_ITEM", bundle)
            intent.putExtra("DRAWING_MODE", drawingMode)
            // The position tag is already offset by headerCount, so it indexes adapter.items
            // directly.
            intent.putExtra("position", pos as Int)
            adapter.context.startActivity(intent)
        }
    }

    private fun onCheckBoxClick(v: View) {
        var string: String
        if (v is CheckBox) {
            // In selection mode this tag holds the raw bind position i, which is also the key used
            // in holdersByPosition.
            val position = v.getTag() as Int
            val holder = adapter.holdersByPosition[position]
            // Returns without changing anything when the holder was never bound, the adapter is
            // detached, or the position is outside 0 until itemCount.
            if (adapter.recyclerView?.adapter == null || holder == null || adapter.items == null ||
                    position < 0 || position >= adapter.itemCount) {
                return
            }
            val draft = adapter.items[position] as DraftItem
            // The same suffix is appended to both the checked and the unchecked label, matching
            // the text the adapter sets at bind time.
            val accessibilityString = ", " + adapter.context.resources.getString(R.string.draft_artwork) + ", " + adapter.context.resources.getString(R.string.draft_check_box)
            if (v.isChecked) {
                adapter.selectedItems.add(draft)
                draft.setIsSelected(true)
                holder.shadow.visibility = View.VISIBLE
                string = adapter.context.resources.getString(R.string.draft_checked_all_button)
                string += accessibilityString
            } else {
                adapter.selectedItems.remove(draft)
                draft.setIsSelected(false)
                holder.shadow.visibility = View.INVISIBLE
                string = adapter.context.resources.getString(R.string.draft_not_checked_all_button)
                string += accessibilityString
            }
            ViewUtils.setTooltipAccessibility(holder.draftThumbLayout, string)
            holder.draftThumbLayout.announceForAccessibility(string)
            if (adapter.selectionCallback != null) {
                // Reports the new size after each add or remove, so the activity can refresh its
                // selection count.
                adapter.selectionCallback!!.activity.updateSelectionState(adapter.selectedItems.size)
            }
        }
        // performClick runs the checkbox's own click listener, which in selection mode is the
        // adapter's checkBoxListener, so the toggle goes through the CheckBox branch above.
        if (v is FrameLayout) {
            val checkBox = v.findViewById<WinsetAnimatedCheckBox>(R.id.selectDraft) as WinsetAnimatedCheckBox?
            if (checkBox != null) {
                checkBox.performClick()
            }
        }
    }
}
