// Stand-in feed ad of the Kuaishou ad SDK stand-in (no such class in the SDK): its view is a plain
// frame with a close mark. Shown when attached to a window, clicked when tapped, dislike on the mark.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

class KsFeedAdView implements KsFeedAd {
    private AdInteractionListener listener;
    private KsAdVideoPlayConfig config;
    private FrameLayout view;

    @Override
    public View getFeedView(Context context) {
        if (view == null && context != null) {
            view = new FrameLayout(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            };
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDislikeClicked();
                    }
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return view;
    }

    @Override
    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        this.config = config;
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
