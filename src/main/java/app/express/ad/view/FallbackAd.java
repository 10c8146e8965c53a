package app.express.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yh.bbjs.vivo.R;

import app.ads.sdk.core.base.model.AdItem;

/**
 * The plain ad shown when the web ad cannot be: a labelled panel that opens the ad's page through
 * the listener when tapped.
 */
public class FallbackAd implements AdCallbacks {
    private final TextView view;
    private ExpressAdLayout.AdListener listener;

    public FallbackAd(Context context, final AdItem adItem) {
        view = new TextView(context);
        view.setText(R.string.ad_label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdEvent(v, adItem.getLandingUrl());
                }
            }
        });
    }

    @Override
    public void setListener(ExpressAdLayout.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public View asView() {
        return view;
    }

    @Override
    public boolean show() {
        view.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void dismiss() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
