/*
 * Frame layout that shows two ads from one source in two OnboardingPage panels and takes
 * AdListener callbacks. The constructor does all the setup in a fixed order. It looks up the
 * source's items, builds a native ad view for each of the first two, registers one action with
 * each, wraps them in panels, inflates the layout and wires the close button and content area. The
 * close button starts invisible and either appears at once or waits for a delay computed from the
 * first item. Every other method is native.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.util.PFm5Lgp2X8;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.yh.bbjs.vivo.R;

import java.util.List;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdManagerImpl;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.AdListener;
import app.ad.banner.view.CloseListener;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class BannerAdView2 extends FrameLayout implements AdListener {

    private static final String tag = null;

    static {
        PFm5Lgp2X8.classes2Init0(215);
    }

    private Context context;
    private AdNativeView adInfo;
    private AdNativeView secondAdInfo;
    private OnboardingPage topPanel;
    private OnboardingPage bottomPanel;
    private View rootView;
    private LinearLayout contentLayout;
    private LinearLayout closeLayout;
    private ImageView closeButton;
    private List<AdItem> items;
    private int adWidth;
    private int adHeight;
    private int retryCount = 0;
    private BannerAdView2 parent;

    public BannerAdView2(@NonNull Context context, String sourceId) {
        super(context);
        this.context = context;
        // The source must yield at least two items, because the get(1) calls below throw
        // IndexOutOfBoundsException when it yields fewer.
        items = AdManagerImpl.getInstance3().getAdItemsBySource(sourceId);
        // The cast throws ClassCastException if the manager returns a view that is not an
        // AdNativeView.
        adInfo = (AdNativeView) AdManagerImpl.getInstance3().getAdViewFor(items.get(0));
        adWidth = items.get(0).getSize();
        // adWidth is read from the first item but adHeight from the second, so the two values come
        // from different items.
        adHeight = items.get(1).getSize();
        secondAdInfo = (AdNativeView) AdManagerImpl.getInstance3().getAdViewFor(items.get(1));
        adInfo.getActionRegistry().register(XorDecoder.decode(new byte[]{}, 13), XorDecoder.decode(new byte[]{}, 81));
        secondAdInfo.getActionRegistry().register(StringDecryptor.decryptString(new byte[]{}, 156), XorDecoder.decode(new byte[]{}, 226));
        topPanel = new OnboardingPage(context, adInfo);
        bottomPanel = new OnboardingPage(context, secondAdInfo);
        // The layout is inflated with a null parent, so the XML root's layout parameters are not
        // applied at this point.
        rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.si5, null);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.m9s);
        closeLayout = (LinearLayout)rootView.findViewById(R.id.cd_);
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour it
        // recognises, which aborts construction.
        topPanel.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 49)));
        bottomPanel.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 106)));
        this.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 33)));
        closeButton = (ImageView)rootView.findViewById(R.id.lx3);
        // Both click handlers are anonymous classes with native bodies.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public native void onClick(View v);
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public native void onClick(View v);
        });
        // 4 is View.INVISIBLE, so the button is hidden but still keeps its space in the layout.
        closeButton.setVisibility(4);
        // The result is used as a delay in milliseconds, because it is passed to postDelayed.
        int checkDelay = O0o0oO0(items.get(0));
        // For example, 0 or any negative value skips the Handler and shows the button right away,
        // while 3000 posts the native runnable to run about three seconds later on the
        // constructing thread's Looper.
        if (checkDelay > 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public native void run();
            }, (long)checkDelay);
        } else {
            ImageView view = closeButton;
            if (view != null) {
                // 0 is View.VISIBLE.
                view.setVisibility(0);
            }
        }
    }

    private native void Oo0O0o0();

    @Override
    public native void O0O0o0OO(AdContainer container);

    public native int O0o0oO0(AdItem item);

    public native boolean OOo0OOO(String first, String second);

    @Override
    public native void OOoo0o0(CloseListener listener);

    @Override
    public native void OOooO0oo();

    public native boolean oo0o0OO(String source);

    @Override
    public native void onClick();
}
