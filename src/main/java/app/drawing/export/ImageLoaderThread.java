package app.drawing.export;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;

/**
 * Timelapse recorder. The canvas snapshots taken while drawing are queued in pendingBitmaps, and
 * its VideoEncoderThread turns them into the H.264 track of the MP4 file at canonicalPath, at 16
 * frames per second.
 */
public final class ImageLoaderThread {
    public static final String MIME_TYPE = "video/avc";

    public final Object lock = new Object();
    /** Frames waiting for the encoder. A null entry ends the encoder thread. */
    public final Queue<Bitmap> pendingBitmaps = new LinkedList<Bitmap>() {
        @Override
        public synchronized boolean add(Bitmap bitmap) {
            return super.add(bitmap);
        }

        @Override
        public synchronized Bitmap poll() {
            return super.poll();
        }

        @Override
        public synchronized boolean isEmpty() {
            return super.isEmpty();
        }
    };
    public CountDownLatch latch = new CountDownLatch(1);
    public Thread thread = new VideoEncoderThread(this);
    /** The record button's holder of the screen that records. */
    public Object controllerHolder;
    public MediaCodec codec;
    public MediaMuxer muxer;
    public File file;
    public String canonicalPath;
    /** The file and path recorded before the record button pointed the recorder at a new file. */
    public File previousFile;
    public String previousPath;
    /** The "_end" movie file the record button names beside the new one. */
    public String endPath;
    public String title;
    public long durationMillis;
    /** 1 while recording, 0 once stopped. */
    public int state;
    /** Frames queued to the encoder so far. */
    public int count;
    public int trackIndex = -1;
    public int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    public int width;
    public int height;
    public int progress;
    public int lastIndex = -1;

    /** Encoders take sizes in whole 16-pixel blocks: 1001 becomes 992. */
    public static int alignSize(int size) {
        return Math.max(16, size - size % 16);
    }

    /** Opens the encoder for width x height and the muxer on canonicalPath. */
    public final void initBuffers() {
        synchronized (lock) {
            try {
                MediaCodecInfo codecInfo = null;
                for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                    if (info.isEncoder() && java.util.Arrays.asList(info.getSupportedTypes()).contains(MIME_TYPE)) {
                        codecInfo = info;
                        break;
                    }
                }
                if (codecInfo == null) {
                    PenLog.logError("c", PLog.LogCategory.COMMON, "no encoder for " + MIME_TYPE);
                    return;
                }
                // Semi-planar (21) is preferred; the encoder thread also writes planar (19).
                int[] colorFormats = codecInfo.getCapabilitiesForType(MIME_TYPE).colorFormats;
                colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                for (int format : colorFormats) {
                    if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                        colorFormat = format;
                    }
                }
                MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
                format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, 16);
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                codec = MediaCodec.createByCodecName(codecInfo.getName());
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
                muxer = new MediaMuxer(canonicalPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (Exception e) {
                PenLog.logError("c", PLog.LogCategory.COMMON, "cannot start the timelapse encoder: " + e.getMessage());
                release();
            }
        }
    }

    /** Starts a new recording: nothing queued or counted, and an encoder thread that can start. */
    public final void resetState() {
        while (!pendingBitmaps.isEmpty()) {
            pendingBitmaps.poll();
        }
        count = 0;
        trackIndex = -1;
        durationMillis = 0L;
        latch = new CountDownLatch(1);
        if (thread.getState() != Thread.State.NEW) {
            thread = new VideoEncoderThread(this);
        }
        state = 1;
    }

    /**
     * Ends the recording: the encoder thread takes the frames still queued, the track is closed
     * and the file is complete.
     */
    public final void finish() {
        pendingBitmaps.add(null);
        try {
            if (thread.isAlive()) {
                thread.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (lock) {
            if (codec != null && muxer != null) {
                try {
                    int inputIndex = codec.dequeueInputBuffer(500000L);
                    if (inputIndex >= 0) {
                        codec.queueInputBuffer(inputIndex, 0, 0, (1000000L * count) / 16 + 132, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                    drain();
                    if (trackIndex >= 0) {
                        muxer.stop();
                    }
                } catch (Exception e) {
                    PenLog.logError("c", PLog.LogCategory.COMMON, "cannot finish the timelapse: " + e.getMessage());
                }
            }
            release();
        }
        durationMillis = (1000L * count) / 16;
        title = file != null ? file.getName() : null;
        state = 0;
    }

    /** Stops recording and releases the encoder; with delete the file is removed too. */
    public final void stop(boolean delete) {
        state = 0;
        if (thread.isAlive()) {
            pendingBitmaps.add(null);
        }
        synchronized (lock) {
            release();
        }
        if (delete && file != null && file.exists() && !file.delete()) {
            PenLog.logError("c", PLog.LogCategory.COMMON, "failed to delete the timelapse");
        }
        if (delete) {
            count = 0;
        }
    }

    /** Writes what the encoder still holds until it reports the end of the stream. */
    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (int tries = 0; tries < 100; tries++) {
            int status = codec.dequeueOutputBuffer(info, 10000L);
            if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && trackIndex < 0) {
                trackIndex = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (status >= 0) {
                ByteBuffer data = codec.getOutputBuffer(status);
                if (data != null && info.size != 0 && trackIndex >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(trackIndex, data, info);
                }
                codec.releaseOutputBuffer(status, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (Exception ignored) {
            }
            muxer = null;
        }
    }
}
