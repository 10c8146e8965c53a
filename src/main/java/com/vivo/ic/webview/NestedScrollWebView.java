package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebView;

/** A WebView that tells its listener when it is scrolled to its top or away from it. */
public class NestedScrollWebView extends WebView {

    public interface OnOverScrollListener {
        void onOverScrolled(NestedScrollWebView webView, boolean isTop);
    }

    private OnOverScrollListener overScrollListener;

    public NestedScrollWebView(Context context) {
        super(context);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.overScrollListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (overScrollListener != null) {
            overScrollListener.onOverScrolled(this, scrollY <= 0);
        }
    }
}
