/*
 * Carries out the dialog's layer actions on the selected or current layer, through the presenter
 * and drawing model reached from host.listener. The mask, drop shadow, lock and visibility toggles
 * flip a flag on host, refresh the dialog's buttons and leave the dialog open. Clear, delete,
 * merge, merge all, duplicate, transform, flip, camera and gallery end with host.dismissDialog,
 * even when there is no listener or presenter. Edits made straight on the document are followed by
 * a commitHistory call. Merge wraps its steps in beginHistory and endHistory as one history group.
 */
package app.canvassize

import android.app.Activity
import android.graphics.RectF
import android.view.View
import analytics.AnalyticsTracker
import app.brush.db.BrushWriter
import app.canvas.HoverExitHandler
import app.prefs.PenLog
import app.prefs.PreferenceStores
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo
import com.privivik.pen.R
import com.talriren.pen.common.tools.PLog.LogCategory
import com.talriren.pen.model.LayerItem
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListCallback
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerRemoveTask
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer

/**
 * Handles clicks for one action of the layer action dialog. actionId picks the branch, and any id
 * not matched below falls through to the visibility toggle. Every branch reaches the layout by
 * casting host.listener to LayerListCallback, so a listener of another type throws
 * ClassCastException.
 */
class LayerActionClickListener(
    val host: LayerActionDialog,
    val actionId: Int
) : View.OnClickListener {

    /**
     * When the listener or presenter is null, a branch still does any host updates and the dismiss
     * that sit outside those checks.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // The dialog flag flips first, so its button shows the new state even with no
                // selected layer. The layer then gets a copy of that flag rather than being
                // toggled on its own.
                host.maskEnabled = !host.maskEnabled
                host.updateMaskButton()
                val listener = host.listener
                if (listener != null) {
                    val enabled = host.maskEnabled
                    val layout = (listener as LayerListCallback).layout
                    val layer = layout.layerAdapter?.getSelectedLayer()
                    if (layer != null) {
                        // Set on the list item before the document call. If that call throws, the
                        // item keeps the new value and the error is only printed.
                        layer.isAlphaLocked = enabled

                        val p = layout.presenter
                        if (p != null) {
                            try {
                                val sess = p.drawingModel.session
                                if (sess != null) {
                                    val layerState = sess.layerState
                                    if (layerState != null) {
                                        // With a null doc the lock is skipped, but commitHistory
                                        // still runs with a fresh info object.
                                        layerState.doc?.setLayerAlphaLock(layer.layerId, enabled)
                                        val commit = SpenHistoryUpdateInfo()
                                        sess.commitHistory(commit)
                                    }
                                }
                                (p.layerView as LayerListLayout).updateLayer(layer)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        // Only turning the mask on is reported.
                        if (enabled) {
                            AnalyticsTracker.sendEvent("DrawingTool", "ENABLE_LAYER_MASK", null)
                        }
                    }
                }
            }
            1 -> {
                val listener = host.listener
                if (listener != null) {
                    val p = (listener as LayerListCallback).layout.presenter
                    if (p != null) {
                        val layerView = p.layerView
                        try {
                            val session = p.drawingModel.session
                            if (session != null) {
                                val layerState = session.layerState
                                if (layerState != null) {
                                    // After the surface view clears the layer, BrushWriter is
                                    // built with one HoverExitHandler for the session and saves a
                                    // second one. The two differ only in their second argument.
                                    layerState.surfaceView?.clearCurrentLayer()
                                    val commitInfo = HoverExitHandler(session, 2)
                                    val writer = BrushWriter(commitInfo)
                                    val historyInfo = HoverExitHandler(session, 1)
                                    writer.save(historyInfo)
                                }
                            }
                            val layout = layerView as LayerListLayout
                            // Clear posts LayerRemoveTask with 1 through runOnUi, and delete posts
                            // it with 0.
                            layout.runOnUi(LayerRemoveTask(layout, 1))
                        } catch (ex: Exception) {
                            (layerView as LayerListLayout).showMessage(R.string.drawing_error_message_for_clear)
                            // The error message shows first, then the trace is printed. The event
                            // below is sent either way.
                            ex.printStackTrace()
                        }
                    }
                    AnalyticsTracker.sendEvent("DrawingTool", "ERASE_ALL", null)
                }
                // Dismissed whether or not a listener exists.
                host.dismissDialog()
            }
            2 -> {
                val listener = host.listener
                if (listener != null) {
                    val p = (listener as LayerListCallback).layout.presenter
                    if (p != null) {
                        val layerView = p.layerView
                        val drawingModel = p.drawingModel
                        try {
                            // The index is read before removeLayer, while the current id still
                            // maps to a position.
                            val currentLayerId = drawingModel.getCurrentLayerId()
                            var layerIndex = drawingModel.getLayerIndex(currentLayerId)
                            drawingModel.session?.layerState?.doc?.removeLayer(currentLayerId)
                            val commitInfo = SpenHistoryUpdateInfo()
                            drawingModel.session?.commitHistory(commitInfo)
                            val layout = layerView as LayerListLayout
                            layout.runOnUi(LayerRemoveTask(layout, 0))
                            // The removed layer was the top one, so select the layer below it
                            if (layerIndex == drawingModel.getLayerCount()) {
                                // Example: with 3 layers and index 2 removed, the count drops to 2
                                // and equals the index, so index 1 is selected. Removing index 0
                                // leaves 2 layers and keeps index 0, now the layer that was at
                                // index 1.
                                layerIndex--
                                p.setCurrentLayerIndex(layerIndex)
                            } else {
                                p.setCurrentLayerIndex(layerIndex)
                            }
                            // Refreshes the layer buttons once the new selection is set.
                            p.updateLayerButtons()
                        } catch (ex: Exception) {
                            (layerView as LayerListLayout).showMessage(R.string.drawing_error_message_for_delete)
                            ex.printStackTrace()
                        }
                    }
                    AnalyticsTracker.sendEvent("DrawingTool", "DELETE_LAYER", null)
                }
                host.dismissDialog()
            }
            3 -> {
                val listener = host.listener
                if (listener != null) {
                    val p = (listener as LayerListCallback).layout.presenter
                    if (p != null) {
                        val model = p.drawingModel
                        // If beginHistory fails, nothing is merged, no error shows and endHistory
                        // is not called. The event is still sent and the dialog dismissed.
                        val success = model.beginHistory()
                        val category = LogCategory.COMMON
                        val tag = LayerPresenter.LOG_TAG
                        PenLog.d(tag, category, "isHistoryGroupCreated = $success")
                        if (success) {
                            val layerView = p.layerView
                            try {
                                // Raised only around appendLayer and the merge. The finally block
                                // resets it on every path, including when an exception is thrown.
                                model.allowExtraLayer = true
                                val destLayer = p.appendLayer()
                                if (destLayer == null) {
                                    (layerView as LayerListLayout).showMessage(R.string.drawing_error_message_for_merge)
                                    PenLog.e(tag, category, "destLayer is NULL")
                                } else {
                                    // Merge the current layer and the one below it into the new layer
                                    val currentLayerId = model.getCurrentLayerId()
                                    // Example: a current layer at index 3 gives belowIndex 2. If
                                    // the document chain is null, belowLayerId falls back to -1.
                                    val belowIndex = model.getLayerIndex(currentLayerId) - 1
                                    val belowLayerId = model.session?.layerState?.doc?.getLayerIdByIndex(belowIndex) ?: -1

                                    // moveLayer receives the appended layer's index and belowIndex
                                    // before the two source layers are merged into it.
                                    p.moveLayer(destLayer.index, belowIndex)
                                    val destLayerId = destLayer.layerId
                                    model.mergeLayers(destLayerId, intArrayOf(currentLayerId, belowLayerId))
                                    p.updateLayerList()
                                    // The merged layer's index is looked up again, because the
                                    // list changed during the merge.
                                    p.setCurrentLayerIndex(model.getLayerIndex(destLayerId))
                                    p.updateLayerButtons()
                                }
                            } catch (ex: Exception) {
                                (layerView as LayerListLayout).showMessage(R.string.drawing_error_message_for_merge)
                                ex.printStackTrace()
                            } finally {
                                model.allowExtraLayer = false
                            }

                            // Runs after the try, so the group is closed whether the merge
                            // succeeded, failed to append or threw.
                            val closed = model.endHistory()
                            PenLog.d(tag, LogCategory.COMMON, "isHistoryGroupClosed = $closed")
                        }
                    }
                    AnalyticsTracker.sendEvent("DrawingTool", "MERGE_LAYERS", null)
                }
                host.dismissDialog()
            }
            4 -> {
                val listener = host.listener
                if (listener != null) {
                    val p = (listener as LayerListCallback).layout.presenter
                    if (p != null) {
                        val model = p.drawingModel
                        // The current index is compared against adapter positions in the loop
                        // below.
                        val currentIndex = model.getLayerIndex(model.getCurrentLayerId())
                        val layout = p.layerView as LayerListLayout

                        // Look for a locked layer other than the current one
                        var hasLockedLayer = false
                        // If the adapter or its list is null, no lock is found and the merge goes
                        // ahead.
                        val layers = layout.layerAdapter?.layers
                        if (layers != null) {
                            val size = layers.size
                            for (i in 0 until size) {
                                // The current layer is skipped, so a lock on that layer alone does
                                // not stop the merge.
                                if (currentIndex != i && layers[i].isLocked) {
                                    hasLockedLayer = true
                                    break
                                }
                            }
                        }

                        if (hasLockedLayer) {
                            // A locked layer anywhere else shows the limit dialog instead of
                            // merging.
                            layout.showLimitDialog()
                        } else {
                            p.mergeLayers()
                        }
                    }
                    AnalyticsTracker.sendEvent("DrawingTool", "MERGE_ALL_LAYERS", null)
                }
                host.dismissDialog()
            }
            5 -> {
                val listener = host.listener
                if (listener != null) {
                    val p = (listener as LayerListCallback).layout.presenter
                    if (p != null) {
                        // Sign-in state is passed to canAddLayer. When that returns false, the
                        // branch calls p.addLayer instead of copying.
                        val canCopy = AccountModel.isSignedIn()
                        val model = p.drawingModel

                        if (model.canAddLayer(canCopy)) {
                            val srcId = model.getCurrentLayerId()
                            val session = model.session
                            var newLayer: LayerItem? = null
                            if (session != null) {
                                val layerState = session.layerState
                                if (layerState != null) {
                                    // Copy the current layer directly above itself
                                    var newLayerId = -1
                                    try {
                                        if (layerState.doc != null && layerState.surfaceView != null) {
                                            // The new id is taken first. The copy is inserted at
                                            // layerIndex + 1, so a source at index 2 puts the copy
                                            // at index 3.
                                            newLayerId = layerState.nextLayerId()
                                            val layerIndex = layerState.doc!!.getLayerIndex(srcId)
                                            layerState.doc!!.duplicateLayers(layerIndex + 1, intArrayOf(srcId), intArrayOf(newLayerId))
                                            val info = SpenHistoryUpdateInfo()
                                            info.layerId = newLayerId
                                            info.undoFile = ""
                                            info.redoFile = layerState.surfaceView!!.requestUndoRedoFile(srcId)
                                            val width = layerState.doc!!.width.toFloat()
                                            // updateRect spans the whole document, so a 1000 by
                                            // 800 document gives RectF(0, 0, 1000, 800).
                                            info.updateRect = RectF(0.0f, 0.0f, width, layerState.doc!!.height.toFloat())
                                            layerState.doc!!.commitHistory(info)
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        // A throw anywhere in the block resets the id to -1, even
                                        // one raised after duplicateLayers. A null doc or surface
                                        // view also leaves it at -1. Either way no item is built
                                        // and the duplicate error shows.
                                        newLayerId = -1
                                    }
                                    if (newLayerId != -1) {
                                        // Only a successful copy sets the pending state and builds
                                        // its LayerItem.
                                        session.setPendingState(true)
                                        newLayer = layerState.buildLayerInfo(newLayerId)
                                    }
                                }
                            }

                            val layerView = p.layerView
                            var ok = false
                            if (newLayer == null) {
                                PenLog.d(LayerPresenter.LOG_TAG, LogCategory.COMMON, "newLayerItem is NULL.")
                            } else {
                                val newIndex = newLayer.index
                                p.setCurrentLayerIndex(newIndex)
                                // The list holds the copy before it scrolls to it (a row past
                                // the list's end is no scroll target).
                                p.updateLayerList()
                                (layerView as LayerListLayout).scrollToPosition(newIndex)
                                p.updateLayerList()
                                p.updateLayerButtons()
                                ok = true
                            }

                            // Reached when the copy failed or the session or layer state was null.
                            if (!ok) {
                                (layerView as LayerListLayout).showMessage(R.string.drawing_error_message_for_duplicate)
                            }
                        } else {
                            // Taken when canAddLayer returns false, so a plain layer is added and
                            // no error shows.
                            p.addLayer()
                        }
                    }
                    AnalyticsTracker.sendEvent("DrawingTool", "DUPLICATE_LAYER", null)
                }
                host.dismissDialog()
            }
            6 -> {
                val listener = host.listener
                if (listener != null) {
                    val presenterContract = (listener as LayerListCallback).layout.presenterContract
                    if (presenterContract != null) {
                        // The cast throws when presenterContract is another type.
                        val drawingPresenter = presenterContract as ProDrawingPresenter
                        // Pending changes are settled before the call below.
                        drawingPresenter.hasPendingChanges()
                        // Nothing runs when getActivity returns an empty Optional.
                        drawingPresenter.getActivity().ifPresent(DrawingEventConsumer(drawingPresenter, 11))
                    }
                    AnalyticsTracker.sendEvent("DrawingTool", "TRANSFORM_LAYER", null)
                }
                host.dismissDialog()
            }
            7 -> {
                val listener = host.listener
                if (listener != null) {
                    (listener as LayerListCallback).layout.presenter?.flipCurrentLayer(false)
                }
                // Clears this action's new badge in settings and on fifthActionLayout. This runs
                // even when there is no listener.
                PreferenceStores.settingPreferences.putBoolean("KEY_IS_NEW_BADGE_IN_LAYER_ACTION_DIALOG_FLIP_VERTICAL", false)
                host.binding.fifthActionLayout.setNewBadgeVisibility(false)
                host.dismissDialog()
            }
            8 -> {
                val listener = host.listener
                if (listener != null) {
                    (listener as LayerListCallback).layout.presenter?.flipCurrentLayer(true)
                }
                // Here flipCurrentLayer(true) pairs with the horizontal badge key and
                // fourthActionLayout. Action 7 passes false with the vertical key and
                // fifthActionLayout.
                PreferenceStores.settingPreferences.putBoolean("KEY_IS_NEW_BADGE_IN_LAYER_ACTION_DIALOG_FLIP_HORIZONTAL", false)
                host.binding.fourthActionLayout.setNewBadgeVisibility(false)
                host.dismissDialog()
            }
            9 -> {
                val listener = host.listener
                if (listener != null) {
                    val layout = (listener as LayerListCallback).layout
                    val contract = layout.presenterContract
                    // The camera opens only when the presenter is a ProDrawingPresenter whose
                    // hasReference is true; otherwise a plain layer is added. A presenter of
                    // another type throws here.
                    if (contract != null && (contract as ProDrawingPresenter).hasReference()) {
                        val context = layout.context
                        // The layout's context must be an Activity for this cast to succeed.
                        ImageChooserManager.pool.from(context as Activity)
                            .loadLabel(ImageChooserDialogFragment.DIALOG_MODE.PHOTO_DRAWING)
                    } else {
                        // Also reached when presenterContract is null. A null presenter then does
                        // nothing.
                        layout.presenter?.addLayer()
                    }
                }
                host.dismissDialog()
            }
            10 -> {
                // Same order as the mask toggle: the host flag flips first, then the layer gets a
                // copy of it.
                host.shadowEnabled = !host.shadowEnabled
                host.updateDropShadowButton()
                val listener = host.listener
                if (listener != null) {
                    val enabled = host.shadowEnabled
                    val layout = (listener as LayerListCallback).layout
                    val layer = layout.layerAdapter?.getSelectedLayer()
                    if (layer != null) {
                        layer.hasShadow = enabled

                        val p = layout.presenter
                        if (p != null) {
                            try {
                                // Receives the layer after hasShadow has been set on it.
                                p.drawingModel.applyLayerShadow(layer)
                                (p.layerView as LayerListLayout).updateLayer(layer)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        if (enabled) {
                            // Only turning the shadow on is reported.
                            AnalyticsTracker.sendEvent("DrawingTool", "ENABLE_DROP_SHADOW", null)
                        }
                    }
                }
            }
            11 -> {
                val listener = host.listener
                if (listener != null) {
                    val layout = (listener as LayerListCallback).layout
                    val contract = layout.presenterContract
                    // The gallery opens only when the presenter is a ProDrawingPresenter whose
                    // hasReference is true; otherwise a plain layer is added.
                    if (contract != null && (contract as ProDrawingPresenter).hasReference()) {
                        val context = layout.context
                        // The same check as the camera action, but this one calls openImageSource
                        // where that one calls loadLabel.
                        ImageChooserManager.pool.from(context as Activity)
                            .openImageSource(ImageChooserDialogFragment.DIALOG_MODE.PHOTO_DRAWING)
                    } else {
                        layout.presenter?.addLayer()
                    }
                }
                host.dismissDialog()
            }
            12 -> {
                // Unlike mask and shadow, the dialog flag and the layer's flag are each negated on
                // their own. They match after the click only if they matched before it.
                host.locked = !host.locked
                host.refreshLayerControls()
                val listener = host.listener
                if (listener != null) {
                    val layout = (listener as LayerListCallback).layout
                    val layer = layout.layerAdapter?.getSelectedLayer()
                    if (layer != null) {
                        layer.isLocked = !layer.isLocked
                        // The presenter is told of the new lock state only when a layer is
                        // selected.
                        layout.presenter?.updateLayerLocked(layer)
                    }
                }
            }
            else -> {
                // Any actionId outside 0 to 12, negative ones included, lands here and toggles
                // visibility.
                host.layerVisible = !host.layerVisible
                host.refreshLayerControls()
                val listener = host.listener
                if (listener != null) {
                    val layout = (listener as LayerListCallback).layout
                    val layer = layout.layerAdapter?.getSelectedLayer()
                    if (layer != null) {
                        layer.isVisible = !layer.isVisible
                        layout.presenter?.updateLayerVisible(layer)
                    }
                }
            }
        }
    }

}
