/*
 * Extends the AppCompat image view with a corner radius read in pixels from a styled attribute and
 * an anti-aliased Paint set up at construction, while drawing itself runs in a native onDraw. The
 * two shorter constructors chain into the three-argument one, so every construction path runs the
 * same setup.
 */
package com.cyretro.roundimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.util.xgtgU8lt;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.yh.bbjs.vivo.R;

public class RoundedImageView  extends AppCompatImageView {

    private int radius = 10;
    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix = new Matrix();

    static {
        // Runs once when the class is first loaded, before any instance is built.
        xgtgU8lt.classes2Init0(196);
    }

    public RoundedImageView(Context context) {
        this(context, null);
    }


    public  RoundedImageView(Context context, AttributeSet attrs){this(context, attrs, 0);}

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray valueArray = context.obtainStyledAttributes(attrs, new int[] {R.attr.bky});
        // Only one attribute is requested, so index 0 is that attribute; when it is absent the
        // result is 0, replacing the field's initial 10.
        radius = valueArray.getDimensionPixelOffset(0, 0);
    }

    private native Bitmap oO0ooO0(Drawable drawable);

    public native void O0o0OO0(int value);

    @Override
    public native void onDraw(Canvas canvas);
}
