package com.vivo.mobilead.unified.base.view.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdTagView;
import com.vivo.ad.dialog.PrivacyLinkView;
import com.vivo.ad.dislike.DislikeDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.ClickableRelativeLayout;
import com.vivo.mobilead.unified.base.view.ActionButton;
import com.vivo.mobilead.unified.base.view.video.AdVideoView;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.yh.bbjs.vivo.R;

/**
 * The base of an ad card that shows the ad's material (an image or a video): it holds the ad, the card's
 * container and listeners, builds the parts every card has (media container, tag, dislike button, disclosure
 * row) and loads the images. A subclass lays the card out in bindAdData.
 */
public abstract class BaseMaterialView extends FrameLayout {

    protected Context adContext;
    protected AdConfig adConfig;
    protected AdParams adParams;
    /** How much larger than its smallest size the card is drawn. */
    protected float density = 1f;
    protected LinearLayout container;
    protected ClickableRelativeLayout mediaContainer;
    protected AdVideoView videoView;
    protected ImageView blurView;
    protected RelativeLayout closeButton;
    protected ActionButton actionButton;
    protected TextView extraView;
    protected int playState;
    protected AdWidgetClickListener adWidgetClickListener;
    /** Hears the close button. */
    protected View.OnClickListener clickListener;
    private DislikeDialog.Builder dislikeBuilder;

    public BaseMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.adContext = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.adWidgetClickListener = listener;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** Binds the ad: the card's size follows the width asked for, and its container gets the rounded ground. */
    public void bindAdData(AdConfig adConfig, AdParams adParams) {
        this.adConfig = adConfig;
        this.adParams = adParams;
        int[] minSize = getMinSize();
        int width = adParams != null ? adParams.getNativeExpressWidth() : -1;
        density = width > minSize[0] ? (float) width / minSize[0] : 1f;
        float radius = DensityUtils.dip2px(getContext(), 16f * density);
        container.setBackground(createBackground(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}));
    }

    public GradientDrawable createBackground(float[] cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(cornerRadius);
        return background;
    }

    /** The card's smallest size in dp, width then height. */
    public abstract int[] getMinSize();

    public abstract int getMaterialContainerWidth();

    public abstract int getMaterialContainerHeight();

    /** The material has loaded (or, for an image, failed to); a ready card is complete. */
    public void onMaterialReady(boolean ready) {
        if (ready) {
            onAdFinish();
        }
    }

    /** The card is complete; a subclass may hold this back until its own entrance has run. */
    public void onAdFinish() {
    }

    public void onImageLoaded(String imageUrl, Bitmap bitmap) {
    }

    public void loadImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            onImageLoaded(url, null);
            return;
        }
        ImageLoader.getInstance().loadWith(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String loadedUrl, Bitmap bitmap) {
                onImageLoaded(loadedUrl, bitmap);
            }

            @Override
            public void onError(com.vivo.mobilead.model.GalbeTecError error) {
                onImageLoaded(url, null);
            }
        });
    }

    public void loadIcon(final ImageView iconView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().loadWith(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String loadedUrl, Bitmap bitmap) {
                iconView.setImageBitmap(bitmap);
            }
        });
    }

    public ClickableRelativeLayout createImageContainer() {
        return new ClickableRelativeLayout(getContext());
    }

    public ClickableRelativeLayout createVideoContainer() {
        ClickableRelativeLayout videoContainer = new ClickableRelativeLayout(getContext());
        videoContainer.setBackgroundColor(Color.BLACK);
        return videoContainer;
    }

    public ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public AdVideoView createVideoView() {
        AdVideoView video = new AdVideoView(getContext(), 0);
        video.setLayoutParams(new ViewGroup.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return video;
    }

    /** The view that shows the ad's material. */
    public void registerMaterialView(View view, AdConfig adConfig) {
    }

    public void initDislike(AdConfig adConfig) {
        dislikeBuilder = new DislikeDialog.Builder(getContext()).setAdModel(adConfig);
    }

    /** The ad's label; a tap on it opens the dislike reasons. */
    public View createDislikeView(AdConfig adConfig, AdParams adParams) {
        AdTagView tagView = createTagView(getContext());
        tagView.setContent(null, getContext().getString(R.string.ad_label), null);
        if (dislikeBuilder != null && adParams != null) {
            dislikeBuilder.setSourceTag(adParams.getSourceAppend());
        }
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeBuilder != null) {
                    dislikeBuilder.showDialog();
                }
            }
        });
        return tagView;
    }

    public AdTagView createTagView(Context context) {
        return new AdTagView(context);
    }

    /** A line of the ad's text: its title, in as many lines as asked. */
    public TextView createAdTextView(int maxLines, AdConfig adConfig) {
        TextView textView = new TextView(getContext());
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * density);
        textView.setTextColor(Color.BLACK);
        textView.setText(AdBackgroundUtils.getTitle(adConfig));
        return textView;
    }

    /** The app's disclosure row: its links open the app-info sheet. */
    public void addAppInfoView(ViewGroup parent, AdConfig adConfig, String sourceAppend) {
        PrivacyLinkView infoView = new PrivacyLinkView(getContext());
        infoView.setData(adConfig, sourceAppend);
        parent.addView(infoView);
    }
}
