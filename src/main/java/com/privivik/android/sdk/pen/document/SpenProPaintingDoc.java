package com.privivik.android.sdk.pen.document;

import android.content.Context;
import android.graphics.PointF;

import com.privivik.android.sdk.pen.SpenError;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerChangedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerInsertedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenObjectChangedInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 *
 * This class is used to process a Drawing Document called PaintingDoc.<br>
 * It provides file, layer, object and undo operations.
 */
public final class SpenProPaintingDoc {
    /**
     * Document handle. Starts at 0 and is set to -1 only by close, discard and finalize. A value
     * of -1 makes close and discard return early, and equals and hashCode are derived from it.
     */
    private long mHandle = 0;
    private int ProPaintingDoc_ConstructNew(String internalFolderPath, int width, int height) { return SpenProPaintingDocNative.ProPaintingDoc_ConstructNew(this, internalFolderPath, width, height); }
    private int ProPaintingDoc_ConstructLoad(String internalFolderPath, String filePath, int mode) { return SpenProPaintingDocNative.ProPaintingDoc_ConstructLoad(this, internalFolderPath, filePath, mode); }
    /**
     * Static because isValid must work without a constructed document.
     */
    private static boolean ProPaintingDoc_IsValid(String filePath) { return SpenProPaintingDocNative.ProPaintingDoc_IsValid(filePath); }
    private void ProPaintingDoc_finalize() { SpenProPaintingDocNative.ProPaintingDoc_finalize(this); }

    private boolean ProPaintingDoc_SetBackgroundColor(int color) { return SpenProPaintingDocNative.ProPaintingDoc_SetBackgroundColor(this, color); }

    private int ProPaintingDoc_GetWidth() { return SpenProPaintingDocNative.ProPaintingDoc_GetWidth(this); }
    private int ProPaintingDoc_GetHeight() { return SpenProPaintingDocNative.ProPaintingDoc_GetHeight(this); }

    private int ProPaintingDoc_GetLayerCount() { return SpenProPaintingDocNative.ProPaintingDoc_GetLayerCount(this); }
    private int ProPaintingDoc_GetObjectCount(int layerId, boolean includeChild) { return SpenProPaintingDocNative.ProPaintingDoc_GetObjectCount(this, layerId, includeChild); }
    private int ProPaintingDoc_GetLayerIdByIndex(int layerIndex) { return SpenProPaintingDocNative.ProPaintingDoc_GetLayerIdByIndex(this, layerIndex); }
    private int ProPaintingDoc_GetLayerIndex(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_GetLayerIndex(this, layerId); }

    private boolean ProPaintingDoc_MoveLayerIndex(int layerId, int step) { return SpenProPaintingDocNative.ProPaintingDoc_MoveLayerIndex(this, layerId, step); }

    private boolean ProPaintingDoc_IsLayerHasDirtyBitmap(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_IsLayerHasDirtyBitmap(this, layerId); }

    private int ProPaintingDoc_GetCurrentLayerId() { return SpenProPaintingDocNative.ProPaintingDoc_GetCurrentLayerId(this); }
    private boolean ProPaintingDoc_SetCurrentLayer(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_SetCurrentLayer(this, layerId); }

    private boolean ProPaintingDoc_AppendLayer(int layerIndex) { return SpenProPaintingDocNative.ProPaintingDoc_AppendLayer(this, layerIndex); }
    private boolean ProPaintingDoc_MergeLayers(int destLayerId, int[] srcLayerIds) { return SpenProPaintingDocNative.ProPaintingDoc_MergeLayers(this, destLayerId, srcLayerIds); }
    private boolean ProPaintingDoc_DuplicateLayers(int destIndex, int[] layerIds, int[] outDuplicatedLayerId) { return SpenProPaintingDocNative.ProPaintingDoc_DuplicateLayers(this, destIndex, layerIds, outDuplicatedLayerId); }
    private boolean ProPaintingDoc_RemoveLayer(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_RemoveLayer(this, layerId); }

    private int ProPaintingDoc_GetLayerTransparency(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_GetLayerTransparency(this, layerId); }
    private boolean ProPaintingDoc_SetLayerTransparency(int layerId, int value) { return SpenProPaintingDocNative.ProPaintingDoc_SetLayerTransparency(this, layerId, value); }

    private boolean ProPaintingDoc_SetLayerShadowEffect(int layerId, ShadowEffect shadowEffect) { return SpenProPaintingDocNative.ProPaintingDoc_SetLayerShadowEffect(this, layerId, shadowEffect); }
    private boolean ProPaintingDoc_IsLayerShadowEffectVisible(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_IsLayerShadowEffectVisible(this, layerId); }
    private boolean ProPaintingDoc_SetLayerShadowEffectVisibility(int layerId, boolean value) { return SpenProPaintingDocNative.ProPaintingDoc_SetLayerShadowEffectVisibility(this, layerId, value); }

    private boolean ProPaintingDoc_IsLayerAlphaLock(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_IsLayerAlphaLock(this, layerId); }
    private boolean ProPaintingDoc_SetLayerAlphaLock(int layerId, boolean value) { return SpenProPaintingDocNative.ProPaintingDoc_SetLayerAlphaLock(this, layerId, value); }

    private boolean ProPaintingDoc_isLayerVisible(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_isLayerVisible(this, layerId); }
    private boolean ProPaintingDoc_setLayerVisibility(int layerId, boolean isVisible) { return SpenProPaintingDocNative.ProPaintingDoc_setLayerVisibility(this, layerId, isVisible); }

    private boolean ProPaintingDoc_GetLayerLockState(int layerId) { return SpenProPaintingDocNative.ProPaintingDoc_GetLayerLockState(this, layerId); }
    private boolean ProPaintingDoc_SetLayerLockState(int layerId, boolean value) { return SpenProPaintingDocNative.ProPaintingDoc_SetLayerLockState(this, layerId, value); }

    private boolean ProPaintingDoc_RegisterLayerEventListener(LayerEventListener listener) { return SpenProPaintingDocNative.ProPaintingDoc_RegisterLayerEventListener(this, listener); }
    private boolean ProPaintingDoc_DeregisterLayerEventListener(LayerEventListener listener) { return SpenProPaintingDocNative.ProPaintingDoc_DeregisterLayerEventListener(this, listener); }

    private boolean ProPaintingDoc_RegisterObjectEventListener(ObjectEventListener listener) { return SpenProPaintingDocNative.ProPaintingDoc_RegisterObjectEventListener(this, listener); }
    private boolean ProPaintingDoc_DeregisterObjectEventListener(ObjectEventListener listener) { return SpenProPaintingDocNative.ProPaintingDoc_DeregisterObjectEventListener(this, listener); }

    private boolean ProPaintingDoc_registerHistoryEventListener(HistoryEventListener listener) { return SpenProPaintingDocNative.ProPaintingDoc_registerHistoryEventListener(this, listener); }
    private boolean ProPaintingDoc_deregisterHistoryEventListener(HistoryEventListener listener) { return SpenProPaintingDocNative.ProPaintingDoc_deregisterHistoryEventListener(this, listener); }

    private boolean ProPaintingDoc_IsGroupingHistory() { return SpenProPaintingDocNative.ProPaintingDoc_IsGroupingHistory(this); }
    private boolean ProPaintingDoc_BeginHistoryGroup() { return SpenProPaintingDocNative.ProPaintingDoc_BeginHistoryGroup(this); }
    private boolean ProPaintingDoc_EndHistoryGroup() { return SpenProPaintingDocNative.ProPaintingDoc_EndHistoryGroup(this); }
    private boolean ProPaintingDoc_EndHistoryGroup2(SpenHistoryUpdateInfo updateInfo) { return SpenProPaintingDocNative.ProPaintingDoc_EndHistoryGroup2(this, updateInfo); }
    private boolean ProPaintingDoc_CancelHistoryGroup() { return SpenProPaintingDocNative.ProPaintingDoc_CancelHistoryGroup(this); }
    private void ProPaintingDoc_clearHistory() { SpenProPaintingDocNative.ProPaintingDoc_clearHistory(this); }
    private void ProPaintingDoc_clearRedoHistory() { SpenProPaintingDocNative.ProPaintingDoc_clearRedoHistory(this); }
    private boolean ProPaintingDoc_commitHistory(SpenHistoryUpdateInfo updateInfo) { return SpenProPaintingDocNative.ProPaintingDoc_commitHistory(this, updateInfo); }
    private boolean ProPaintingDoc_commitHistory2(SpenHistoryUpdateInfo[] updateInfo) { return SpenProPaintingDocNative.ProPaintingDoc_commitHistory2(this, updateInfo); }
    private boolean ProPaintingDoc_isUndoable() { return SpenProPaintingDocNative.ProPaintingDoc_isUndoable(this); }
    private boolean ProPaintingDoc_isRedoable() { return SpenProPaintingDocNative.ProPaintingDoc_isRedoable(this); }
    private SpenObjectBase ProPaintingDoc_GetObjectByRuntimeHandle(int handle) { return SpenProPaintingDocNative.ProPaintingDoc_GetObjectByRuntimeHandle(this, handle); }
    private SpenHistoryUpdateInfo[] ProPaintingDoc_undo() { return SpenProPaintingDocNative.ProPaintingDoc_undo(this); }
    private SpenHistoryUpdateInfo[] ProPaintingDoc_redo() { return SpenProPaintingDocNative.ProPaintingDoc_redo(this); }
    private SpenHistoryUpdateInfo[] ProPaintingDoc_undoAll() { return SpenProPaintingDocNative.ProPaintingDoc_undoAll(this); }
    private SpenHistoryUpdateInfo[] ProPaintingDoc_redoAll() { return SpenProPaintingDocNative.ProPaintingDoc_redoAll(this); }
    private boolean ProPaintingDoc_close(boolean isTerminate) { return SpenProPaintingDocNative.ProPaintingDoc_close(this, isTerminate); }
    private boolean ProPaintingDoc_save(String filePath) { return SpenProPaintingDocNative.ProPaintingDoc_save(this, filePath); }
    private boolean ProPaintingDoc_discard() { return SpenProPaintingDocNative.ProPaintingDoc_discard(this); }

    /**
     * Converts an error code read after a failed native call into an unchecked exception. Code 19
     * becomes SpenAlreadyClosedException naming this document, and every other code goes to
     * SpenError. Callers must read SpenError.getError() right after the failing call, before any
     * other native call.
     */
    private void throwUncheckedException(int error) {
        if (error == 19) {
            throw new SpenAlreadyClosedException("DrawProPaintingDoc(" + this + ") is already closed");
        } else {
            SpenError.ThrowUncheckedException(error);
        }
    }

    private SpenProPaintingDoc() {
    }

    /**
     * Creates an instance of SpenProPaintingDoc.<br>
     * If <code>tempFolderName</code> is <code>null</code> or "", a new PaintingDoc of the given size is created.
     * Otherwise the document at <code>tempFolderName</code> is loaded in writable mode.
     * @param context Context where the PaintingDoc is created.
     * @param width Width of PaintingDoc canvas.
     * @param height Height of PaintingDoc canvas.
     * @param tempFolderName Path of the document to load, or <code>null</code> or "" to create a new one.
     * @throws IOException
     */
    public SpenProPaintingDoc(Context context, int width, int height, String tempFolderName) throws IOException {
        boolean result;

        // A path that holds a document is loaded with MODE_WRITABLE (width and height ignored);
        // otherwise (null, "", or a temp folder) a new document of the given size is created.
        if (tempFolderName != null && 0 != tempFolderName.length() && isValid(tempFolderName)) {
            result = ProPaintingDoc_ConstructLoad(context.getFilesDir().getAbsolutePath(), tempFolderName, MODE_WRITABLE) != 0;
        } else {
            result = ProPaintingDoc_ConstructNew(context.getFilesDir().getAbsolutePath(), width, height) != 0;
        }
        // Native construction returns nonzero on success. On failure, code 11 surfaces as a
        // checked IOException, code 19 as SpenAlreadyClosedException, and anything else as an
        // unchecked exception.
        if (!result) {
            int error = SpenError.getError();
            if (error == 11) {
                throw new IOException();
            } else if (error == 19) {
                throw new SpenAlreadyClosedException("DrawProPaintingDoc(" + this + ") is already closed.");
            } else {
                SpenError.ThrowUncheckedException(SpenError.getError());
            }
        }
    }

    /**
     * Checks whether the file has a valid PaintingDoc format.
     * @param filePath PaintingDoc file path.
     * @return boolean returns true if the file path is for a PaintingDoc format, otherwise false.
     */
    public static boolean isValid(String filePath) {
        // Checks only the format of the file at the path; no document is opened.
        return ProPaintingDoc_IsValid(filePath);
    }

    /**
     * Creates an instance of SpenProPaintingDoc that loads an existing PaintingDoc.
     *
     * @param context Context where the PaintingDoc is created.
     * @param tempFolder Path of the document to load.
     * @param mode Open mode is selected from readOnly mode or writable mode.<br><br>{@link #MODE_READ_ONLY}<br>{@link #MODE_WRITABLE}
     * @throws IOException
     * @throws SpenUnsupportedTypeException If the file is not in the PaintingDoc file format.
     * @throws SpenUnsupportedVersionException
     */
    public SpenProPaintingDoc(Context context, String tempFolder, int mode) throws IOException,
            SpenUnsupportedTypeException, SpenUnsupportedVersionException {
        // The mode is passed through unchecked; the intended values are MODE_READ_ONLY and
        // MODE_WRITABLE.
        boolean result = ProPaintingDoc_ConstructLoad(context.getFilesDir().getAbsolutePath(), tempFolder, mode) != 0;

        // Same mapping as the other constructor, plus code 13, which becomes the checked
        // SpenUnsupportedTypeException.
        if (!result) {
            int error = SpenError.getError();
            if (error == 11) {
                throw new IOException();
            } else if (error == 13) {
                throw new SpenUnsupportedTypeException("E_UNSUPPORTED_TYPE : It does not correspond to the PaintingDoc file format");
            } else if (error == 19) {
                throw new SpenAlreadyClosedException("DrawProPaintingDoc(" + this + ") is already closed.");
            } else {
                SpenError.ThrowUncheckedException(SpenError.getError());
            }
        }
    }

    /**
     * Sets the background color.
     * @param color background color.
     */
    public void setBackgroundColor(int color) {
        if (!ProPaintingDoc_SetBackgroundColor(color)) {
            // Failure is reported through the shared error mapping, so a closed document raises
            // SpenAlreadyClosedException.
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Returns the width of the PaintingDoc canvas.
     * @return width of document canvas
     */
    public int getWidth() {
        return ProPaintingDoc_GetWidth();
    }

    /**
     * Returns the height of the PaintingDoc canvas.
     * @return height of document canvas
     */
    public int getHeight() {
        return ProPaintingDoc_GetHeight();
    }

    /**
     * Returns the total number of layers in the current PaintingDoc.
     * @return total number of layers in the current PaintingDoc.
     */
    public int getLayerCount() {
        return ProPaintingDoc_GetLayerCount();
    }

    /**
     * Moves a layer up or down the stack by a number of places.
     * @param layerId ID of the layer to be moved (the caller turns its index into this ID).
     * @param step places to go, negative to go down.
     */
    public void moveLayerIndex(int layerId, int step) {
        if (!ProPaintingDoc_MoveLayerIndex(layerId, step)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Returns the number of objects in a layer.
     * @param layerId ID of the layer.
     * @param includeChild whether child objects are counted.
     * @return number of objects in the layer.
     */
    public int getObjectCount(int layerId, boolean includeChild) {
        // No error check. The native count is returned as is, even for an unknown layer ID.
        return ProPaintingDoc_GetObjectCount(layerId, includeChild);
    }

    /**
     * Returns the layer index corresponding to the layer ID.
     * @param id layer ID to get index.
     * @return the layer index corresponding to the layer ID.
     */
    public int getLayerIndex(int id) {
        int ret = ProPaintingDoc_GetLayerIndex(id);
        // -1 is the native failure value. It is turned into an exception, so callers never receive
        // -1.
        if (ret == -1) {
            throwUncheckedException(SpenError.getError());
        }
        return ret;
    }

    /**
     * Returns the layer ID corresponding to designated layer index.
     * @param layerIndex layer index of the target.
     * @return the layer ID corresponding to designated layer index.
     */
    public int getLayerIdByIndex(int layerIndex) {
        int layerId = ProPaintingDoc_GetLayerIdByIndex(layerIndex);
        // -1 from native signals failure. An out-of-range index therefore throws rather than
        // returning -1.
        if (layerId == -1) {
            throwUncheckedException(SpenError.getError());
        }
        return layerId;
    }

    /**
     * Returns the layer ID of the current layer.
     * @return the layer ID of the current layer.
     */
    public int getCurrentLayerId() {
        // Returned without an error check.
        return ProPaintingDoc_GetCurrentLayerId();
    }

    /**
     * Sets the layer ID to be used as the current layer.
     * @param id layer ID to be set to the current layer.
     */
    public void setCurrentLayer(int id) {
        if (!ProPaintingDoc_SetCurrentLayer(id)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Appends a layer at a specified index.
     * @param index the layer index where the layer will be appended to.
     */
    public void appendLayer(int index) throws OutOfMemoryError {
        // Takes an index, unlike most layer methods here, which take layer IDs.
        if (!ProPaintingDoc_AppendLayer(index)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Merges selected layers by IDs into a single layer with a designated layer ID.
     * @param targetLayerId ID of the target layer where the selected layers will be merged.
     * @param layerIds Array of layer IDs to be merged.
     */
    public void mergeLayers(int targetLayerId, int[] layerIds) {
        // Fails through the shared mapping if the native merge reports false.
        if (!ProPaintingDoc_MergeLayers(targetLayerId, layerIds)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Duplicates selected layers using an array of IDs and places the new layers at a designated index.
     * @param index Layer index where the duplicated layers will be located.
     * @param layerIds Array of layer IDs to be duplicated.
     * @param newLayerIds Array that receives the IDs of the new layers.
     */
    public void duplicateLayers(int index, int[] layerIds, int[] newLayerIds) {
        // The caller allocates newLayerIds, and the native call writes the IDs of the created
        // layers into it.
        if (!ProPaintingDoc_DuplicateLayers(index, layerIds, newLayerIds)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Removes a selected layer by ID from the PaintingDoc.
     * @param layerId ID of the layer to be deleted from the PaintingDoc.
     */
    public void removeLayer(int layerId) {
        if (!ProPaintingDoc_RemoveLayer(layerId)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Checks whether a layer has a dirty bitmap.
     * @param layerId ID of the layer to check.
     * @return  returns true if the layer has a dirty bitmap, otherwise false.
     */
    public boolean isLayerHasDirtyBitmap(int layerId) {
        return ProPaintingDoc_IsLayerHasDirtyBitmap(layerId);
    }

    /**
     * Returns transparency value of layer ID.
     * @param layerId ID of the layer to get transparency.
     * @return the transparency value of the selected layer.
     */
    public int getLayerTransparency(int layerId) {
        // Returned without an error check, unlike setLayerTransparency.
        return ProPaintingDoc_GetLayerTransparency(layerId);
    }

    /**
     * Sets transparency value of layer ID.
     * @param layerId ID of the layer to set the transparency value.
     * @param value Transparency value of the layer.
     */
    public void setLayerTransparency(int layerId, int value) {
        if (!ProPaintingDoc_SetLayerTransparency(layerId, value)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Sets the shadow effect of a layer.<br>
     * See {@link ShadowEffect} for additional information.<br>
     * @param layerId ID of the layer to be affected by the shadow effect.
     * @param effect Shadow effect object to apply to the layer.
     * @exception IllegalArgumentException If <code>effect</code> is null.
     */
    public void setLayerShadowEffect(int layerId, ShadowEffect effect) {
        // Rejected in Java so that null never reaches the native setter.
        if (effect == null) {
            throw new IllegalArgumentException("effect is null");
        }

        if (!ProPaintingDoc_SetLayerShadowEffect(layerId, effect)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Returns whether shadow effect visibility is turned on or off.
     * @param layerId ID of the layer to get visibility.
     * @return Shadow effect visibility set to the layer.
     */
    public boolean isLayerShadowEffectVisible(int layerId) {
        // Returned without validating the layer ID.
        return ProPaintingDoc_IsLayerShadowEffectVisible(layerId);
    }

    /**
     * Sets shadow effect visibility of the layer.
     * @param layerId ID of the layer to be set shadow effect visibility.
     * @param value Shadow effect visibility
     */
    public void setLayerShadowEffectVisibility(int layerId, boolean value) {
        if (!ProPaintingDoc_SetLayerShadowEffectVisibility(layerId, value)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Returns whether alpha lock is turned on or off.
     * @param layerId ID of the layer to get the alpha lock value.
     * @return Alpha lock set to the layer.
     */
    public boolean isLayerAlphaLock(int layerId) {
        // Returned without validating the layer ID.
        return ProPaintingDoc_IsLayerAlphaLock(layerId);
    }

    public void setLayerAlphaLock(int layerId, boolean value) {
        if (!ProPaintingDoc_SetLayerAlphaLock(layerId, value)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Returns the visibility of the layer.
     * @param layerId ID of the layer.
     * @return Return layer visibility
     */
    public boolean isLayerVisible(int layerId) {
        // Resolves the ID to an index first, so an unknown layer ID throws instead of returning
        // whatever the visibility call reports.
        int index = ProPaintingDoc_GetLayerIndex(layerId);
        if(index == -1){
            throwUncheckedException(SpenError.getError());
        }
        return ProPaintingDoc_isLayerVisible(layerId);
    }

    /**
     * Sets the visibility of the layer.
     * @param layerId ID of the layer which visibility is set.
     * @param isVisible Hide or show the layer.
     */
    public void setLayerVisibility(int layerId, boolean isVisible) {
        if (!ProPaintingDoc_setLayerVisibility(layerId, isVisible)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Returns layer lock state.
     * @param layerId ID of the layer to get the lock value.
     * @return lock value set to the layer.
     */
    public boolean getLayerLockState(int layerId) {
        // Returned without validating the layer ID.
        return ProPaintingDoc_GetLayerLockState(layerId);
    }

    /**
     * Sets the lock state of the layer.
     * @param layerId ID of the layer to be set the lock value.
     * @param lockState layer lock state. If it is true, layer is locked.
     */
    public void setLayerLockState(int layerId, boolean lockState) {
        if (!ProPaintingDoc_SetLayerLockState(layerId, lockState)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Registers/Adds a {@link LayerEventListener} to the PaintingDoc.
     * @param listener event listener
     */
    public void registerLayerEventListener(LayerEventListener listener) {
        // Each listener type has its own register and deregister pair. Failure of either throws.
        if (!ProPaintingDoc_RegisterLayerEventListener(listener)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Deregisters/Removes a {@link LayerEventListener} from the PaintingDoc.
     * @param listener event listener
     */
    public void deregisterLayerEventListener(LayerEventListener listener) {
        if (!ProPaintingDoc_DeregisterLayerEventListener(listener)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Registers/Adds a {@link ObjectEventListener} to the PaintingDoc.
     * @param listener events listener
     */
    public void registerObjectEventListener(ObjectEventListener listener) {
        if (!ProPaintingDoc_RegisterObjectEventListener(listener)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Deregisters/Removes a {@link ObjectEventListener} from the PaintingDoc.
     * @param listener events listener
     */
    public void deregisterObjectEventListener(ObjectEventListener listener) {
        if (!ProPaintingDoc_DeregisterObjectEventListener(listener)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Registers/Adds a {@link HistoryEventListener} to the PaintingDoc.
     * @param listener event listener
     */
    public void registerHistoryEventListener(HistoryEventListener listener) {
        if (!ProPaintingDoc_registerHistoryEventListener(listener)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Deregisters/Removes a {@link HistoryEventListener} from the PaintingDoc.
     * @param listener event listener
     */
    public void deregisterHistoryEventListener(HistoryEventListener listener) {
        if (!ProPaintingDoc_deregisterHistoryEventListener(listener)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Defines whether current grouping is progressing.
     * @return returns true if grouping of history progresses, otherwise false.
     */
    public boolean isGroupingHistory() {
        // Plain query that does not throw.
        return ProPaintingDoc_IsGroupingHistory();
    }

    /**
     * Begins grouping of history.<br>
     * Grouping is finished by {@link #endHistoryGroup()}, {@link #endHistoryGroup(SpenHistoryUpdateInfo)} or {@link #cancelHistoryGroup()}.
     * @return returns true if grouping started, otherwise false.
     */
    public boolean beginHistoryGroup() {
        // History grouping methods report failure through the return value only; none of them
        // throws.
        return ProPaintingDoc_BeginHistoryGroup();
    }

    /**
     * Ends grouping of history.
     * @return returns true if it is ended successfully, otherwise false.
     */
    public boolean endHistoryGroup() {
        return ProPaintingDoc_EndHistoryGroup();
    }

    /**
     * Ends grouping of history.
     * @return returns true if it is ended successfully, otherwise false.
     * @param updateInfo history update information.
     */
    public boolean endHistoryGroup(SpenHistoryUpdateInfo updateInfo) {
        return ProPaintingDoc_EndHistoryGroup2(updateInfo);
    }

    /**
     * Cancels the grouping of history.
     * @return returns true if grouping was cancelled, otherwise false.
     */
    public boolean cancelHistoryGroup() {
        return ProPaintingDoc_CancelHistoryGroup();
    }

    /**
     * Clears whole history in the PaintingDoc.
     */
    public void clearHistory() {
        // Returns nothing and reports no error.
        ProPaintingDoc_clearHistory();
    }

    /**
     * Clears redoable history in the PaintingDoc.
     */
    public void clearRedoHistory() {
        // Returns nothing and reports no error. Only the redoable part of the history is cleared.
        ProPaintingDoc_clearRedoHistory();
    }

    /**
     * Commits <code>info</code> into the PaintingDoc history.
     * @param info history information of the PaintingDoc.
     */
    public void commitHistory(SpenHistoryUpdateInfo info) {
        // Failure throws through the same error mapping as the other setters.
        if (!ProPaintingDoc_commitHistory(info)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Commits <code>updateInfo</code> into the PaintingDoc history.
     * @param updateInfo history information of the PaintingDoc.
     */
    public void commitHistory(SpenHistoryUpdateInfo[] updateInfo) {
        // Commits the whole array in one native call.
        if (!ProPaintingDoc_commitHistory2(updateInfo)) {
            throwUncheckedException(SpenError.getError());
        }
    }

    /**
     * Returns true if the current PaintingDoc has undo history information.
     * @return true if the current PaintingDoc has undo history information.
     */
    public boolean isUndoable() {
        return ProPaintingDoc_isUndoable();
    }

    /**
     * Returns true if the current PaintingDoc has redo history information.
     * @return true if the current PaintingDoc has redo history information.
     */
    public boolean isRedoable() {
        return ProPaintingDoc_isRedoable();
    }

    /**
     * Returns the object for a runtime handle.
     * @param handle runtime handle of the object.
     * @return the object for the runtime handle.
     */
    public SpenObjectBase getObjectByRuntimeHandle(int handle) {
        SpenObjectBase object = ProPaintingDoc_GetObjectByRuntimeHandle(handle);
        // A null from native means lookup failure. It throws, so callers never receive null.
        if (object == null) {
            throwUncheckedException(SpenError.getError());
        }
        return object;
    }

    /**
     * Redoes history.
     * @return the update information of the history.
     */
    public SpenHistoryUpdateInfo[] redo() {
        SpenHistoryUpdateInfo[] info = ProPaintingDoc_redo();
        // A null array from native signals failure and is turned into an exception. A non-null
        // result is returned as is.
        if (info == null) {
            throwUncheckedException(SpenError.getError());
        }
        return info;
    }

    /**
     * Redoes all redoable history.
     * @return the update information of the history.
     */
    public SpenHistoryUpdateInfo[] redoAll() {
        SpenHistoryUpdateInfo[] info = ProPaintingDoc_redoAll();
        // As in redo, null means failure and throws.
        if (info == null) {
            throwUncheckedException(SpenError.getError());
        }
        return info;
    }

    /**
     * Undoes history.
     * @return the update information of the history
     */
    public SpenHistoryUpdateInfo[] undo() {
        SpenHistoryUpdateInfo[] info = ProPaintingDoc_undo();
        // A null array from native signals failure and is turned into an exception.
        if (info == null) {
            throwUncheckedException(SpenError.getError());
        }
        return info;
    }

    /**
     * Undoes all undoable history.
     * @return the update information of the history
     */
    public SpenHistoryUpdateInfo[] undoAll() {
        SpenHistoryUpdateInfo[] info = ProPaintingDoc_undoAll();
        // As in undo, null means failure and throws.
        if (info == null) {
            throwUncheckedException(SpenError.getError());
        }
        return info;
    }

    /**
     * Saves PaintingDoc as the provided file.
     * @param filePath path to save the file
     */
    public void save(String filePath) throws IOException {
        if (!ProPaintingDoc_save(filePath)) {
            // Same mapping as the constructors: code 11 is a checked IOException, code 19 means
            // already closed, and the rest are unchecked.
            int error = SpenError.getError();
            if (error == 11) {
                throw new IOException();
            } else if (error == 19) {
                throw new SpenAlreadyClosedException("DrawProPaintingDoc(" + this + ") is already closed.");
            } else {
                SpenError.ThrowUncheckedException(SpenError.getError());
            }
        }
    }

    /**
     * Discards the PaintingDoc.
     */
    public void discard() throws IOException {
        // A second discard, or a discard after close, returns here without reaching native code.
        if (mHandle == -1) {
            return;
        }
        if (!ProPaintingDoc_discard()) {
            int error = SpenError.getError();
            if (error == 11) {
                throw new IOException();
            } else if (error == 19) {
                throw new SpenAlreadyClosedException("DrawProPaintingDoc(" + this + ") is already closed.");
            } else {
                SpenError.ThrowUncheckedException(SpenError.getError());
            }
        }
        // Set only after native success. If an exception is thrown above, the handle is unchanged
        // and a later discard or close reaches native code again.
        mHandle = -1;
    }

    /**
     * Closes the PaintingDoc.
     * @param isTerminate value passed to the native close.
     */
    public void close(boolean isTerminate) throws IOException {
        // Repeated close calls, or a close after discard, return here without touching native
        // code.
        if (mHandle == -1) {
            return;
        }
        if (!ProPaintingDoc_close(isTerminate)) {
            int error = SpenError.getError();
            if (error == 11) {
                throw new IOException();
            } else if (error == 19) {
                throw new SpenAlreadyClosedException("DrawProPaintingDoc(" + this + ") is already closed.");
            } else {
                SpenError.ThrowUncheckedException(SpenError.getError());
            }
        }
        // Reached only on success, so a failed close can be retried.
        mHandle = -1;
    }

    /**
     * Closes the PaintingDoc.
     */
    public void close() throws IOException {
        if (mHandle == -1) {
            return;
        }
        // Equivalent to close(false).
        if (!ProPaintingDoc_close(false)) {
            int error = SpenError.getError();
            if (error == 11) {
                throw new IOException();
            } else if (error == 19) {
                throw new SpenAlreadyClosedException("DrawProPaintingDoc(" + this + ") is already closed.");
            } else {
                SpenError.ThrowUncheckedException(SpenError.getError());
            }
        }
        // Reached only on success. After an exception the document still counts as open.
        mHandle = -1;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by handle alone. Two documents that have both been closed hold -1 and
        // therefore compare equal.
        return obj instanceof SpenProPaintingDoc && mHandle == ((SpenProPaintingDoc) obj).mHandle;
    }

    @Override
    public void finalize() throws Throwable {
        // Native cleanup runs first, and super.finalize runs even if it throws. The handle is
        // marked -1 only when neither call throws.
        try {
            ProPaintingDoc_finalize();
        } finally {
            super.finalize();
        }
        mHandle = -1;
    }

    @Override
    public int hashCode() {
        // Truncates the handle to int. Equal handles give equal hashes, which keeps this
        // consistent with equals.
        return (int) mHandle;
    }

    /**
     * Listener for history events of the PaintingDoc.
     */
    public interface HistoryEventListener {
        /**
         * Called when history is committed.
         * @param document PaintingDoc whose history was committed.
         */
        void onCommit(SpenProPaintingDoc document);

        /**
         * Carries the new undo availability state.
         */
        void onUndoable(SpenProPaintingDoc document, boolean isUndoable);

        /**
         * Carries the new redo availability state.
         */
        void onRedoable(SpenProPaintingDoc document, boolean isRedoable);
    }

    public interface ObjectEventListener {
        /**
         * Values passed as the type argument of every ObjectEventListener callback.
         */
        int TYPE_SET = 0;
        int TYPE_UNDO = 1;
        int TYPE_REDO = 2;

        void onObjectAdded(SpenProPaintingDoc document, ArrayList<SpenObjectBase> objects, int type);
        void onObjectRemoved(SpenProPaintingDoc document, ArrayList<SpenObjectBase> objects, int type);
        void onObjectChanged(SpenProPaintingDoc document, SpenObjectChangedInfo changedInfo, int type);
    }

    /**
     * Listener for layer events of the PaintingDoc.
     */
    public interface LayerEventListener {
        /**
         * Values passed as the type argument of every LayerEventListener callback.
         */
        int TYPE_COMMIT = 0;
        int TYPE_UNDO = 1;
        int TYPE_REDO = 2;
        int TYPE_REMOVE = 3;
        int TYPE_SUBMIT = 4;

        void onLayerChanged(SpenProPaintingDoc document, ArrayList<SpenLayerChangedInfo> updateInfos, int type);

        void onLayerInserted(SpenProPaintingDoc document, SpenLayerInsertedInfo insertInfo, int type);

        void onLayerRemoved(SpenProPaintingDoc document, ArrayList<Integer> removedIds, int type);

        /**
         * The three lists are parallel, with one entry per moved layer.
         */
        void onLayerIndexMoved(SpenProPaintingDoc document, ArrayList<Integer> ids, ArrayList<Integer> oldIndexes, ArrayList<Integer> newIndexes, int type);
    }

    /**
     * Shadow effect class
     *
     */
    public static class ShadowEffect {
        /**
         * Shadow position
         */
        public PointF offset = new PointF(0, 0);
        /**
         * Size of blur effect.
         */
        public float variance = 0;
        /**
         * Color of shadow (0xAARRGGBB).<br>
         * Default value is 0xFF000000.
         */
        public int color = 0xFF000000;
    }

    /**
     * Values accepted as the mode argument of the loading constructor.
     */
    public static final int MODE_READ_ONLY = 0;
    public static final int MODE_WRITABLE = 1;
}
