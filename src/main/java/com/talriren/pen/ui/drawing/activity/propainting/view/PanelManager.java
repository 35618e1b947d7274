/*
 * Keeps one manager per Context. Each manager maps every registered drag handle to its panel and
 * decides which panel is drawn in front when a panel is touched or shown. registerPanel adds a
 * handle and installs a touch listener on it. dispatchTouch, called from the panels, runs the hit
 * checkers over the map, then raises the chosen panel and recolours handles through
 * HandleColorUpdater. Last, it runs and empties pendingCallbacks.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.DispatchConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PanelManager {
    /**
     * Weak keys let a manager be dropped once its Context is no longer strongly reachable; every
     * lookup locks on this map.
     */
    public static final WeakHashMap instances = new WeakHashMap();
    public int frontZ;
    /**
     * The key is the handle view and the value is its panel; one panel may sit under several
     * handles.
     */
    public final HashMap panelsByHandle = new HashMap();
    public final ArrayList pendingCallbacks = new ArrayList();

    // Hit test in screen coordinates; a missing event counts as a hit
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (event == null) {
            return true;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int[] viewLoc = new int[2];
        int[] windowLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        view.getLocationInWindow(windowLoc);
        // getGlobalVisibleRect gives window-relative bounds, so the window's screen offset is
        // added before comparing with raw screen coordinates. A view at window x 100 that is at
        // screen x 140 shifts rect.left by 40.
        rect.left += viewLoc[0] - windowLoc[0];
        rect.right += viewLoc[0] - windowLoc[0];
        rect.top += viewLoc[1] - windowLoc[1];
        rect.bottom += viewLoc[1] - windowLoc[1];
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public PanelManager() {
    }

    public static PanelManager getInstance(Context context) {
        WeakHashMap weakHashMap = instances;
        synchronized (weakHashMap) {
            PanelManager panelManager = (PanelManager)weakHashMap.get(context);
            if (panelManager == null) {
                panelManager = new PanelManager();
                weakHashMap.put(context, panelManager);
            }
            return panelManager;
        }
    }

    // Brings the panel to the front; when checking, only if no front panel was hit and its own handle was
    public final void dispatchTouch(MotionEvent event, View panel, boolean check) {
        // Unregistered panels are ignored. A panel already in front returns early unless callbacks
        // are waiting.
        if (!panelsByHandle.containsValue(panel)) return;
        boolean isFront = panel.getZ() == frontZ;
        if (isFront && pendingCallbacks.isEmpty()) return;

        // With check set, the touch must miss every visible front-panel handle and hit a visible
        // handle of this panel. A null event counts as inside for both tests.
        if (check) {
            boolean hit = false;
            AtomicBoolean flag = new AtomicBoolean(false);

            panelsByHandle.forEach(new TopPanelTouchChecker(this, event, flag));

            if (!flag.get()) {
                AtomicBoolean targetHit = new AtomicBoolean(false);
                panelsByHandle.forEach(new TouchHitChecker(this, panel, event, targetHit));
                hit = targetHit.get();
            }
            if (!hit) return;
        }
        panelsByHandle.forEach(new HandleColorUpdater(this, panel));
        ArrayList arrayList = pendingCallbacks;

        // Callbacks run only after the panels are reordered, and the list is then cleared so each
        // callback runs once.
        arrayList.forEach(new DispatchConsumer(6));
        arrayList.clear();
    }

    public final void registerPanel(View panel, View handle) {
        // Registering the same handle again replaces its panel in the map.
        panelsByHandle.put(handle, panel);
        handle.setOnTouchListener(new com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener(panel, 12));
    }
}
