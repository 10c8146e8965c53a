/*
 * Static helpers for Lottie drawing: screen density, a global float setting, matrix scale, a float
 * hash, bitmap resizing, cubic path building, and trimming a path to a moving window of its
 * length. Several methods share static scratch objects (`PATH_ALGORITHM`, two temp paths,
 * `TEMP_FLOATS`), so each call overwrites what the previous one left there. `trimPath` converts
 * animated percent and angle values into fractions and hands them to `trimPathSegment`, which does
 * the measuring and cutting.
 */
package com.vivo.mobilead.lottie.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Build;
import android.provider.Settings;

import com.vivo.mobilead.lottie.LottieLog;
import com.vivo.mobilead.lottie.animation.content.AnimatableValue;
import com.vivo.mobilead.lottie.animation.keyframe.FloatValue;

import java.io.Closeable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class LottieUtils {

    private static final PathMeasure PATH_ALGORITHM = new PathMeasure();

    private static final android.graphics.Path TEMP_PATH_1 = new android.graphics.Path();

    private static final android.graphics.Path TEMP_PATH_2 = new android.graphics.Path();

    /**
     * Holds two points as x0, y0, x1, y1 for `mapPoints`.
     */
    private static final float[] TEMP_FLOATS = new float[4];

    private static final float SQRT_2 = (float) Math.sqrt(2);

    /**
     * -1 marks the density as not yet read.
     */
    private static float dpScale = -1;

    public static float dpScale() {
        if (dpScale == -1) {
            // System density is dpi divided by 160, e.g. 3.0 on a 480 dpi screen.
            dpScale = Resources.getSystem().getDisplayMetrics().density;
        }
        return dpScale;
    }

    @SuppressWarnings("deprecation")
    public static float getGlobalFloatSetting(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        ContentResolver cr = context.getContentResolver();
        // API 17 and later read from `Settings.Global`, older versions from `Settings.System`; 1
        // is returned when the setting is absent.
        return sdk >= 17 ?
                Settings.Global.getFloat(cr, StringDecoder.decode(new byte[]{}, 102), 1f) :
                Settings.System.getFloat(cr, StringDecoder.decode(new byte[]{}, 65), 1f);
    }

    public static float getMatrixScale(android.graphics.Matrix matrix) {
        TEMP_FLOATS[0] = 0;
        TEMP_FLOATS[1] = 0;
        TEMP_FLOATS[2] = SQRT_2;
        TEMP_FLOATS[3] = SQRT_2;

        matrix.mapPoints(TEMP_FLOATS);

        // The segment from (0,0) to (√2,√2) has length 2, so half its mapped length is the scale
        // along the diagonal: uniform scale 3 maps it to (3√2,3√2), the hypot is 6, and the result
        // is 3.
        return (float) Math.hypot(TEMP_FLOATS[2] - TEMP_FLOATS[0], TEMP_FLOATS[3] - TEMP_FLOATS[1]) / 2f;
    }

    public static int combineHash(float first, float second, float third, float fourth) {
        // Zero parts are skipped and each step truncates to int: (2,0,0,0) gives 17·31·2 = 1054,
        // while 0.5 as first part gives (int)263.5 = 263.
        int hash = 17;
        if (first != 0) hash = (int) (hash * 31 * first);
        if (second != 0) hash = (int) (hash * 31 * second);
        if (third != 0) hash = (int) (hash * 31 * third);
        if (fourth != 0) hash = (int) (hash * 31 * fourth);
        return hash;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // The input is recycled when a resized copy is made, so callers must use only the returned
        // bitmap; when the sizes already match, the same object comes back.
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            int bWidth = bitmap.getWidth();
            int bHeight = bitmap.getHeight();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            bitmap.recycle();
            bitmap = scaledBitmap;
        }
        return bitmap;
    }

    public static Path buildCurvePath(PointF start, PointF end,
                                      PointF cp1, PointF cp2) {
        Path path = new Path();
        path.moveTo(start.x, start.y);
        // Control points are offsets from start and end; if either is null or both are zero
        // length, a straight line is drawn.
        if ((cp1 != null && cp2 != null) &&
                (cp1.length() != 0 || cp2.length() != 0)) {

            path.cubicTo(
                    start.x + cp1.x, start.y + cp1.y,
                    end.x + cp2.x, end.y + cp2.y,
                    end.x, end.y
            );
        } else {
            path.lineTo(end.x, end.y);
        }

        return path;
    }

    public static void trimPathSegment(Path path, float trimStartPct, float trimEndPct, float offset) {
        LottieLog.beginSection(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));

        PATH_ALGORITHM.setPath(path, false);

        float length = PATH_ALGORITHM.getLength();
        // Start 1 with end 0 leaves the path untouched.
        if (trimStartPct == 1f && trimEndPct == 0f) {
            LottieLog.endSection(StringDecoder.decode(new byte[]{}, 64));
            return;
        }

        // Paths shorter than one unit, or windows spanning about the full length (end minus start
        // within 0.01 of 1), are left as they are.
        if (length < 1f || Math.abs(trimEndPct - trimStartPct - 1) < 0.01) {
            LottieLog.endSection(StringDecoder.decode(new byte[]{}, 241));
            return;
        }

        // From here on, start, end and offset are distances along the path rather than fractions.
        trimStartPct = length * trimStartPct;
        trimEndPct = length * trimEndPct;
        float min = Math.min(trimStartPct, trimEndPct);
        float max = Math.max(trimStartPct, trimEndPct);
        offset = (offset * length);
        min += offset;
        max += offset;

        // Bring both ends back into [0, length) when the offset pushed them outside
        if (min >= length && max >= length) {
            min = MathUtils.wrap(min, length);
            max = MathUtils.wrap(max, length);
        }
        if (min < 0) {
            min = MathUtils.wrap(min, length);
        }
        if (max < 0) {
            max = MathUtils.wrap(max, length);
        }
        // A zero-length window leaves an empty path.
        if (min == max) {
            path.reset();
            LottieLog.endSection(StringDecoder.decode(new byte[]{}, 14));
            return;
        }

        // When the start lies after the end, the start is moved below zero: with length 100, min
        // 90 and max 10 become -10 and 10, and the branch below adds 90 to 100.
        if (min >= max) {
            min -= length;
        }

        TEMP_PATH_1.reset();
        PATH_ALGORITHM.getSegment(min, max, TEMP_PATH_1, true);

        // The segment wraps past the path's end, so append the part taken from the other side
        if (max > length) {
            TEMP_PATH_2.reset();
            PATH_ALGORITHM.getSegment(0, max % length, TEMP_PATH_2, true);
            TEMP_PATH_1.addPath(TEMP_PATH_2);
        } else if (min < 0) {
            TEMP_PATH_2.reset();
            PATH_ALGORITHM.getSegment(min + length, length, TEMP_PATH_2, true);
            TEMP_PATH_1.addPath(TEMP_PATH_2);
        }
        path.set(TEMP_PATH_1);
        LottieLog.endSection(StringDecoder.decode(new byte[]{}, 241));
    }

    public static void trimPath(Path path, AnimatableValue trimPath) {
        // Static trims are skipped; start and end arrive in percent and are divided by 100, while
        // the offset is divided by 360 so that 360 shifts by one full length.
        if (trimPath != null && !trimPath.isStatic()) {
            trimPathSegment(path, ((FloatValue) trimPath.getStart()).getValue() / 100f,
                    ((FloatValue) trimPath.getEnd()).getValue() / 100f,
                    ((FloatValue) trimPath.getOffset()).getValue() / 360f);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            // A null argument is ignored; runtime exceptions propagate, while checked exceptions
            // from `close` are dropped.
            if (closeable == null) return;
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) { // NOPMD
        }
    }

    // Compares two int triples part by part, the first part weighing most
    public static boolean isAtOrAfter(int wxDepthDiff, int wYDepthDiff, int wZDepthDiff,
                                      int xxDepthDiff, int xYDepthDiff, int xZDepthDiff) {

        // Equal triples return true; e.g. (1,5,0) against (1,4,9) is decided at the second part
        // and returns true.
        if (wxDepthDiff < xxDepthDiff) {
            return false;
        }
        if (wxDepthDiff > xxDepthDiff) {
            return true;
        }

        if (wYDepthDiff < xYDepthDiff) {
            return false;
        }
        if (wYDepthDiff > xYDepthDiff) {
            return true;
        }

        return wZDepthDiff >= xZDepthDiff;
    }

    // True when the matrix maps two distinct points onto the same x or y
    public static boolean isDegenerate(Matrix transform) {
        // Maps the origin and a distant point; a matrix with zero x scale sends both to the same
        // x, so the method returns true.
        TEMP_FLOATS[0] = 0;
        TEMP_FLOATS[1] = 0;
        TEMP_FLOATS[2] = 37394.73f;
        TEMP_FLOATS[3] = 39575.234f;

        transform.mapPoints(TEMP_FLOATS);

        return TEMP_FLOATS[0] == TEMP_FLOATS[2] || TEMP_FLOATS[1] == TEMP_FLOATS[3];
    }

}
