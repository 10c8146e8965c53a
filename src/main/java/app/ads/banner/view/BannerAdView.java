/*
 * Builds a banner from the first two ads the ad manager returns for a given type. Each ad's native
 * view is wrapped in its own container with its own background colour, and an inflated layout
 * supplies a content area and a button image. The button stays hidden until a delay taken from the
 * first ad has passed. Static accessors let code outside an instance read and replace its
 * containers, heights, remaining counter, ad list, layout and button. Binding, refresh, click
 * handling, delay lookup and availability checks run in native methods.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.util.xgtgU8lt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.yh.bbjs.vivo.R;

import java.util.List;

import ad.agent.core.AdInfo;
import app.ads.banner.data.AdListener;
import ad.agent.core.AdManager;
import ads.nativead.view.NativeAdView;
import app.ads.banner.ui.base.AdViewHost;
import app.ads.banner.view.BannerView;
import app.crypto.codec.StringDecoder2;
import app.crypto.codec.StringDecoder;

public class BannerAdView extends FrameLayout implements BannerView {
    private static final String TAG = null;
    private View root;
    private BannerAdView bannerView;
    private NativeAdView adView;
    private NativeAdView adView1;
    /**
     * Starts at 0; in the shown Java it changes only through decrementRemaining.
     */
    private int remaining;
    private int firstHeight;
    private int secondHeight;
    private LinearLayout contentLayout;
    private LinearLayout innerLayout;
    private ImageView buttonImage;
    private BannerContainerView container;
    private BannerContainerView container1;
    private Context context;
    private List<AdInfo> adInfos;

    static {
        // Runs once when the class is initialised, before any constructor or static accessor of
        // this class executes.
        xgtgU8lt.classes2Init0(233);
    }

    public BannerAdView(@NonNull Context context, String adType) {
        super(context);
        this.context = context;
        // The list must hold at least two entries, because indexes 0 and 1 are read without a size
        // check; a shorter list makes get throw IndexOutOfBoundsException.
        adInfos = AdManager.getInstance().getAds(adType);
        // The cast throws ClassCastException if createView returns a view that is not a
        // NativeAdView.
        adView = (NativeAdView) AdManager.getInstance().createView(adInfos.get(0));
        // Both heights are cached here so getFirstHeight and getSecondHeight can return them later
        // without touching the list.
        firstHeight = adInfos.get(0).getHeight();
        secondHeight = adInfos.get(1).getHeight();
        adView1 = (NativeAdView) AdManager.getInstance().createView(adInfos.get(1));
        // Each controller is registered with a pair of decoded strings before its view is wrapped
        // in a container.
        adView.getController().register(StringDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 71));
        adView1.getController().register(StringDecoder.decode(new byte[]{}, 127), StringDecoder2.decode(new byte[]{}, 183));
        // These container fields can later be swapped through setFirstContainer and
        // setSecondContainer, so they are not fixed to these two instances.
        container = new BannerContainerView(context, adView);
        container1 = new BannerContainerView(context, adView1);
        // Inflated without a parent, so layout parameters declared on the XML root are not applied
        // to root.
        root = LayoutInflater.from(getContext()).inflate(R.layout.dxs, null);
        contentLayout = root.findViewById(R.id.l1g);
        innerLayout = root.findViewById(R.id.esx);
        // Color.parseColor throws IllegalArgumentException if a decoded string is not a valid
        // colour.
        container.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 12)));
        container1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 209)));
        setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 56)));
        buttonImage = root.findViewById(R.id.c5g);
        buttonImage.setOnClickListener(new View.OnClickListener() {
            static {
                xgtgU8lt.classes2Init0(41);
            }

            @Override
            public native void onClick(View view);
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            static {
                xgtgU8lt.classes2Init0(220);
            }

            @Override
            public native void onClick(View view);
        });
        // Hidden first so the button cannot be tapped until the delay below has elapsed.
        buttonImage.setVisibility(INVISIBLE);
        // Only the first ad decides the delay; the second ad's info is not consulted.
        int delay = getDelay(adInfos.get(0));
        if (delay > 0) {
            // A Handler built with no arguments binds to the calling thread's Looper, so the
            // constructor must run on a thread that has one, such as the main thread, or it
            // throws. The delay is in milliseconds, for example 3000 shows the button after three
            // seconds.
            new Handler().postDelayed(new Runnable() {
                static {
                    xgtgU8lt.classes2Init0(12);
                }

                @Override
                public native void run();
            }, delay);
        } else if (buttonImage != null) {
            // A delay of zero or less shows the button at once instead of scheduling it.
            buttonImage.setVisibility(VISIBLE);
        }
    }

    public static BannerContainerView getFirstContainer(BannerAdView bannerView) {
        return bannerView.container;
    }

    /**
     * Returns its argument, so the call can sit inside an assignment or expression.
     */
    public static BannerContainerView setSecondContainer(BannerAdView bannerView, BannerContainerView container1) {
        bannerView.container1 = container1;
        return container1;
    }

    // Returns the value before decrementing.
    public static int decrementRemaining(BannerAdView bannerView) {
        return bannerView.remaining--;
    }

    public static int getFirstHeight(BannerAdView bannerView) {
        return bannerView.firstHeight;
    }

    public static int getRemaining(BannerAdView bannerView) {
        return bannerView.remaining;
    }

    /**
     * Returns the instance's own list rather than a copy, so changes to it affect this banner.
     */
    public static List getAdInfos(BannerAdView bannerView) {
        return bannerView.adInfos;
    }

    public static LinearLayout getContentLayout(BannerAdView bannerView) {
        return bannerView.contentLayout;
    }

    /**
     * Returns its argument, mirroring setSecondContainer.
     */
    public static BannerContainerView setFirstContainer(BannerAdView bannerView, BannerContainerView container) {
        bannerView.container = container;
        return container;
    }

    public static int getSecondHeight(BannerAdView bannerView) {
        return bannerView.secondHeight;
    }

    public static ImageView getCloseButton(BannerAdView bannerView) {
        return bannerView.buttonImage;
    }

    public static BannerContainerView getSecondContainer(BannerAdView bannerView) {
        return bannerView.container1;
    }

    private native void loadAds();

    public native boolean matches(String first, String second);

    @Override
    public native void bind(AdViewHost host);

    /**
     * The constructor reads the result as a millisecond delay; zero or less makes the button
     * visible immediately.
     */
    public native int getDelay(AdInfo adInfo);

    @Override
    public native void refresh();

    @Override
    public native void onClick();

    public native boolean isAdAvailable(String invoker);

    @Override
    public native void setAdListener(AdListener listener);
}
