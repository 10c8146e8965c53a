package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.ad.model.AdLayoutParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;

/**
 * An ad image with rounded corners that records where it was last touched (on screen and in
 * the view) and hands its clicks to an AdWidgetClickListener; subclasses build the click info.
 */
public class AdIconView extends ImageView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawX;
    protected int rawY;
    protected int clickX;
    protected int clickY;
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();

    public AdIconView(Context context) {
        this(context, 0);
    }

    public AdIconView(Context context, int radius) {
        this(context, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    public AdIconView(Context context, float[] radii) {
        super(context);
        if (radii != null) {
            System.arraycopy(radii, 0, this.radii, 0, Math.min(radii.length, 8));
        }
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /** The colour shown behind a GIF's transparent parts and round corners. */
    public void setGifRoundWithOverlayColor(int color) {
        setBackgroundColor(color);
    }

    /** Shows the widget's icon. */
    public void setDataToView(AdLayoutParams layout) {
        ImageLoader.getInstance().loadWith(layout.getIconUrl(), new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                setImageBitmap(bitmap);
            }

            @Override
            public void onFileLoaded(String url, byte[] data, File file) {
                setGifData(data, file);
            }
        });
    }

    /** Shows an image given as bytes or, failing those, as a file (a GIF shows its first frame). */
    public void setGifData(byte[] data, File file) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null && file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        setImageBitmap(bitmap);
    }
}
