package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.util.CommonUtil;

/** The end card's animated picture: a tap on it reaches its listener as an AdClickInfo. */
public class AnimationView extends AdIconView {

    public AnimationView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            AdClickInfo info = AdClickInfo.create(rawX, rawY, clickX, clickY, false, ClickType.CLICK)
                    .setJump(NativeManager.getInstance().handlerJump(view));
            CommonUtil.attachViewInfo(view, info);
            clickListener.onClick(view, info);
        }
    }
}
