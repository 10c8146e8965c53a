package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

/** Blurs a picture off the main thread: shrinks it by a factor, then box-blurs it; answers on the main thread. */
public class BlurUtils {

    public interface BlurCallback {
        void onSuccess(Bitmap bitmap);

        void onFailed();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void blur(final Bitmap bitmap, final float sampleSize, final int radius, final BlurCallback callback) {
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Bitmap result = null;
                try {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        float scale = sampleSize < 1f ? 1f : sampleSize;
                        int width = Math.max(1, Math.round(bitmap.getWidth() / scale));
                        int height = Math.max(1, Math.round(bitmap.getHeight() / scale));
                        result = boxBlur(Bitmap.createScaledBitmap(bitmap, width, height, true), radius);
                    }
                } catch (Throwable ignored) {
                    result = null;
                }
                final Bitmap blurred = result;
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (callback == null) {
                            return;
                        }
                        if (blurred != null) {
                            callback.onSuccess(blurred);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        });
    }

    // averages each pixel with its neighbours within radius, first along rows, then along columns
    private static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] temp = new int[w * h];
            pass(pixels, temp, w, h, radius, 1, w);
            pass(temp, pixels, h, w, radius, w, 1);
        }
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void pass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
