package com.vivo.mobilead.unified.base.view.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DensityUtils;

/** Puts the blurred ad image, with round corners, behind a feed card; the plain image if blurring fails. */
public class BlurCallback implements BlurUtils.BlurCallback {
    private final FeedAdView view;
    private final Context context;
    private final Bitmap source;

    public BlurCallback(FeedAdView view, Context context, Bitmap source) {
        this.view = view;
        this.context = context;
        this.source = source;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        show(bitmap);
    }

    @Override
    public void onFailed() {
        show(source);
    }

    private void show(Bitmap bitmap) {
        Bitmap round = FeedAdView.createRoundBitmap(view, bitmap, DensityUtils.dip2px(context, 16f));
        view.setBackground(new BitmapDrawable(context.getResources(), round));
    }
}
