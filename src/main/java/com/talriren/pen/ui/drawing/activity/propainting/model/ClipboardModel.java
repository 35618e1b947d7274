/*
 * Copies a cropped bitmap to the system clipboard and checks whether the current clip is such a
 * copy. copyBitmapToClipboard resizes and rotates the bitmap to match the control rectangle,
 * writes it to a file in internal storage and publishes that path as a raw-URI clip labelled
 * CroppedBitmap. hasCroppedBitmapClip recognises clips by that label. The constructor registers
 * clipListener to report clipboard changes.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import contract.PresenterContract;
import app.prefs.StoragePaths;

import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlInfo;

import java.io.File;
import java.io.FileOutputStream;

public final class ClipboardModel {
   public final ClipboardChangeListener clipListener = new ClipboardChangeListener(this);
   public ClipboardManager clipboardManager;
   public PresenterContract listener;
   
   public static final int DEFAULT_FLAGS = 0;
      
   public ClipboardModel(Context context) {
      if (clipboardManager == null) {
         clipboardManager = ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE));
      }
      clipboardManager.addPrimaryClipChangedListener(clipListener);
   }
   
   /**
    * Returns false for a null argument or an empty control rectangle. Whenever scaling or rotation
    * takes place, the caller's bitmap is recycled, so the caller must not use it after this call.
    */
   public final boolean copyBitmapToClipboard(Bitmap bitmap, SpenPaintingControlInfo info) {
      if (clipboardManager == null || bitmap == null || info == null) {
         return false;
      }
      RectF controlRect = info.controlRect;
      if (controlRect == null || controlRect.width() <= 0.0F || info.controlRect.height() <= 0.0F) {
         return false;
      }
      Bitmap bmp = bitmap;
      // Sizes are truncated to int, so a rectangle 200.7 wide matches a bitmap 200 pixels wide and
      // no scaling happens.
      if ((int)info.controlRect.width() != bitmap.getWidth() || (int)info.controlRect.height() != bitmap.getHeight()) {
         bmp = Bitmap.createScaledBitmap(bitmap, 
               (int)info.controlRect.width(), 
               (int)info.controlRect.height(), 
               false);
         bitmap.recycle();
      } 
      bitmap = bmp;
      if (info.angle != 0.0F) {
         Matrix matrix = new Matrix();
         matrix.preRotate(info.angle);
         bitmap = Bitmap.createBitmap(bmp, 
               0, 
               0, 
               (int)info.controlRect.width(), 
               (int)info.controlRect.height(), 
               matrix, 
               true);
         bmp.recycle();
      } 
      File file = new File(StoragePaths.internalFilesDir, "clipboard.jpg");
      try {
         try (FileOutputStream stream = new FileOutputStream(file) ){
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Uri uri = Uri.parse(file.getPath());
            // This label must match the one that hasCroppedBitmapClip checks.
            ClipData data = ClipData.newRawUri("CroppedBitmap", uri);
            clipboardManager.setPrimaryClip(data);
            return true;
         } 
         
      } catch (Exception right) {
         right.printStackTrace();
         return false;
      } 
   }
   
   public final boolean hasCroppedBitmapClip() {
      ClipboardManager cm = clipboardManager;
      boolean result = true;
      if (cm == null) {
         return false;
      } 
      ClipData clipData = cm.getPrimaryClip();
      // A missing clip, first-item URI, description or label all count as no cropped bitmap.
      if (clipData == null || clipData.getItemAt(0) == null || clipData.getItemAt(0).getUri() == null || clipData.getDescription() == null || clipData.getDescription().getLabel() == null) {
         result = false;
      } else if (!("CroppedBitmap".contentEquals(clipData.getDescription().getLabel()))) {
         result = false;
      } 
      return result;
   }
}
