/*
 * Builds click data for a tap on an ad widget and passes it to the widget click listener. onClick
 * reads the coordinates and clickListener inherited from ClickableView and adds jump and area
 * values from the NativeManager singleton. setDataToView fills the view with an AdIconView sized
 * from an AdLayoutParams.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.model.AdLayoutParams;
import com.vivo.ad.view.ClickableView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.CommonUtil;

public class AdClickAttrView extends ClickableView implements S9View {

    private String decoy = XorDecoder.decode(new byte[]{-102}, 168);
    private String filler = StringDecryptor.decryptString(new byte[]{}, 233);
    private String padding = XorDecoder.decode(new byte[]{39}, 18);

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and a zero
     * default style.
     */
    public AdClickAttrView(Context context) {
        this(context, null);
    }

    public AdClickAttrView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdClickAttrView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // Passes true as the fifth argument, like AdClickView; the built info replaces the
            // blank one only if the whole chain returns.
            adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ApiConfig.ClickScene.WIDGET)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
            // An exception anywhere in this block is dropped and the listener still runs: with the
            // blank info if the chain failed, or with the built info if only this call failed.
            CommonUtil.attachViewInfo(view, adClickInfo);
        } catch (Exception e) {
        }
        // Reading the field once means the null check and the call use the same listener.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(view, adClickInfo);
        }
    }

    /** Shows the widget's icon at the widget's size; the clicks stay with this view. */
    public void setDataToView(AdLayoutParams layout) {
        AdIconView icon = new AdIconView(getContext());
        icon.setClickable(false);
        // The size comes in pixels from the layout; each call adds one more icon and keeps the
        // earlier ones.
        addView(icon, new LayoutParams(layout.getWidthPx(getContext()), layout.getHeightPx(getContext())));
        icon.setDataToView(layout);
    }
}
