/*
 * Packs a kind number and two untyped attachments into one object that serves either as a request
 * body builder or as a result consumer. toRequestValueForm turns the attachments into a network
 * body: a drawing upload for an ArtworkController, ColoringPageController, LiveDrawingController
 * or ReplyController owner, an artwork order list, or an artist template request. accept reacts to
 * a painting-session value by switching to the transform tool or by placing a selected bitmap. The
 * two methods read the kind number independently, so callers pick the kind and attachment types to
 * match the method that will be used.
 */
package com.talriren.pen.controller;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Pair;

import reactive.ResultConsumer;
import app.canvas.ProPaintingController;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import java.util.ArrayList;
import java.util.Iterator;

import network.JsonRequestBody;
import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.subjects.PublishSubject;
import app.util.Utils2;

/**
 * Shared request body builder and result consumer; {@code kind} selects which behaviour is used.
 */
public final class ControllerTaskAdapter implements RequestValueConvertible, ResultConsumer {
    /**
     * Selects the branch in both accept and toRequestValueForm; the same number means different
     * things in each.
     */
    public final int kind;
    /**
     * attachment0 is the owner of the chosen branch (a controller, activity, list or artist id)
     * and attachment1 is its payload. Each branch casts them to the types it expects, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object attachment0;
    public final Object attachment1;

    /**
     * Kind 5 reaches the default branch of toRequestValueForm, which expects exactly this
     * ReplyController and Uri pairing.
     */
    public ControllerTaskAdapter(Uri uri, ReplyController context) {
        this.kind = 5;
        this.attachment1 = uri;
        this.attachment0 = context;
    }

    /**
     * Arguments are stored as given; ArtworkController.postAttachment uses kind 0 with itself and
     * the file Uri.
     */
    public ControllerTaskAdapter(int kind, Object context, Object payload) {
        this.attachment0 = context;
        this.attachment1 = payload;
        this.kind = kind;
    }

    /**
     * Kind 0 expects a Boolean with a drawing activity and a document model. Every other kind
     * expects a nullable Pair of bitmap and bounds, with a painting controller and a
     * PublishSubject.
     */
    @Override
    public final void accept(Object val) {
        int kind = this.kind;
        Object attachment0 = this.attachment0;
        Object context = attachment1;
        switch (kind) {
            case 0: {
                int message = -1;
                // Unboxing throws if val is null; true only shows the empty-layer error.
                boolean isLayerIssue = (boolean)val;
                ProPaintingDocumentModel layerVM = (ProPaintingDocumentModel)context;
                SpenProDrawingActivity sessionVM = (SpenProDrawingActivity)attachment0;
                if (isLayerIssue) {
                    message = R.string.drawing_layer_empty_error;
                } else if (layerVM.isLayerEditable()) {
                    // When a transform is already active, the gesture is reset and the current
                    // tool is re-applied. Otherwise any selected bitmap is first saved to layer
                    // history. Then the layer content is selected with canvas rotation off and
                    // hover hidden, and the tool switches to transform. A null session skips each
                    // step that needs it.
                    if (layerVM.isTransformActive()) {
                        ProPaintingController controller = layerVM.session;
                        if (controller != null) {
                            controller.resetGesture();
                            controller.applyCurrentTool();
                        }
                    } else {
                        if (layerVM.hasSelectedBitmap()) {
                            ProPaintingController controller = layerVM.session;
                            if (controller != null) {
                                controller.drawingActive = false;
                                controller.resetGesture();
                                controller.saveCurrentLayerHistory();
                            }
                        }

                        ProPaintingController controller = layerVM.session;
                        if (controller != null) {
                            if (controller.paintingView != null) {
                                SpenProPaintingSurfaceView jetStudioSurface = controller.paintingView;
                                jetStudioSurface.getGestureController().setCanvasRotationEnabled(false);
                                controller.paintingView.selectCurrentLayerContent();
                            }
                            controller.setHoverVisible(false);
                        }

                        ProDrawingConstants$TOOL_TYPE transformToolType = ProDrawingConstants$TOOL_TYPE.TRANSFORM;
                        ProPaintingController toolController = layerVM.session;
                        if (toolController != null) {
                            toolController.setTool(transformToolType);
                        }
                    }

                    ProPaintingController controller = layerVM.session;
                    // The activity's tool selection is synced to the controller's tool, falling
                    // back to BRUSH when there is no session.
                    ProDrawingConstants$TOOL_TYPE currentTool = controller != null ? controller.currentTool : ProDrawingConstants$TOOL_TYPE.BRUSH;
                    sessionVM.selectToolType(currentTool);
                } else {
                    message = layerVM.getLayerErrorMessage();
                }

                // -1 marks no message; any message id that was set is resolved to text and shown
                // in a snackbar on the activity.
                if (message != -1) {
                    int defaultMessageId = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
                    DrawingViewUtils.showSnackbar(sessionVM, sessionVM.getString(message), -1);
                }
                break;
            }
            default: {
                PublishSubject subject = (PublishSubject)context;
                ProPaintingController jet = (ProPaintingController)attachment0;
                Pair imagePair = (Pair)val;
                // The selection is set only when the pair and both its bitmap and bounds are
                // present. Drawing is re-enabled, hover is hidden and the subject is notified in
                // every case. It emits true for any non-null pair, even one with a null part.
                if (imagePair != null) {
                    int defaultLayerId = ProPaintingController.DEFAULT_FLAG;
                    jet.getClass();
                    Object bitmap = imagePair.first;
                    if (bitmap != null) {
                        Object bounds = imagePair.second;
                        if (bounds != null) {
                            jet.paintingView.setSelectedBitmap((Bitmap)bitmap, (RectF)bounds);
                        }
                    }
                }

                jet.drawingActive = true;
                jet.setHoverVisible(false);
                subject.onNext(imagePair != null);
            }
        }

    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        Uri fileName;
        JSONArray payload;
        int layerCount;
        int pageOrder;
        switch (kind) {
            case 0: {
                ArtworkController artEditor = (ArtworkController)attachment0;
                fileName = (Uri)attachment1;
                artEditor.getClass();
                MultipartRequestBody request = new MultipartRequestBody();
                if (fileName != null) {
                    request.putFile(fileName, "drawing");
                    JsonRequestBody dto = new JsonRequestBody();
                    String notice = artEditor.getContext().getString(R.string.drawing_comment_guide_for_unsupported_version);
                    dto.json.put("comment", notice);
                    request.putJson(dto);
                }
                return request;
            }
            case 1: {
                ArrayList<ArtworkItem> layers = (ArrayList<ArtworkItem>)attachment0;
                BaseRequestController editor = (CollectionController)attachment1;
                pageOrder = CollectionController.DEFAULT_TYPE;
                Utils2.checkNotNullParameter(layers, "$list");
                Utils2.checkNotNullParameter(editor, "this$0");
                // An empty list is reported as a JSONException instead of sending an empty order.
                if (layers.size() <= 0) {
                    throw new JSONException("empty list");
                }

                payload = new JSONArray();
                Iterator <ArtworkItem> moduleIterator = layers.iterator();

                while (moduleIterator.hasNext()) {
                    ArtworkItem module = moduleIterator.next();
                    JSONObject entry = new JSONObject();
                    // Every entry carries the collection controller's id as storyId.
                    entry.put("storyId", editor.getId());
                    entry.put("artworkId", module.getId());
                    // indexOf returns the first position, so an artwork present twice gets the
                    // earlier order: for [A,B,A] the orders are 0, 1, 0.
                    entry.put("artworkOrder", layers.indexOf(module));
                    payload.put(entry);
                }

                JsonRequestBody body = new JsonRequestBody();
                body.json.put("artworkList", payload);
                return body;
            }
            case 2: {

                ColoringPageController coloringPad = (ColoringPageController) attachment0;
                fileName = (Uri) attachment1;
                pageOrder = ColoringPageController.UNSET;
                coloringPad.getClass();
                MultipartRequestBody request = new MultipartRequestBody();
                if (fileName != null) {
                    request.putFile(fileName, "drawing");
                    JsonRequestBody dto = new JsonRequestBody();
                    String notice = coloringPad.getContext().getString(R.string.drawing_comment_guide_for_unsupported_version);
                    dto.json.put("comment", notice);
                    request.putJson(dto);
                }

                return request;
            }

            case 3: {
                LiveDrawingController camera = (LiveDrawingController)attachment0;
                fileName = (Uri)attachment1;
                layerCount = LiveDrawingController.DEFAULT_TYPE;
                camera.getClass();
                MultipartRequestBody multipartRequestBody = new MultipartRequestBody();

                if (fileName != null) {
                    multipartRequestBody.putFile(fileName, "drawing");
                    JsonRequestBody dto = new JsonRequestBody();
                    String notice = camera.getContext().getString(R.string.drawing_comment_guide_for_unsupported_version);
                    dto.json.put("comment", notice);
                    multipartRequestBody.putJson(dto);
                }

                return multipartRequestBody;
            }

            case 4: {
                String artistId = (String)attachment0;
                String templateType = (String)attachment1;
                pageOrder = TemplateController.DEFAULT_STATE;
                MultipartRequestBody request = new MultipartRequestBody();
                // Kind 4 sends only two string parts, artistId from attachment0 and templateType
                // from attachment1, with no file.
                request.putString("artistId", artistId);
                request.putString("templateType", templateType);
                return request;
            }

            default: {
                ReplyController editor = (ReplyController) attachment0;
                fileName = (Uri) attachment1;
                pageOrder = ReplyController.DEFAULT_TYPE;
                Utils2.checkNotNullParameter(editor, "this$0");
                MultipartRequestBody request = new MultipartRequestBody();
                if (fileName != null) {
                    request.putFile(fileName, "drawing");
                    JsonRequestBody dto = new JsonRequestBody();
                    String notice = editor.getContext().getString(R.string.drawing_comment_guide_for_unsupported_version);
                    dto.json.put("comment", notice);
                    request.putJson(dto);
                }

                return request;
            }
        }
    }
}
