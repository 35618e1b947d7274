/*
 * Drains bitmaps queued on the shared encoder object, converts each one to a YUV 4:2:0 frame and
 * feeds it through MediaCodec into a MediaMuxer. Each bitmap is scaled to the encoder's size and
 * turned into luma and subsampled chroma, in the layout selected by colorFormat. Then, under
 * encoder.lock, the frame is queued as codec input with a timestamp derived from encoder.count,
 * and one output buffer is pulled and written to the muxer. The muxer track is added and the muxer
 * started when the codec reports its output format.
 */
package app.drawing.export;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.prefs.PenLog;
import app.util.Utils2;

import com.talriren.pen.common.tools.PLog;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public final class VideoEncoderThread extends Thread {
    public final ImageLoaderThread encoder;

    public VideoEncoderThread(ImageLoaderThread encoder) {
        this.encoder = encoder;
    }

    @Override
    public final void run() {
        super.run();
        while (true) {
            // An empty queue makes the loop check again at once; the thread ends only when poll
            // returns null after the queue looked non-empty.
            if (!this.encoder.pendingBitmaps.isEmpty()) {
                Bitmap bitmap = (Bitmap) this.encoder.pendingBitmaps.poll();
                if (bitmap == null) {
                    return;
                }

                // Filtering is off, so scaling picks nearest pixels.
                Bitmap scaledBmp = Bitmap.createScaledBitmap(bitmap, encoder.width, encoder.height, false);
                Utils2.requireNotNullMessage(scaledBmp, "createScaledBitmap(...)");
                encoder.getClass();
                int width = scaledBmp.getWidth();
                int height = scaledBmp.getHeight();
                int[] argb = new int[width * height];
                Arrays.fill(argb, 255);
                scaledBmp.getPixels(argb, 0, width, 0, 0, width, height);
                int frameSize = width * height;
                // A full-size luma plane plus quarter-size U and V: 640x480 gives 307200 + 76800 +
                // 76800 = 460800 bytes.
                byte[] yuv = new byte[(frameSize * 3) / 2];
                Arrays.fill(yuv, (byte) 5);
                // Color format 21 takes interleaved U/V samples, any other format separate U and V planes.
                if (encoder.colorFormat != 19 && encoder.colorFormat == 21) {
                    int yIndex = 0;
                    int uvIndex = frameSize;
                    int index = 0;
                    for (int j = 0; j < height; j++) {
                        for (int i = 0; i < width; i++) {
                            int R = Color.red(argb[index]);
                            int G = Color.green(argb[index]);
                            int B = Color.blue(argb[index]);
                            // Integer BT.601 conversion. The + 128 binds before >> 8, so each sum
                            // is rounded and then divided by 256. White (255, 255, 255) gives Y =
                            // (56100 + 128) >> 8 = 219, plus 16 = 235, and U = V = 128.
                            int Y = ((((R * 66) + (G * 129)) + (B * 25)) + 128 >> 8) + 16;
                            int U = ((((R * -38) - (G * 74)) + (B * 112)) + 128 >> 8) + 128;
                            int V = ((((R * 112) - (G * 94)) - (B * 18)) + 128 >> 8) + 128;
                            int yIndex2 = yIndex + 1;
                            yuv[yIndex] = (byte) (Y < 0 ? 0 : Y > 255 ? 255 : Y);
                            // One U/V pair per 2x2 block, taken from the block's top-left pixel.
                            // index counts pixels across rows, so its parity follows the column
                            // when width is even.
                            if ((j % 2 == 0) && (index % 2 == 0)) {
                                int uvIndex2 = uvIndex + 1;
                                yuv[uvIndex] = (byte) (U < 0 ? 0 : U > 255 ? 255 : U);
                                yuv[uvIndex2] = (byte) (V < 0 ? 0 : V > 255 ? 255 : V);
                                // Interleaved layout: U and V sit side by side after the luma
                                // plane, so the pair position advances by 2.
                                uvIndex = uvIndex2 + 1;
                            }
                            index++;
                            yIndex = yIndex2;
                        }
                    }
                } else {
                    int yIndex = 0;
                    int uIndex = frameSize;
                    // Planar layout: V starts after the quarter-size U plane, at byte 384000 for
                    // 640x480.
                    int vIndex = frameSize + frameSize / 4;
                    int index = 0;
                    for (int j = 0; j < height; j++) {
                        for (int i = 0; i < width; i++) {
                            int R = Color.red(argb[index]);
                            int G = Color.green(argb[index]);
                            int B = Color.blue(argb[index]);
                            int Y = ((((R * 66) + (G * 129)) + (B * 25)) + 128 >> 8) + 16;
                            int U = ((((R * -38) - (G * 74)) + (B * 112)) + 128 >> 8) + 128;
                            int V = ((((R * 112) - (G * 94)) - (B * 18)) + 128 >> 8) + 128;
                            int yIndex2 = yIndex + 1;
                            yuv[yIndex] = (byte) (Y < 0 ? 0 : Y > 255 ? 255 : Y);
                            if ((j % 2 == 0) && (index % 2 == 0)) {
                                int uIndex2 = uIndex + 1;
                                yuv[uIndex] = (byte) (U < 0 ? 0 : U > 255 ? 255 : U);
                                int vIndex2 = vIndex + 1;
                                yuv[vIndex] = (byte) (V < 0 ? 0 : V > 255 ? 255 : V);
                                uIndex = uIndex2;
                                vIndex = vIndex2;
                            }
                            index++;
                            yIndex = yIndex2;
                        }
                    }
                }
                // The pixels are already in yuv, so the scaled copy is freed.
                scaledBmp.recycle();
                synchronized (encoder.lock) {
                    MediaCodec mediaCodec = encoder.codec;
                    MediaMuxer mediaMuxer = encoder.muxer;
                    // Without a codec or muxer, the converted frame is dropped and the next bitmap
                    // is taken.
                    if (mediaCodec == null || mediaMuxer == null) {
                        continue;
                    }
                    // Waits up to 0.5 s (the timeout is in microseconds) for a free input buffer.
                    int inputBufIndex = mediaCodec.dequeueInputBuffer(500000L);
                    // 16 frames per second plus a 132 µs offset: frame 3 gets 3000000 / 16 + 132 =
                    // 187632 µs. count only advances when a frame is queued, so dropped frames
                    // leave no gap in the timestamps.
                    long presentationTimeUs = (1000000L * encoder.count) / 16 + 132;
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuf = mediaCodec.getInputBuffer(inputBufIndex);
                        if (inputBuf == null) {
                            // This also skips the output drain for this frame.
                            continue;
                        }
                        inputBuf.clear();
                        inputBuf.put(yuv);
                        mediaCodec.queueInputBuffer(inputBufIndex, 0, yuv.length, presentationTimeUs, 0);
                        encoder.count++;
                    }
                    MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
                    // One output buffer is drained per input frame, again waiting up to 0.5 s.
                    int encoderStatus = mediaCodec.dequeueOutputBuffer(mBufferInfo, 500000L);

                    // -1 and -2 are MediaCodec's try-again-later and output-format-changed codes.
                    if (encoderStatus == -1) {
                        PenLog.logError("c", PLog.LogCategory.COMMON, "No output from encoder available");
                    } else if (encoderStatus == -2) {
                        MediaFormat newFormat = mediaCodec.getOutputFormat();
                        Utils2.requireNotNullMessage(newFormat, "getOutputFormat(...)");
                        // The track is added and the muxer started here, before any
                        // writeSampleData call, which MediaMuxer requires.
                        encoder.trackIndex = mediaMuxer.addTrack(newFormat);
                        mediaMuxer.start();
                    } else if (encoderStatus >= 0) {
                        if (mBufferInfo.size != 0) {
                            ByteBuffer encoderOutputBuffer = mediaCodec.getOutputBuffer(encoderStatus);
                            if (encoderOutputBuffer == null) {
                                PenLog.logError("c", PLog.LogCategory.COMMON, "encoderOutputBuffer " + encoderStatus + " was null");
                            } else {
                                // Limits the buffer to this sample's bytes.
                                encoderOutputBuffer.position(mBufferInfo.offset);
                                encoderOutputBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
                                mediaMuxer.writeSampleData(encoder.trackIndex, encoderOutputBuffer, mBufferInfo);
                            }
                        }
                        // Every dequeued buffer goes back to the codec, an empty or unreadable one too.
                        mediaCodec.releaseOutputBuffer(encoderStatus, false);
                    } else {
                        PenLog.logError("c", PLog.LogCategory.COMMON, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                    }
                    // A fresh latch with count 1 replaces the encoder's latch after each frame
                    // that gets this far inside the lock.
                    encoder.latch = new CountDownLatch(1);
                }
            }
        }
    }
}
