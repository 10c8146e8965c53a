/*
 * Decodes image files into Bitmaps sized for an ImageView, and GIF files into Movie objects.
 * loadImage picks the decoder: a 12-byte header check (or its flag) routes AVIF files to
 * decodeAvif, and everything else goes to decodeFileSampled, which uses BitmapFactory's
 * bounds-then-decode pattern. Both paths share computeTargetSize and computeSampleSize: the target
 * comes from the view's size, its layout params or the screen size, and a sample factor shrinks
 * the decode before an optional exact resize by scaleBitmap. Both decoders report results to the
 * ConfigManager singleton, and decodeAvif refuses to run unless that singleton's state check
 * passes.
 */
package app.ad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import app.ad.sdk.core.base.env.AppContext;
import app.ad.sdk.archive.pack.entry.ArchiveEntry;
import app.ad.sdk.archive.pack.entry.check.ArchiveValidator;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片加载工具类
 * 功能：
 * 1. 自动识别 AVIF 格式
 * 2. 支持GIF图片加载
 */
public class BitmapLoader {

    /**
     * Calls loadImage with the forced-AVIF flag off, so only the file header decides between the
     * AVIF and BitmapFactory paths.
     */
    public static Bitmap decodeFile(File savefile, ImageView imageCache) {
        return loadImage(savefile, imageCache, false);
    }



    // ===========================================================
    // AVIF 解码
    // ===========================================================
    public static Bitmap decodeAvif(File file, ImageView imageCache) {
        // Returns null before reading the file unless ConfigManager is initialized and
        // isWithinThreshold is false; loadImage treats this exactly like a failed decode.
        if (!(ConfigManager.getInstance().isInitialized() && !ConfigManager.getInstance().isWithinThreshold())) {
            return null;
        }
        LogUtils.logInfo(StringDecryptor.decryptString(new byte[]{}, 48), XorDecoder.decode(new byte[]{}, 76));

        System.currentTimeMillis();
        // Declared outside the try so the finally block can release the native decoder and image
        // on every exit, including the early returns inside the try.
        AvifDecoder avifDecoder = null;
        AvifImage avifImage = null;
        Bitmap bitmap = null;

        try {
            byte[] data = readFileBytes(file);
            avifDecoder = AvifDecoder.fromByteArray(data);
            // A nonzero status means the first frame could not be decoded; the decoder's
            // diagnostic text is logged and the failure counter is incremented before returning
            // null.
            if (avifDecoder.nextImage() != 0) {
                String prefix = StringDecryptor.decryptString(new byte[]{}, 147);
                String diag = avifDecoder.getDiag();
                String errorMsg = prefix + diag;
                LogUtils.logInfo(StringDecryptor.decryptString(new byte[]{}, 164), errorMsg);
                ConfigManager.getInstance().increment();
                return null;
            }

            // 使用AVIF的宽和高
            int avifWidth = avifDecoder.getWidth();
            int avifHeight = avifDecoder.getHeight();

            // 获取ImageView所需的尺寸和缩放信息
            TargetSize targetSize = computeTargetSize(imageCache, avifWidth, avifHeight);
            int targetWidth = TargetSize.widthOf(targetSize);
            int targetHeight = TargetSize.heightOf(targetSize);
            boolean scaled = TargetSize.isScaled(targetSize);

            // 计算 sampleSize（如有需要）
            int sampleSize = computeSampleSize(avifWidth, avifHeight, targetWidth, targetHeight);
            // The clamp keeps the divisor below at least 1, so the scaled dimensions can never
            // come from a division by zero.
            if (sampleSize < 1) sampleSize = 1;

            // 应用缩放
            avifImage = avifDecoder.getScaledImage(avifWidth / sampleSize, avifHeight / sampleSize);
            bitmap = avifImage.getBitmap(true);
            // 最终尺寸调整
            if (scaled) {
                // Only when computeTargetSize set the scaled flag is the bitmap resized to the
                // exact target; width and height scale independently, so the aspect ratio follows
                // the target.
                bitmap = scaleBitmap(bitmap, targetWidth, targetHeight);
            }

            // A null bitmap at this point triggers reset rather than increment, and null is
            // returned.
            if (!(bitmap != null)) {
                LogUtils.logInfo(XorDecoder.decode(new byte[]{}, 4), XorDecoder.decode(new byte[]{}, 182));
                ConfigManager.getInstance().reset();
                return bitmap;
            }

            // Success path: checkIntegrity runs, then control leaves the try and returns the
            // bitmap once finally has freed the native objects.
            ConfigManager.getInstance().checkIntegrity();

        } catch (Exception e) {
            String exceptionMsg = StringDecryptor.decryptString(new byte[]{}, 120);
            LogUtils.logInfo(XorDecoder.decode(new byte[]{}, 111), exceptionMsg + String.valueOf(e));
            ConfigManager.getInstance().increment();
            return null;
        } finally {

            // reset is called before destroy on the decoder; the scaled image is destroyed
            // separately because it is a separate native object.
            if (avifDecoder != null) {
                avifDecoder.reset();
                avifDecoder.destroy();
            }
            if (avifImage != null) {
                avifImage.destroy();
            }

        }

        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap input, int newWidth, int newHeight) {
        // A null input or a zero target dimension returns the input unchanged, as does an exact
        // size match below.
        if (input == null || newWidth == 0 || newHeight == 0) return input;
        int srcWidth = input.getWidth();
        int srcHeight = input.getHeight();
        if (srcWidth == newWidth && newHeight == srcHeight) return input;  // 尺寸相同，不缩放

        // 按目标宽高分别缩放
        float scaleWidth = ((float) newWidth) / srcWidth;
        float scaleHeight = ((float) newHeight) / srcHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(input, 0, 0, srcWidth, srcHeight, matrix, true);  // 使用缩放矩阵
    }

    // 判断是否是AVIF文件
    public static boolean isAvifFile(File file) {
        if (file == null) {
            LogUtils.logMessage(StringDecryptor.decryptString(new byte[]{}, 217));
            return false;
        }
        if (!file.exists()) {
            LogUtils.logMessage(file.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 83));
            return false;
        }
        // An AVIF file starts with an ISO box header: bytes 4 to 7 hold the type "ftyp" and bytes
        // 8 to 11 hold the brand, so fewer than 12 bytes cannot be checked.
        if (file.length() < 12) {
            LogUtils.logMessage(file.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 176) + file.length());
            return false;
        }
        byte[] header = new byte[12];
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // A single read may return fewer bytes than requested; a short read is logged and
            // treated as not AVIF rather than retried.
            int readCount = is.read(header);
            if (readCount < 12) {
                String readErrorMsg = file.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 41) + readCount + StringDecryptor.decryptString(new byte[]{}, 132);
                LogUtils.logMessage(readErrorMsg);
                return false;
            }

            // 检查AVIF的魔数 (文件类型字段)
            return header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p' && (header[8] == 'a' || header[9] == 'v') && header[10] == 'i' && header[11] == 'f';
        } catch (Exception e) {
            LogUtils.logError(e.getMessage(), e);
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }
        }
    }


    // 根据View大小计算采样率
    public static int computeSampleSize(int origWidth, int origHeight, int reqWidth, int reqHeight) {
        // Returns 1 when the image already fits; otherwise the larger rounded ratio wins, so the
        // tighter dimension decides. Rounding can undershoot: a ratio of 1.4 yields 1, leaving the
        // decode slightly larger than the target.
        if (origWidth <= reqWidth && origHeight <= reqHeight) return 1;
        return Math.max(Math.round(1.0f * origWidth / reqWidth), Math.round(1.0f * origHeight / reqHeight));
    }

    public static TargetSize computeTargetSize(ImageView imageView, int origWidth, int origHeight) {

        // The scaled flag starts false and is set only by the two aspect-ratio branches below.
        TargetSize targetsize = new TargetSize();
        int reqWidth = 0, reqHeight = 0;
        if (imageView != null) {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                // Before layout the view reports 0, so a fixed layout-param size is used instead;
                // MATCH_PARENT and WRAP_CONTENT are negative constants and are skipped by the > 0
                // test.
                if (width <= 0 && lp.width > 0) width = lp.width;
                if (height <= 0 && lp.height > 0) height = lp.height;
                if (origWidth > 0 && origHeight > 0) {
                    // Fixed width with wrapped height: the height is derived from the image's
                    // aspect ratio. Example: a 1200x800 image in a 600-wide view gives height
                    // round(800*600/1200)=400, and scaled is set because 1200 > 600.
                    if (width > 0 && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        float ratio = (float) (origHeight * width) / origWidth;
                        height = Math.round(ratio);
                        // 如果实际图片更大，则缩小显示
                        if (origWidth > width) TargetSize.setScaled(targetsize, true);
                    } else if (height > 0 && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // Mirror case for a fixed height with wrapped width: the width follows the
                        // aspect ratio, and scaled is set if the image is taller than the view.
                        float ratio = (float) (origWidth * height) / origHeight;
                        width = Math.round(ratio);
                        // 如果实际图片更大，则缩小显示
                        if (origHeight > height) TargetSize.setScaled(targetsize, true);
                    }
                }
            }
            reqWidth = width;
            reqHeight = height;

        }
        // A null view, or a dimension still unresolved (0 or negative), falls back to the screen
        // size from the AppContext singleton's context.
        Context context = AppContext.getInstance().getContext();
        TargetSize.setWidth(targetsize, reqWidth > 0 ? reqWidth : DensityUtils2.getScreenWidth(context));
        TargetSize.setHeight(targetsize, reqHeight > 0 ? reqHeight : DensityUtils2.getScreenHeight(context));
        return targetsize;
    }

    // 处理普通图片采样率
    public static int computeSampleSizeFromOptions(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Expects options already filled by a bounds-only decode; otherwise outWidth and outHeight
        // do not describe the file.
        int origWidth = options.outWidth;
        int origHeight = options.outHeight;
        return computeSampleSize(origWidth, origHeight, reqWidth, reqHeight);
    }

    public static ArchiveEntry openEntry(File archive, String path) {
        // Returns null for a null or missing archive or one rejected by ArchiveValidator; only a
        // validated archive reaches ArchiveEntry.create.
        boolean isValid = archive != null && archive.exists() && ArchiveValidator.isValidArchive(archive);
        return isValid ? ArchiveEntry.create(archive, path) : null;
    }

    public static Movie decodeGif(File file) {
        long startTime = System.currentTimeMillis();
        Movie movie = null;
        // Files without a GIF87a or GIF89a signature return null before the file is opened for a
        // full read.
        if (!isGifFile(file)) {
            return movie;
        }
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];

            int len;
            // Reads the whole file into memory in 1 KB chunks, because Movie.decodeByteArray needs
            // the complete byte array.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();

            byte[] bytes = outputStream.toByteArray();
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
            LogUtils.logError(XorDecoder.decode(new byte[]{}, 51) + e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }
        }

        // Timing and size stats are logged only after a successful decode.
        if (movie != null) {
            long endTime = System.currentTimeMillis();
            long durationMs = endTime - startTime;
            float fileSizeKb = file.length() / 1024f;
            int gifWidth = movie.width();
            int gifHeight = movie.height();
            int gifDuration = movie.duration();

            String logMsg = String.format(XorDecoder.decode(new byte[]{}, 240),fileSizeKb, gifWidth, gifHeight, gifDuration, durationMs, file.getAbsoluteFile());
            LogUtils.logArgs(logMsg);

            // 校验GIF尺寸是否有效
            if (gifWidth == 0 || gifHeight == 0) {
                // A movie that decodes to a zero width or height is rejected with null even though
                // decoding succeeded.
                LogUtils.logMessage(StringDecryptor.decryptString(new byte[]{}, 83) + gifWidth + XorDecoder.decode(new byte[]{}, 102) + gifHeight);
                return null;
            }
        }

        return movie;
    }

    //处理封装图片加载
    public static Bitmap loadImage(File savefile, ImageView imageCache, boolean enableContentCache) {
        Bitmap result = null;

        // With enableContentCache true the header check is skipped and AVIF decoding is always
        // attempted; an AVIF failure never falls back to BitmapFactory, so the result stays null.
        if (enableContentCache || isAvifFile(savefile)) {
            LogUtils.logInfo(XorDecoder.decode(new byte[]{}, 183), XorDecoder.decode(new byte[]{}, 23));

            Bitmap avifBitmap = decodeAvif(savefile, imageCache);
            if (avifBitmap != null) {
                result = avifBitmap;
            } else {
                // After a failed AVIF decode on API 31 and above, the ad manager from AppContext
                // is asked to load with a fixed string and 0.
                if (Build.VERSION.SDK_INT >= 31) {
                    AppContext.getInstance().getAdManager().loadAd(XorDecoder.decode(new byte[]{}, 241), 0);
                }
            }
        } else {

            // savefile must be non-null here: a null file fails isAvifFile and reaches
            // getAbsolutePath on this path.
            result = decodeFileSampled(savefile.getAbsolutePath(), imageCache);
        }
        return result;
    }


    public static Bitmap decodeFileSampled(String filePath, ImageView imageView) {
        System.currentTimeMillis();

        // 第一次解码获取原始尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; if the file
        // cannot be decoded, the sizes do not describe a real image.
        options.inJustDecodeBounds = true;
        // Set on the shared options, so it also applies to the second pass: 2 bytes per pixel and
        // no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        int origWidth = options.outWidth;
        int origHeight = options.outHeight;
        TargetSize targetSize = computeTargetSize(imageView, origWidth, origHeight);
        // BitmapFactory treats inSampleSize as a hint rounded to a power of two, so the decoded
        // size can differ from origWidth divided by the computed value.
        options.inSampleSize = computeSampleSizeFromOptions(options, TargetSize.widthOf(targetSize), TargetSize.heightOf(targetSize));

        // 第二次解码获取实际图片
        options.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded; scaleBitmap passes a null through unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int finalWidth = TargetSize.widthOf(targetSize);
        int finalHeight = TargetSize.heightOf(targetSize);
        boolean isscaled = TargetSize.isScaled(targetSize);
        if ( isscaled) {
            bitmap = scaleBitmap(bitmap, finalWidth, finalHeight);
        }

        if (bitmap != null) {
            // checkLimit is reported only for a non-null result; failures here notify
            // ConfigManager of nothing.
            ConfigManager.getInstance().checkLimit();
        }
        return bitmap;
    }

    public static Bitmap decodeByteArray(byte[] data) {
        // Null or empty data returns null without calling the decoder; a decode exception is
        // logged and also yields null.
        if (data == null || data.length <= 0) {
            return null;
        }

        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage(), e);
        }

        return null;
    }

    public static byte[] readFileBytes(File file) throws IOException {
        // IOException is passed to the caller; decodeAvif catches it and counts it as a failed
        // decode.
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int len;
            while ((len = bis.read(buffer)) != -1) bos.write(buffer, 0, len);
            bos.close();
            return bos.toByteArray();
        } finally {
            // The file stream is closed in finally, so it is released even when a read fails.
            bis.close();
        }
    }

    public static Bitmap decodeResource(Context context, int resId) {
        // Non-positive resource ids return null without touching the context; exceptions from
        // decoding are logged and also give null.
        if (resId <= 0) {
            return null;
        }

        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage(), e);
        }

        return null;
    }



    /**
     * GIF文件校验方法
     *
     * @param file 待检查的文件对象
     * @return 是否为GIF文件
     */
    public static boolean isGifFile(File file) {
        // 1. 检查文件对象是否为null
        if (file == null) {
            LogUtils.logMessage(StringDecryptor.decryptString(new byte[]{}, 61));
            return false;
        }

        // 2. 检查文件是否存在
        if (!file.exists()) {
            LogUtils.logMessage(file.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 78));
            return false;
        }

        // 3. 检查文件长度（GIF至少需要6字节：3字节签名+3字节版本）
        if (file.length() < 6) {
            LogUtils.logMessage(file.getAbsolutePath() + XorDecoder.decode(new byte[]{}, 15) + file.length());
            return false;
        }

        // 4. 读取文件前6字节检查签名
        byte[] header = new byte[6];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // As in the AVIF check, one read is attempted and a short read counts as not a GIF.
            int bytesRead = fis.read(header);

            // 5. 检查是否成功读取了6字节
            if (bytesRead < 6) {
                String errorMsg = file.getAbsolutePath() + XorDecoder.decode(new byte[]{}, 11) + bytesRead + StringDecryptor.decryptString(new byte[]{}, 0);
                LogUtils.logMessage(errorMsg);
                return false;
            }

            // 6. 检查GIF签名 (GIF87a 或 GIF89a)
            return header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8' && (header[4] == '7' || header[4] == '9') && header[5] == 'a';

        } catch (Exception e) {
            LogUtils.logError(e.getMessage(), e);
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }
        }
    }

 /**
  * Mutable result holder for computeTargetSize, defaulting to 0x0 and unscaled; the static helpers
  * take the instance as their first argument and the setters return the value they store.
  */
 public static class TargetSize {
    public int width;
    public int height;

    // 标识是否需要缩放
    public boolean scaled;

    public static int setWidth(TargetSize targetSize, int value) {
        targetSize.width = value;
        return value;
    }

    public static int setHeight(TargetSize targetSize, int value) {
        targetSize.height = value;
        return value;
    }

    public static int widthOf(TargetSize targetSize) {
        return targetSize.width;
    }

    public static boolean isScaled(TargetSize targetSize) {
        return targetSize.scaled;
    }

    public static int heightOf(TargetSize targetSize) {
        return targetSize.height;
    }

    public static boolean setScaled(TargetSize targetSize, boolean value) {
        targetSize.scaled = value;
        return value;
    }

    /**
     * Instance getters that return the same fields as widthOf and heightOf.
     */
    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

}
}
