/*
 * Reports widget clicks like the other click views and can also show one image that fills the
 * view. The ImageView is created on first use by any of the image methods. setImageData decodes
 * bytes first and falls back to a file, then hands the result to setImageBitmap.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.view.View;

import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.CommonUtil;

import java.io.File;

public class AdClickContextView extends ClickableView implements S1View {

    private String decoy = XorDecoder.decode(new byte[]{22}, 39);
    private String filler = StringDecryptor.decryptString(new byte[]{}, 177);
    private String padding = StringDecryptor.decryptString(new byte[]{}, 84);

    public AdClickContextView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo creativeClickInfo = new AdClickInfo();
        try {
            // Catches Throwable, so errors as well as exceptions leave the listener call intact,
            // with the blank info if the chain never returned.
            creativeClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ApiConfig.ClickScene.WIDGET)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
            CommonUtil.attachViewInfo(view, creativeClickInfo);
        } catch (Throwable e) {
        }
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, creativeClickInfo);
        }
    }

    /**
     * Stays null until an image method runs; no ImageView exists before that.
     */
    private ImageView imageView;

    /**
     * Creates the image view once, center-cropped and matching the parent size, and returns the
     * same instance on later calls.
     */
    private ImageView imageView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return imageView;
    }

    /**
     * Calling this before any image is set still creates and adds the empty ImageView.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView().setScaleType(scaleType);
    }

    /** Shows an icon. */
    public void setImageBitmap(Bitmap bitmap) {
        imageView().setImageBitmap(bitmap);
    }

    /** Shows an icon given as image bytes or, failing those, as a file (a GIF shows its first frame). */
    public void setImageData(byte[] data, File file) {
        // BitmapFactory returns null for bytes it can't decode, including an empty array, so that
        // case falls through to the file.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        // A null file with undecodable or null bytes leaves bitmap null.
        if (bitmap == null && file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        // A null bitmap clears whatever image was shown before.
        setImageBitmap(bitmap);
    }
}
