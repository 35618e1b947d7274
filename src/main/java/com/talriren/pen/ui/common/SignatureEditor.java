/*
 * View that lets the user draw a signature over one loaded earlier and save the result. Each
 * stroke becomes a Path in paths, drawn above signatureBitmap, and on finger lift it is also drawn
 * through bitmapCanvas. loadSignature fills signatureBitmap from the local file or a url,
 * onSizeChanged rescales it to the view, and saveSignature flattens the bitmap and strokes into a
 * black PNG plus a striped copy.
 */
package com.talriren.pen.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.LoadingImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.prefs.PenLog;
import app.prefs.StoragePaths;

public class SignatureEditor extends LoadingImageView {
    public Context context;

    /**
     * An empty value makes loadSignature return without loading; setUserSigUrl only stores the
     * value.
     */
    public String userSigUrl = "";

    public static final int DEFAULT_MODE = 0;
    /**
     * The stroke in progress: created on ACTION_DOWN and extended by later move and up events,
     * which assume a down came first.
     */
    public Path currentPath;
    public Paint strokePaint;           // 서명 펜 스타일
    public Paint bitmapPaint;           // 기존 서명 표시 스타일
    public Canvas bitmapCanvas;         // 기존 서명에 새로운 서명 함께 그려 넣기 위한 도구
    /**
     * View size copied in onSizeChanged. Both stay 0 until the first layout, and loading and
     * saving size their bitmaps from them.
     */
    public int width;
    public int height;

    public final ArrayList<Path> paths = new ArrayList<>();
    public Bitmap signatureBitmap;
    public boolean drawing;
    public float lastX;
    public float lastY;

    public SignatureEditor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        // The pen colour is black, or white in dark mode, and the loaded signature is tinted to
        // match.
        int sdkColor = Color.BLACK;
        if (ViewUtils.isDarkMode(context)) {
            sdkColor = Color.WHITE;
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(sdkColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        // SRC_IN keeps each pixel's alpha but replaces its colour, so any loaded signature shows
        // in the pen colour.
        ColorFilter filterBitmap = new PorterDuffColorFilter(sdkColor, PorterDuff.Mode.SRC_IN);
        bitmapPaint.setColorFilter(filterBitmap);
    }

    /**
     * The first entry is the signature file; the second is a broken.png path built from that
     * file's parent directory.
     */
    private String[] getSignaturePath() {
        String sigfile = StoragePaths.signatureFile;
        return new String[] {
                sigfile,
                android.support.v4.media.a_2.i(new File(sigfile).getParent(), "/broken.png")};
    }

    /**
     * Returns a mutable copy of source with bands of 3 rows cleared to 0 every 6 rows. For height
     * 10, rows 0-2 and 6-8 are cleared. Math.min trims the last band, so for height 7 the second
     * band clears only row 6.
     */
    public static Bitmap blankStripes(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int stripe = 3;
        int space = 3;
        final int[] blanks = new int[stripe * width];
        Arrays.fill(blanks, 0);

        Bitmap out = source.copy(source.getConfig(), true);
        for (int y = 0; y < height; y += stripe + space) {
            out.setPixels(blanks, 0, width, 0, y, width, Math.min(stripe, height - y));
        }

        return out;
    }

    /**
     * Draws background stretched to at least 800 px wide with its aspect kept, then a black-tinted
     * signature one fifth of that width near the bottom-right corner. Returns null if the
     * background has a zero side. Example: 400x300 becomes 800x600, a 200x100 signature becomes
     * 160x80, and the margin 800/36 = 22 places it at (618, 498).
     */
    public static Bitmap overlaySignature(Bitmap background, Bitmap signature) {
        if (background.getWidth() > 0 && background.getHeight() > 0) {
            int size = (background.getWidth() < 800) ?
                    background.getHeight() * 800 / background.getWidth() : background.getHeight();

            int width = (background.getWidth() < 800) ? 800 : background.getWidth();

            Bitmap mutableBitmap = Bitmap.createBitmap(width, size, background.getConfig());

            Canvas canvas = new Canvas(mutableBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            RectF rectBackground = new RectF(0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
            canvas.drawBitmap(background, null, rectBackground, paint);

            // From here, size holds the signature's target width and width holds its target
            // height, keeping the signature's aspect ratio.
            size = mutableBitmap.getWidth() / 5;
            width = signature.getHeight() * size / signature.getWidth();

            Bitmap s = Bitmap.createScaledBitmap(signature, size, width, true);
            Matrix matrix = new Matrix();
            matrix.postTranslate(mutableBitmap.getWidth() - size - mutableBitmap.getWidth() / 36, mutableBitmap.getHeight() - width - mutableBitmap.getWidth() / 36);
            paint = new Paint();
            ColorFilter filterBitmap = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filterBitmap);

            canvas.drawBitmap(s, matrix, paint);

            return mutableBitmap;
        } else {
            return null;
        }
    }

    public static void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /*
    * 유저의 signature url을 받아서 불러온다
    * */
    public final void loadSignature() {
        // An empty url loads nothing. A file: url reads the local signature file
        // instead of the url itself.
        if (TextUtils.isEmpty(userSigUrl)) {
            return;
        }
        if (userSigUrl.startsWith("file:")) {
            String sigfile = StoragePaths.signatureFile;
            if (new File(sigfile).exists()) {
                Bitmap decoded = BitmapFactory.decodeFile(sigfile);
                if (decoded == null) {
                    PenLog.logDevelopment(SignatureEditor.class.getName(), PLog.LogCategory.SERVER,
                            "signature not decodable " + sigfile);
                    return;
                }
                signatureBitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
                // Before layout, width and height are 0, so the bitmap keeps its file size until
                // onSizeChanged rescales it.
                if (width > 0 && height > 0) {
                    signatureBitmap = Bitmap.createScaledBitmap(signatureBitmap, width, height, true);
                }
                invalidate();
            } else {
                PenLog.logDevelopment(SignatureEditor.class.getName(), PLog.LogCategory.SERVER,
                        "signature not found " + sigfile);
            }
        } else {
            // Remote urls go through loadImageSimple, and the result goes to a
            // SignatureLoadListener that holds this view.
            loadImageSimple(context, userSigUrl, new SignatureLoadListener(this), null);
        }
    }

    // Saves the signature and a striped copy; returns their paths, or null if the signature file was not written
    public final String[] saveSignature() {
        String sigfile = StoragePaths.signatureFile;
        String[] result = getSignaturePath();

        // With nothing loaded, a blank bitmap of the view size is used. This needs a finished
        // layout, because createBitmap rejects a zero width or height.
        if (signatureBitmap == null) {
            signatureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Bitmap image = null;
        Bitmap o = null;
        Bitmap output = null;

        try {
            image = Bitmap.createBitmap(width, height, signatureBitmap.getConfig());
            Canvas canvas1 = new Canvas(image);
            canvas1.drawColor(Color.TRANSPARENT);
            // The saved file is always black. Copies of the view's paints are used, so on-screen
            // drawing keeps its colour after a save.
            ColorFilter filterBitmap = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            Paint saveBitmapPaint = new Paint(bitmapPaint);
            saveBitmapPaint.setColorFilter(filterBitmap);

            canvas1.drawBitmap(signatureBitmap, 0, 0, saveBitmapPaint);
            Paint saveStrokePaint = new Paint(strokePaint);
            saveStrokePaint.setColor(Color.BLACK);

            for (Path path : paths) {
                canvas1.drawPath(path, saveStrokePaint);
            }

            output = Bitmap.createScaledBitmap(image, width, height, true);

            try (FileOutputStream ostream = new FileOutputStream(sigfile)) {
                output.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            }

            // Only a missing signature file gives null; the striped copy is not checked.
            if (!new File(sigfile).exists()) {
                PenLog.logError(SignatureEditor.class.getName(), PLog.LogCategory.IO,
                        "failed to save signature SpenNoteDoc: " + sigfile);
                return null;
            }

            // The striped copy is written to the second path from getSignaturePath.
            o = blankStripes(output);

            try (FileOutputStream ofstream = new FileOutputStream(result[1])) {
                o.compress(Bitmap.CompressFormat.PNG, 100, ofstream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the temporary bitmaps are recycled; signatureBitmap stays in use by the view.
            recycleBitmap(output);
            recycleBitmap(o);
            recycleBitmap(image);
        }
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, bitmapPaint);
        }

        synchronized (paths) {
            for (Path path : paths) {
                canvas.drawPath(path, strokePaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;

        super.onSizeChanged(w, h, oldw, oldh);
        // Stroke width is 3% of the view height, for example 6 px for a view 200 px tall.
        strokePaint.setStrokeWidth((float) getHeight() * 0.03f);
        if (signatureBitmap == null) {
            // With no signature loaded, bitmapCanvas is given no bitmap to draw into.
            bitmapCanvas = new Canvas();
        } else {
            // An existing signature is rescaled to the new size and becomes the target of
            // bitmapCanvas, so finished strokes are drawn into it.
            signatureBitmap = Bitmap.createScaledBitmap(signatureBitmap, w, h, true);
            bitmapCanvas = new Canvas(signatureBitmap);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                synchronized (paths) {
                    paths.add(currentPath);
                }
                lastX = x;
                lastY = y;
                drawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each segment curves toward the midpoint of the last and current points, with the
                // last point as control, which smooths the line. Going from (10,10) to (20,30),
                // the segment ends at (15,20).
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke at the last recorded point, then also draws it onto
                // bitmapCanvas.
                currentPath.lineTo(lastX,lastY);
                bitmapCanvas.drawPath(currentPath, strokePaint);
                break;
            default:
                return true;
        }

        invalidate();
        return true;
    }

    public void setUserSigUrl(String sigUrl) {
        userSigUrl = sigUrl;
    }
}
