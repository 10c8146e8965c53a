/*
 * Decodes image files into Bitmaps for an ImageView, and GIF files into Movies. loadImage reads
 * the file header with isAvifFile and sends the file either to decodeFileSampled or to decodeAvif.
 * Both paths size their output the same way: computeTargetSize picks a target from the view or the
 * screen, calculateInSampleSize turns it into a divisor, and scaleBitmap stretches the result when
 * downscale is set. decodeAvif also uses the CoreConfig singleton. It checks isEnabled and
 * isThresholdReached before decoding, and afterwards calls incrementCounter, resetCounter or
 * checkStatus depending on how the decode ended.
 */
package app.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.sdk.media.decode.file.DecodeResult;
import app.ads.sdk.media.decode.file.check.FileSignature;
import app.ads.sdk.ui.image.common.AppContextHolder;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片解码工具
 *
 * 使用示例：
 * <pre>
 *   // 普通位图解码（自动处理 AVIF 格式）
 *   Bitmap bmp = ImageDecoder.loadImage(file, imageView);
 *
 *   // 强制 AVIF 解码
 *   Bitmap bmp = ImageDecoder.loadImage(file, imageView, true);
 *
 *   // GIF 动画解码
 *   Movie movie = ImageDecoder.decodeGif(gifFile);
 *
 *   // 判断文件格式
 *   boolean isAvif = ImageDecoder.isAvifFile(file);
 *   boolean isGif  = ImageDecoder.isGifFile(file);
 * </pre>
 */
public class ImageDecoder {

    // ─── 尺寸信息 ────────────────────────────────────────────────────────────

    public static class Dimensions {
        /** 目标宽度（像素） */
        public int     width  = 0;
        /** 目标高度（像素） */
        public int     height = 0;
        /** 原始尺寸大于目标，需要二次缩放 */
        public boolean downscale;

        /**
         * computeTargetSize writes the public fields directly; the getters only read them back.
         */
        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }

    // ─── 公开入口 ────────────────────────────────────────────────────────────

    /**
     * 核心解码入口：自动判断是否为 AVIF，选择对应解码器。
     *
     * @param file      图片文件
     * @param container 用于读取 LayoutParams 计算目标尺寸（可为 null）
     */
    public static Bitmap loadImage(File file, ImageView container) {
        // forceAvif is false here, so the AVIF decoder is used only when the header check in
        // isAvifFile succeeds.
        return loadImage(file, container, false);
    }

    /**
     * 解码入口：forceAvif=true 强制走 AVIF 通道，否则若检测到 AVIF 也走 AVIF 通道。
     *
     * @param file      图片文件
     * @param container 用于读取 LayoutParams 计算目标尺寸（可为 null）
     * @param forceAvif 是否强制使用 AVIF 解码
     */
    public static Bitmap loadImage(File file, ImageView container, boolean forceAvif) {
        // isAvifFile also returns false for a missing file or one shorter than 12 bytes, so those
        // files take the sampled BitmapFactory path.
        if (!forceAvif && !isAvifFile(file)) {
            // 普通位图：采样解码
            return decodeFileSampled(file.getAbsolutePath(), container);
        }

        // AVIF 解码通道
        Logger.logInfo(StringDecoder2.decodeAndDecrypt(new byte[0], 208), StringDecoder.decodeAndDecrypt(new byte[0], 53));
        // decodeAvif returns null both when CoreConfig has the AVIF path switched off and when
        // decoding fails, so this caller cannot tell the two apart.
        Bitmap bitmap = decodeAvif(file, container);

        if (bitmap != null) {
            return bitmap;
        }

        // AVIF 解码失败（API 31+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and later, a null AVIF result stores 0 in the app settings under a key
            // produced by StringDecoder2.
            AppContextHolder.getInstance().getSettings().putInt(StringDecoder2.decodeAndDecrypt(new byte[0], 204), 0);
        }

        // After an AVIF failure there is no fallback to decodeFileSampled on any API level; the
        // caller gets null.
        return null;
    }

    // ─── AVIF 格式检测 ────────────────────────────────────────────────────────

    /**
     * 通过读取文件头魔数（offset 4-11 共 8 字节）判断是否为 AVIF 图片。
     * 小于 12 字节直接返回 false。
     *
     * @param file 待检测文件
     * @return true 表示是 AVIF
     */
    public static boolean isAvifFile(File file) {
        if (file == null) {
            Logger.logMessage(StringDecoder2.decodeAndDecrypt(new byte[0], 22));
            return false;
        }
        if (!file.exists()) {
            Logger.logMessage(file.getAbsolutePath() + StringDecoder.decodeAndDecrypt(new byte[0], 162));
            return false;
        }
        // The signature check reads offsets 4 through 11, so at least 12 bytes must exist.
        if (file.length() < 12) {
            Logger.logMessage(file.getAbsolutePath() + StringDecoder.decodeAndDecrypt(new byte[0], 162) + file.length());
            return false;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] header = new byte[12];
            // A single read may return fewer than 12 bytes. That case is treated as "not AVIF" and
            // is not retried. In the match that follows, bytes 4–7, 10 and 11 must all equal their
            // expected values, while only one of bytes 8 and 9 needs to match.
            int    read   = fis.read(header);

            if (read < 12) {
                Logger.logMessage(file.getAbsolutePath() + StringDecoder2.decodeAndDecrypt(new byte[0], 153) + read + StringDecoder.decodeAndDecrypt(new byte[0], 188));
                return false;
            }

            // 魔数校验：offset4="ftyp" / offset8='a' 或 offset9='v' / offset10="if"
            return header[4] == 102
                && header[5] == 116
                && header[6] == 121
                && header[7] == 112
                && (header[8] == 97 || header[9] == 118)
                && header[10] == 105
                && header[11] == 102;

        } catch (Exception e) {
            // Any exception while opening or reading, such as an unreadable file, results in false
            // rather than propagating.
            Logger.logThrowable(e.getMessage(), e);
            return false;
        } finally {
            // The finally block closes the stream on every path, including the early return after
            // a short read.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Logger.logThrowable(e.getMessage(), e);
                }
            }
        }
    }

    // ─── GIF 格式检测 & 解码 ──────────────────────────────────────────────────

    /**
     * 通过读取文件头魔数判断是否为 GIF 图片（GIF87a / GIF89a）。
     * 小于 6 字节直接返回 false。
     *
     * @param file 待检测文件
     * @return true 表示是 GIF
     */
    public static boolean isGifFile(File file) {
        if (file == null) {
            Logger.logMessage(StringDecoder.decodeAndDecrypt(new byte[0], 245));
            return false;
        }
        if (!file.exists()) {
            Logger.logMessage(file.getAbsolutePath() + StringDecoder.decodeAndDecrypt(new byte[0], 116));
            return false;
        }
        // The GIF signature occupies bytes 0 through 5, so files shorter than 6 bytes cannot
        // match.
        if (file.length() < 6) {
            Logger.logMessage(file.getAbsolutePath() + StringDecoder.decodeAndDecrypt(new byte[0], 94) + file.length());
            return false;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] header = new byte[6];
            // As in isAvifFile, a short single read is reported as "not GIF" instead of being
            // retried.
            int read = fis.read(header);
            if (read < 6) {
                Logger.logMessage(file.getAbsolutePath() + StringDecoder2.decodeAndDecrypt(new byte[0], 83) + read + StringDecoder.decodeAndDecrypt(new byte[0], 54));
                return false;
            }
            // "GIF8" + ("7a" or "9a")
            return header[0] == 71 && header[1] == 73 && header[2] == 70 && header[3] == 56
                && (header[4] == 55 || header[4] == 57) && header[5] == 97;
        } catch (Exception e) {
            Logger.logThrowable(e.getMessage(), e);
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Logger.logThrowable(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * 读取 GIF 文件全部字节后交给 {@link Movie#decodeByteArray} 解码。
     * 解码完成后记录文件大小与尺寸信息。
     *
     * @param file GIF 文件
     * @return Movie 对象；若文件不是 GIF 或解码失败，返回 null
     */
    public static Movie decodeGif(File file) {
        // The start time is taken before the header check, so the logged load time includes
        // isGifFile as well as decoding.
        long movieLoadStart = System.currentTimeMillis();
        // This also rejects null, missing and too-short files, because isGifFile returns false for
        // each of them.
        if (!isGifFile(file)) return null;

        Movie                 movie = null;
        FileInputStream       is    = null;
        ByteArrayOutputStream data  = null;

        try {
            is   = new FileInputStream(file);
            data = new ByteArrayOutputStream(1024);

            byte[] block = new byte[1024];
            int    len;
            // The whole file is buffered in memory before decoding, so peak memory grows with file
            // size. The loop ends on any read result of 0 or less.
            while ((len = is.read(block)) > 0) {
                data.write(block, 0, len);
            }
            data.flush();

            byte[] gifBytes = data.toByteArray();
            // Movie.decodeByteArray returns null for data it cannot parse; movie then stays null
            // and is returned as such.
            movie = Movie.decodeByteArray(gifBytes, 0, gifBytes.length);

        } catch (Throwable e) {
            // Throwable is caught, not just Exception, so an OutOfMemoryError while buffering a
            // large file also ends with a null result.
            Logger.logThrowable(StringDecoder.decodeAndDecrypt(new byte[0], 131) + e.getMessage(), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Logger.logThrowable(e.getMessage(), e);
                }
            }
            if (data != null) {
                try {
                    data.close();
                } catch (Exception e) {
                    Logger.logThrowable(e.getMessage(), e);
                }
            }
        }

        if (movie != null) {
            long   loadMs = System.currentTimeMillis() - movieLoadStart;
            // The size is logged in kilobytes with a fraction; for example, a 3072-byte file logs
            // as 3.0.
            float  sizeKb = file.length() / 1024f;
            int    width  = movie.width();
            int    height = movie.height();

            Logger.logFormat(String.format(StringDecoder2.decodeAndDecrypt(new byte[0], 164),
                    sizeKb, width, height, movie.duration(), loadMs, file.getAbsoluteFile()));

            // A Movie reporting zero width or height is logged and discarded, so callers never
            // receive one with a zero dimension.
            if (width == 0 || height == 0) {
                Logger.logMessage(StringDecoder2.decodeAndDecrypt(new byte[0], 206) + width + StringDecoder2.decodeAndDecrypt(new byte[0], 133) + height);
                movie = null;
            }
        }

        return movie;
    }

    // ─── 普通位图解码 ────────────────────────────────────────────────────────

    /**
     * 文件存在且文件签名匹配时，交由 {@link DecodeResult} 打开，否则返回 null。
     *
     * @param file          源文件
     * @param keyExpression 传给 {@link DecodeResult#fromFile(File, String)} 的字符串
     */
    public static DecodeResult openKeyedFile(File file, String keyExpression) {
        // The null and existence checks run before FileSignature.matches reads the file.
        // keyExpression is passed to DecodeResult.fromFile as is.
        return file != null && file.exists() && FileSignature.matches(file)
                ? DecodeResult.fromFile(file, keyExpression) : null;
    }

    /**
     * 先读取 Bitmap 尺寸（inJustDecodeBounds），计算采样倍率，再全量解码并按需二次缩放。
     *
     * @param filePath  文件绝对路径
     * @param container 用于读取 LayoutParams，可为 null（使用屏幕尺寸）
     * @return 解码后的 Bitmap，失败返回 null
     */
    public static Bitmap decodeFileSampled(String filePath, ImageView container) {
        System.currentTimeMillis();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight. If the bounds cannot
        // be read, these are not positive, and computeTargetSize skips its proportional branch.
        opts.inJustDecodeBounds = true;
        // The same options object is reused for the full decode, so RGB_565 applies there too: two
        // bytes per pixel and no alpha.
        opts.inPreferredConfig  = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, opts);

        Dimensions dim = computeTargetSize(container, opts.outWidth, opts.outHeight);
        // Example: a 4000x3000 image with a 1080x1920 target gives ratios of 3.70 and 1.56, which
        // round to 4 and 2. The result is 4, and BitmapFactory decodes about 1000x750.
        // BitmapFactory rounds non-power-of-two values down, so 3 acts as 2.
        opts.inSampleSize      = sampleSizeFor(opts, dim.width, dim.height);
        opts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        // downscale is set only in the wrap_content branches of computeTargetSize. Example: a
        // fixed width of 500 with a 2000x1000 image gives a target of 500x250 and an inSampleSize
        // of 4. The decode yields 500x250, so scaleBitmap returns it unchanged.
        if (dim.downscale) {
            bitmap = scaleBitmap(bitmap, dim.width, dim.height);
        }

        if (bitmap != null) {
            // ensureReady is called only after a non-null decode result.
            CoreConfig.getInstance().ensureReady();
        }

        return bitmap;
    }

    /** 计算缩放后的 Bitmap，源为 null、目标宽高任一为 0 或与目标一致时原样返回。 */
    public static Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {
        // A zero target in either direction means "do not scale"; the source is returned as is.
        if (source == null || targetWidth == 0 || targetHeight == 0) return source;

        int srcW = source.getWidth();
        int srcH = source.getHeight();
        // When the size already matches, the same instance is returned, so callers cannot assume
        // they received a new Bitmap.
        if (srcW == targetWidth && targetHeight == srcH) return source;

        Matrix matrix = new Matrix();
        matrix.postScale((float) targetWidth / srcW, (float) targetHeight / srcH);
        // The source is not recycled here, so both bitmaps exist until the caller releases the
        // original. For example, scaling 1000x750 to 500x375 uses factors of 0.5 on both axes.
        return Bitmap.createBitmap(source, 0, 0, srcW, srcH, matrix, true);
    }

    /** 计算 BitmapFactory.Options 中最合适的采样倍率。 */
    public static int sampleSizeFor(BitmapFactory.Options opts, int maxWidth, int maxHeight) {
        // outWidth and outHeight must already be filled by a bounds-only decode, as
        // decodeFileSampled does before calling this.
        return calculateInSampleSize(opts.outWidth, opts.outHeight, maxWidth, maxHeight);
    }

    // ─── 尺寸计算 ────────────────────────────────────────────────────────────

    /**
     * 根据 ImageView 的 LayoutParams 和图片原始尺寸，计算应解码的目标宽高。
     * 一边为 wrap_content 时按比例计算，若无法确定则降级为屏幕尺寸。
     *
     * @param container 目标展示容器（可为 null，此时直接用屏幕尺寸）
     * @param imgWidth  图片原始宽（像素）
     * @param imgHeight 图片原始高（像素）
     * @return Dimensions 含目标宽高和是否需要二次缩放
     */
    public static Dimensions computeTargetSize(ImageView container, int imgWidth, int imgHeight) {
        Dimensions dim      = new Dimensions();
        int        targetW  = 0;
        int        targetH  = 0;

        if (container != null) {
            // getWidth and getHeight return 0 before layout, which is why the LayoutParams are
            // consulted next.
            targetW = container.getWidth();
            targetH = container.getHeight();

            ViewGroup.LayoutParams lp = container.getLayoutParams();
            if (lp != null) {
                // View 未 measure 时从 LayoutParams 取
                if (targetW <= 0 && lp.width  > 0) targetW = lp.width;
                if (targetH <= 0 && lp.height > 0) targetH = lp.height;

                // The proportional branches need both image dimensions to be known and positive.
                if (imgWidth > 0 && imgHeight > 0) {
                    // targetW can come from the measured width even when lp.width is MATCH_PARENT;
                    // only WRAP_CONTENT is excluded for the width.
                    if (targetW > 0
                            && lp.width  != ViewGroup.LayoutParams.WRAP_CONTENT
                            && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // 固定宽度，高度按比例
                        dim.downscale = imgWidth > targetW;
                        // Example: a 1200x800 image with targetW 600 gives targetH =
                        // round(800*600/1200) = 400, and downscale is true because 1200 > 600.
                        targetH       = Math.round((float) (imgHeight * targetW) / imgWidth);
                    } else if (targetH > 0
                            && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT
                            && lp.width  == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // 固定高度，宽度按比例
                        dim.downscale = imgHeight > targetH;
                        // This mirrors the fixed-width branch. Example: a 800x1200 image with
                        // targetH 600 gives targetW = 400, and downscale is true.
                        targetW       = Math.round((float) (imgWidth * targetH) / imgHeight);
                    }
                }
            }
        }

        // A side that is still not positive falls back to screen size. This covers a null
        // container and wrap_content on both sides; in those cases downscale stays false.
        Context ctx = AppContextHolder.getInstance().getContext();
        if (targetW <= 0) targetW = ScreenSize.getWidth(ctx);
        if (targetH <= 0) targetH = ScreenSize.getHeight(ctx);

        dim.width  = targetW;
        dim.height = targetH;
        return dim;
    }

    /** 根据目标宽高和原始尺寸计算 inSampleSize。 */
    public static int calculateInSampleSize(int srcW, int srcH, int reqW, int reqH) {
        // An image that already fits in both directions is decoded at full size. Otherwise the
        // larger rounded ratio wins; for example, 1500x900 into 1000x1000 gives round(1.5) = 2.
        if (srcW <= reqW && srcH <= reqH) return 1;
        float scaleW = srcW * 1.0f / reqW;
        float scaleH = srcH * 1.0f / reqH;
        return Math.max(Math.round(scaleW), Math.round(scaleH));
    }

    // ─── AVIF 解码内部实现 ───────────────────────────────────────────────────

    public static Bitmap decodeAvif(File file, ImageView container) {
        // These checks run before the try block, so the cleanup in finally is not involved when
        // the AVIF path is switched off.
        if (!CoreConfig.getInstance().isEnabled()) return null;
        if (CoreConfig.getInstance().isThresholdReached()) return null;

        Logger.logInfo(StringDecoder2.decodeAndDecrypt(new byte[0], 84), StringDecoder2.decodeAndDecrypt(new byte[0], 239));

        System.currentTimeMillis();
        AvifDecoder  decoder     = null;
        AvifImage    avifImage   = null;
        // 解码成功时不释放资源
        boolean      decoded     = false;

        try {
            // The whole file is read into memory first. An IOException from readFileBytes is
            // handled by the catch below.
            decoder = AvifDecoder.fromByteArray(readFileBytes(file));

            // A nonzero result from nextImage counts as a failure: the decoder diagnostics are
            // logged and the CoreConfig counter is incremented.
            if (decoder.nextImage() != 0) {
                String avifDiag = StringDecoder.decodeAndDecrypt(new byte[0], 44) + decoder.getDiag();
                Logger.logInfo(StringDecoder.decodeAndDecrypt(new byte[0], 127), avifDiag);
                CoreConfig.getInstance().incrementCounter();
                return null;
            }

            int    fullWidth  = decoder.getWidth();
            int    fullHeight = decoder.getHeight();
            Dimensions dim    = computeTargetSize(container, fullWidth, fullHeight);

            int inSampleSize = calculateInSampleSize(fullWidth, fullHeight, dim.width, dim.height);
            if (inSampleSize < 1) inSampleSize = 1;

            // The decoder is asked directly for the reduced size using integer division; for
            // example, 4000x3000 with inSampleSize 4 requests 1000x750.
            avifImage = decoder.getScaledImage(fullWidth / inSampleSize, fullHeight / inSampleSize);
            Bitmap bitmap = avifImage.getBitmap(true);

            if (dim.downscale) {
                bitmap = scaleBitmap(bitmap, dim.width, dim.height);
            }

            // A null bitmap here calls resetCounter, while the other failure paths call
            // incrementCounter.
            if (bitmap == null) {
                Logger.logInfo(StringDecoder.decodeAndDecrypt(new byte[0], 131), StringDecoder2.decodeAndDecrypt(new byte[0], 53));
                CoreConfig.getInstance().resetCounter();
                return null;
            }

            CoreConfig.getInstance().checkStatus();
            // The flag is set just before returning, so on success the decoder and image stay
            // alive. On every other path inside the try block, the finally block resets and
            // destroys the decoder and destroys the image.
            decoded = true;
            return bitmap;

        } catch (Exception e) {
            // Any exception during AVIF decoding counts as a failure and increments the counter.
            Logger.logInfo(StringDecoder.decodeAndDecrypt(new byte[0], 34), StringDecoder.decodeAndDecrypt(new byte[0], 212) + e);
            CoreConfig.getInstance().incrementCounter();
            return null;

        } finally {
            if (!decoded) {
                if (decoder != null) {
                    decoder.reset();
                    decoder.destroy();
                }
                if (avifImage != null) {
                    avifImage.destroy();
                }
            }
        }
    }

    // ─── 工具方法 ────────────────────────────────────────────────────────────

    /** 读取整个文件的字节内容。 */
    public static byte[] readFileBytes(File file) throws IOException {
        // The stream is opened outside the try block; if opening throws, nothing has been opened
        // yet, and the IOException reaches the caller.
        BufferedInputStream     bis = new BufferedInputStream(new FileInputStream(file));
        ByteArrayOutputStream   bos = new ByteArrayOutputStream();
        byte[]                  buf = new byte[16 * 1024];
        int                     len;

        try {
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } finally {
            bis.close();
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray still
        // returns everything that was read.
        bos.close();
        return bos.toByteArray();
    }

    /**
     * 将 byte[] 数据解码为 Bitmap（无采样）。
     * 通用简单入口，适合字节流已在内存中的场景。
     */
    public static Bitmap decodeBytes(byte[] data) {
        // Null or empty input returns null without decoding. Otherwise the image is decoded at
        // full size with no sampling, and undecodable data yields null.
        if (data == null || data.length <= 0) return null;
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            Logger.logThrowable(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 从 Android 资源文件解码 Bitmap（drawable）。
     * 适合需要从 res/drawable 加载图片的场景。
     *
     * @param context    Context
     * @param resourceId 资源 ID（{@code R.drawable.xxx}）
     */
    public static Bitmap decodeResource(Context context, int resourceId) {
        // Non-positive IDs are rejected up front. A null context throws inside the try block, so
        // it is logged and null is returned.
        if (resourceId <= 0) return null;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        } catch (Exception e) {
            Logger.logThrowable(e.getMessage(), e);
            return null;
        }
    }
}
