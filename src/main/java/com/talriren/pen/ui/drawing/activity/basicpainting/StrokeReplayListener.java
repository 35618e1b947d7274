/*
 * Serves two unrelated roles, chosen by the constructor. Built with an activity, it is the replay
 * listener. onProgressChanged looks up the stroke by runtime handle and posts a
 * ReplayProgressRunnable, which calls updatePenIcon, updatePenViewPosition and showAutoPenTip on
 * the UI thread. In that role the fields cache the last pen index, colour, size and stroke handle,
 * so icons are redrawn only on change. Built with no argument, the same fields hold an
 * open-addressing hash set with linear probing: owner is the table, layerId the mask, itemId the
 * grow threshold, frameId the count and velocity the load factor.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.android.sdk.pen.engine.SpenLayeredPaintingReplayListener;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer;
import app.prefs.PreferenceStores;
import app.util.Utils2;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;

  /**
   * Follows the live drawing replay: moves the pen indicator, updates its icon and shows the
   * auto pen settings tip. UI work is posted to the main thread via {@link ReplayProgressRunnable}.
   *
   * <p>Built with the no-argument constructor, the same fields instead back a small
   * open-addressing hash set ({@link #add}, {@link #removeAt}).
   */
  public final class StrokeReplayListener implements SpenLayeredPaintingReplayListener {
    // last pen size, or the load factor of the set
    public float velocity;
    // last pen index, or the index mask of the set
    public int layerId;
    // last stroke handle, or the resize threshold of the set
    public int itemId;
    // the live drawing activity, or the table of the set
    public Object owner;
    // last stroke color, or the element count of the set
    public int frameId;

    /**
     * numberOfLeadingZeros(15) is 28, so the table has 1 << (32 - 28) = 16 slots, with mask 15 and
     * threshold (int)(16 * 0.75) = 12; frameId starts at 0 as the element count.
     */
    public StrokeReplayListener() {
      velocity = 0.75F;
      int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
      layerId = capacity - 1;
      itemId = (int) (capacity * 0.75F);
      owner = new Object[capacity];
    }

    /**
     * The caches start at -1, so the first updatePenIcon call redraws both the icon and the
     * swatch, since pen indexes run from 0 to 11. A stroke handle of -1 would match the initial
     * itemId and be skipped.
     */
    public StrokeReplayListener(SpenLiveDrawingActivity activity) {
      owner = activity;
      velocity = -1.0F;
      layerId = -1;
      frameId = -1;
      itemId = -1;
    }

    /** Adds an element to the set, growing the table when the threshold is reached. */
    public final void add(Object element) {
      Object[] table = (Object[]) owner;
      int mask = this.layerId;
      // Multiplying by the golden-ratio constant spreads the hash codes.
      int hash = element.hashCode() * -1640531527;
      // Folding the upper 16 bits into the lower ones lets the mask draw on bits from the whole
      // product. A null element throws on hashCode.
      int index = (hash ^ hash >>> 16) & mask;
      Object existing = table[index];
      if (existing != null) {
        if (existing.equals(element)) {
          return;
        }
        // This is a linear probe that wraps via the mask. It always ends, because the table grows
        // once the count reaches three quarters of its length, so an empty slot always remains. An
        // element that is already present returns without being counted again.
        while (true) {
          index = (index + 1) & mask;
          existing = table[index];
          if (existing == null) {
            break;
          }
          if (existing.equals(element)) {
            return;
          }
        }
      }
      table[index] = element;
      // frameId counts elements, and reaching itemId doubles the table: with 16 slots, adding the
      // 12th element grows it to 32 with mask 31 and threshold 24.
      int size = frameId + 1;
      frameId = size;
      if (size >= itemId) {
        Object[] oldTable = (Object[]) owner;
        int position = oldTable.length;
        int newLength = position << 1;
        int newMask = newLength - 1;
        Object[] newTable = new Object[newLength];
        // Walks the old table from the end, skipping empty slots, until all size elements are
        // moved. Each is rehashed with the new mask and placed by probing, with no equality check
        // because the elements are already distinct.
        for (int remaining = size; remaining != 0; remaining--) {
          Object moved;
          do {
            position--;
            moved = oldTable[position];
          } while (moved == null);
          int movedHash = moved.hashCode() * -1640531527;
          int slot = (movedHash ^ movedHash >>> 16) & newMask;
          while (newTable[slot] != null) {
            slot = (slot + 1) & newMask;
          }
          newTable[slot] = oldTable[position];
        }
        this.layerId = newMask;
        itemId = (int) (newLength * velocity);
        owner = newTable;
      }
    }

    /**
     * windowId serves as the point index into the stroke's X and Y arrays, so it must be below
     * their length. Point coordinates are scaled by the positioner's scale and content scale, then
     * shifted by the activity's content offsets.
     */
    public final void updatePenViewPosition(
        SpenObjectStroke stroke, int windowId) {
      // Starting point coordinates.
      float startX = stroke.getXPoints()[windowId];
      float startY = stroke.getYPoints()[windowId];
      boolean isEraser = stroke.getPenName().equals("com.samsung.android.sdk.pen.pen.preload.Eraser");
      SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) owner;
      View penView = activity.binding.liveDrawingSubMenuLayout.penView;

      float penW = penView.getMeasuredWidth();
      float penH = penView.getMeasuredHeight();
      float halfW = penW / 2.0F;

      float scaledX =
          startX * activity.replayView.getPositioner().getScale()
              * activity.replayView.getPositioner().getContentScale();
      float x;
      if (isEraser) {
        // Eraser: offset by half the icon width.
        x = scaledX - halfW + activity.contentOffsetX;
      } else {
        // Other pens: shift by cos(45) times the icon halves.
        float shiftedX = scaledX - halfW * (float) Math.cos(Math.toRadians(45.0));
        // For a 40 by 80 icon, halfW is 20 and cos 45 is about 0.707. That gives x = scaledX -
        // 14.1 + 28.3 + contentOffsetX, about scaledX + 14.1 + contentOffsetX.
        float tipX = penH / 2.0F * (float) Math.cos(Math.toRadians(45.0)) + shiftedX;
        x = activity.contentOffsetX + tipX;
      }
      penView.setX(x);

      float scaledY =
          startY * activity.replayView.getPositioner().getScale()
              * activity.replayView.getPositioner().getContentScale();
      float base;
      float offset;
      // The eraser subtracts half the icon width on the vertical axis too, not half the height.
      if (isEraser) {
        base = scaledY - halfW;
        offset = activity.contentOffsetY;
      } else {
        float shiftedY = halfW * (float) Math.cos(Math.toRadians(45.0)) + scaledY;
        offset = android.support.v4.media.a_2.a((float) Math.cos(Math.toRadians(45.0)), 1.5F, penH, shiftedY);
        base = activity.contentOffsetY;
      }
      penView.setY(base + offset);
    }

    public final void updatePenIcon(
        SpenObjectStroke stroke, int itemId) {
      // itemId is the stroke handle. The same handle as last time returns at once, so repeated
      // progress ticks within one stroke do no icon work.
      if (this.itemId == itemId) {
        return;
      }
      this.itemId = itemId;
      final int color = stroke.getColor();
      final float penSize = stroke.getPenSize();
      final String penName = stroke.getPenName();
      String[] brushNames = Utils2.BRUSH_CLASS_NAMES;
      int selectedPen = 0;

      // Only the first 12 brush class names are checked, ignoring case, so BRUSH_CLASS_NAMES must
      // hold at least 12 entries; an unknown pen name keeps index 0.
      for (int i = 0; i < 12; i++) {
        if (brushNames[i].equalsIgnoreCase(penName)) {
          selectedPen = i;
          break;
        }
      }
      SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) owner;
      // This eraser check is case-sensitive, unlike the brush lookup above.
      if (penName.equals("com.samsung.android.sdk.pen.pen.preload.Eraser")) {
        if (this.layerId != selectedPen) {
          // Hide the colour swatch for the eraser.
          activity.binding.liveDrawingSubMenuLayout.penColorIcon.setVisibility(View.GONE);
        }
        // Each redraw happens only on a change: the eraser icon on a new pen index or size, and
        // the brush swatch tint on a new pen index or colour, compared with the caches written at
        // the end.
        if (this.layerId != selectedPen || this.velocity != penSize) {
          activity.binding
              .liveDrawingSubMenuLayout
              .penIcon
              .setImageDrawable(activity.toolTip.getDrawableEraserImage(penSize));
        }
      } else {
        if (this.layerId != selectedPen) {
          activity.binding
              .liveDrawingSubMenuLayout
              .penIcon
              .setImageResource(Utils2.BRUSH_ICON_IDS[selectedPen]);
          activity.binding
              .liveDrawingSubMenuLayout
              .penColorIcon
              .setImageResource(Utils2.BRUSH_COLOR_AREA_IDS[selectedPen]);
          activity.binding.liveDrawingSubMenuLayout.penColorIcon.setVisibility(View.VISIBLE);
        }
        if (this.layerId != selectedPen || this.frameId != color) {
          activity.binding
              .liveDrawingSubMenuLayout
              .penColorIcon
              .setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
      }
      // The caches are written for the eraser as well, so the next stroke is compared against this
      // one.
      this.layerId = selectedPen;
      this.frameId = color;
      this.velocity = penSize;
    }

    /**
     * Runs only with auto stop settings on. It compares the stroke at handle itemId with the one
     * at itemId + 1, and acts only when both exist and differ in colour, size or pen name
     * (ignoring case), and playback is supported.
     */
    public final void showAutoPenTip(int itemId, int windowId) {
      SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) owner;
      if (SpenLiveDrawingActivity.isAutoStopSettings()) {
        SpenObjectStroke currentStroke =
            activity.getStrokeByHandle(itemId);
        SpenObjectStroke nextStroke =
            activity.getStrokeByHandle(itemId + 1);
        boolean differFromNextStroke =
            currentStroke != null
                && nextStroke != null
                && (currentStroke.getColor() != nextStroke.getColor()
                || currentStroke.getPenSize() != nextStroke.getPenSize()
                || !currentStroke.getPenName().equalsIgnoreCase(nextStroke.getPenName()));
        if (differFromNextStroke && activity.isPlaybackSupported()) {
          // Near the end of a stroke, slow the replay down.
          if (currentStroke.getXPoints().length - windowId <= 250) {
            activity.replayView.setReplaySpeed(1);
          }

          // At the last point of the stroke, show the tip (once) and pause playback.
          if (currentStroke.getXPoints().length - 1 == windowId) {
            // The tip needs all of these: no palm rejection popup due, a pen setting view whose
            // pen and colour align both equal 3, and the preference still set. Clearing the
            // preference afterwards stops later shows.
            boolean showTip =
                !(ViewUtils.shouldShowPalmRejectionPopup(activity, activity.spenSupported)
                    || activity.penSettingView == null
                    || activity.penSettingView.penAlign != 3
                    || activity.penSettingView.colorAlign != 3
                    || !PreferenceStores.settingPreferences.getBoolean("IS_AUTO_PEN_SETTING_TIP_NEEDED", true));
            if (showTip) {
              activity.binding.autoPenSettingTip.setText(
                  activity.getResources().getString(R.string.auto_pen_settings_bubble_tip));
              View autoPenSettingTip = activity.binding.autoPenSettingTip;
              // The left margin centres the pen colour view's width on the screen: a 1080-pixel
              // screen and a 600-pixel view give 240.
              final int marginLeft =
                  (ViewUtils.getScreenWidthPx(activity)
                      - activity.penSettingView.getPenColorViewWidth())
                      / 2;
              final int marginTop =
                  activity.penSettingView.getPenViewHeight()
                      + activity.getResources().getDimensionPixelSize(R.dimen.auto_pen_settings_bubble_tip_margin_top);
              final ViewGroup.MarginLayoutParams lp =
                  (ViewGroup.MarginLayoutParams) autoPenSettingTip.getLayoutParams();
              lp.setMargins(marginLeft, marginTop, 0, 0);
              autoPenSettingTip.setLayoutParams(lp);
              activity.binding.autoPenSettingTip.setVisibility(View.VISIBLE);
              activity.binding.canvasContainer.setBubbleTip(
                  activity.binding.autoPenSettingTip,
                  UserInputDetectContainer.BubbleTipType.AUTO_PEN_SETTING);

              PreferenceStores.settingPreferences.putBoolean("IS_AUTO_PEN_SETTING_TIP_NEEDED", false);
            }

            // Any pending tip runnable is removed before scheduleDrawAlongTip, whether or not the
            // bubble tip was shown.
            if (activity.tipRunnable != null && activity.tipHandler != null) {
              activity.tipHandler.removeCallbacks(activity.tipRunnable);
            }
            activity.scheduleDrawAlongTip();
            activity.pausePlayback();
            // After pausing, the speed is reset to playSpeed, undoing the slow-down to 1 set near
            // the stroke's end.
            activity.replayView.setReplaySpeed(activity.playSpeed);
          }
        }
      }
    }

    /** Removes the element at {@code index}, shifting back later entries of its probe chain. */
    public final void removeAt(int index, int mask, Object[] table) {
      // Backward-shift deletion: the count drops first, then each later entry of the probe run
      // moves into the hole unless its home slot lies cyclically after the hole and at or before
      // the entry's slot. The run ends at the first empty slot, which clears the final hole so
      // lookups still find every moved entry.
      frameId--;
      while (true) {
        int next = index + 1;
        while (true) {
          next &= mask;
          Object entry = table[next];
          if (entry == null) {
            table[index] = null;
            return;
          }
          int hash = entry.hashCode() * -1640531527;
          int home = (hash ^ hash >>> 16) & mask;
          // With mask 15 and the hole at 3, an entry at 4 whose home is 2 moves into 3, while an
          // entry at 4 whose home is 4 stays, as it already sits at home.
          if (index <= next ? index >= home || home > next : index >= home && home > next) {
            table[index] = entry;
            index = next;
            break;
          }
          next++;
        }
      }
    }

    @Override
    public final void onCompleted() {
      // Posted with zero delay to the main looper, so it runs after the main thread's current work
      // rather than inline on the calling thread.
      new Handler(Looper.getMainLooper())
          .postDelayed(
              () -> {
                SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) owner;
                View wrapper2 = activity.binding.subMenu.pausedLayout;
                // Resumes the draw action only while the sub menu's paused controls are invisible,
                // as showPauseState leaves them while the replay plays, and a pen setting view exists.
                if (wrapper2.getVisibility() == View.INVISIBLE && activity.penSettingView != null) {
                  activity.binding.autoPenSettingTip.setVisibility(View.GONE);
                  activity.binding.canvasContainer.removeBubbleTip(activity.binding.autoPenSettingTip);
                  // Inside the lambda, this is the listener, which DispatchRunnable receives
                  // together with kind 26.
                  new DispatchRunnable(this, 26).run();
                }
              },
              0L);
    }

    @Override
    public final void onProgressChanged(int progress, int totalProgress, int itemId, int windowId) {
      // The stroke is looked up before posting and handed to ReplayProgressRunnable. That
      // runnable's catch does not cover a failing cast here. windowId becomes the runnable's point
      // index.
      SpenObjectStroke stroke =
          (SpenObjectStroke) ((SpenLiveDrawingActivity) owner).replayDoc.getObjectByRuntimeHandle(itemId);
      ((SpenLiveDrawingActivity) owner).runOnUiThread(
          new ReplayProgressRunnable(this, progress, stroke, itemId, windowId));
    }

  }
