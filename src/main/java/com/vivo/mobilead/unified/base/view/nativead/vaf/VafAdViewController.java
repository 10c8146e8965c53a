/*
 * Drives the visibility and text of a clickable element, a divider line and a text view found by
 * name in a virtual-view template, using 1 for visible and 2 for gone. bindViews or
 * bindSimpleViews must run first: they look the views up and hide them, and every later call skips
 * any view that was not found. updateTime writes the remaining time either as a raw number or
 * through a format string, depending on timerMode. The show and reset methods switch between the
 * end, partial and full states. The disabled flag blocks updateTime, showEnd, showContent and
 * resetAll, but not the other setters.
 */
package com.vivo.mobilead.unified.base.view.nativead.vaf;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

// Virtual view visibility values used here: 1 = visible, 2 = gone.
public class VafAdViewController {

    private NativeText contentText;
    private NativeLine divider;
    private ViewBase clickableView;
    private ViewBase rootView;
    private boolean disabled = false;
    private boolean timerMode = false;

    /**
     * Writes duration minus elapsed as a plain number; 30000 and 12000 give "18000". Negative
     * inputs are ignored, but a negative remainder is still shown. The divider is shown only when
     * a clickable view exists.
     */
    private void showRemaining(long duration, long elapsedTime) {
        if (duration < 0 || elapsedTime < 0) return;
        long remainingTime = duration - elapsedTime;
        setText(String.valueOf(remainingTime));
        if (clickableView != null) {
            clickableView.setVisibility(1);
            if (divider != null && divider.getVisibility() != 1) {
                divider.setVisibility(1);
            }
        }
    }

    /**
     * A negative remainder switches to the end state instead of printing. With format "%ds",
     * duration 5 and elapsed 2, the text becomes "3s". The divider is shown only when the
     * clickable view is already visible.
     */
    private void showFormattedRemaining(long duration, long elapsedTime, String textFormat) {
        if (duration < 0 || elapsedTime < 0) return;
        long remainingTime = duration - elapsedTime;
        if (remainingTime < 0) {
            showEndState();
        } else {
            setText(String.format(textFormat, remainingTime));

            if (clickableView != null && divider != null) {
                if (clickableView.getVisibility() == 1 && divider.getVisibility() != 1) {
                    divider.setVisibility(1);
                }
            }
        }
    }

    /**
     * Hides the text and divider and shows the clickable view. The visibility checks skip calls
     * that would change nothing.
     */
    private void showEndState() {
        if (contentText != null && contentText.getVisibility() != 2) {
            contentText.setVisibility(2);
        }
        if (divider != null && divider.getVisibility() != 2) {
            divider.setVisibility(2);
        }
        if (clickableView != null && clickableView.getVisibility() != 1) {
            clickableView.setVisibility(1);
        }
    }

    /**
     * Shows the clickable view, and the divider only if the text is already visible. The text
     * itself is not changed.
     */
    private void showPartialState() {
        if (clickableView != null && clickableView.getVisibility() != 1) {
            clickableView.setVisibility(1);
        }
        if (contentText != null && contentText.getVisibility() == 1) {
            if (divider != null && divider.getVisibility() != 1) {
                divider.setVisibility(1);
            }
        }
    }

    private void showAllVisible() {
        if (contentText != null && contentText.getVisibility() != 1) {
            contentText.setVisibility(1);
        }
        if (divider != null && divider.getVisibility() != 1) {
            divider.setVisibility(1);
        }
        if (clickableView != null && clickableView.getVisibility() != 1) {
            clickableView.setVisibility(1);
        }
    }

    /**
     * Sets the text to a fixed string and makes every bound view visible again.
     */
    private void resetViews() {
        if (contentText != null) {
            contentText.setText(StringDecoder2.decode(new byte[]{}, 123));
            contentText.setVisibility(1);
        }
        if (divider != null) {
            divider.setVisibility(1);
        }
        if (clickableView != null) {
            clickableView.setVisibility(1);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * Not blocked by disabled, and leaves rootView as it is.
     */
    public void hideAll() {
        if (clickableView != null) {
            clickableView.setVisibility(2);
        }
        if (contentText != null) {
            contentText.setVisibility(2);
        }
        if (divider != null) {
            divider.setVisibility(2);
        }
    }

    /**
     * Ignored while disabled. After the text update, rootView, if present, is made visible.
     */
    public void updateTime(long duration, long elapsedTime, String textFormat) {
        if (disabled) return;

        if (timerMode) {
            showRemaining(duration, elapsedTime);
        } else {
            showFormattedRemaining(duration, elapsedTime, textFormat);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * target must be non-null. The divider and text are kept only if they have the expected native
     * types. A lookup that fails leaves the earlier field value in place. Found views start hidden
     * until a show or update call.
     */
    public void bindViews(ViewBase target) {
        ViewBase clickable = target.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 59));
        if (clickable != null) {
            clickable.setVisibility(2);
            clickableView = clickable;
        }
        ViewBase dividerView = target.findViewBaseByName(StringDecoder.decode(new byte[]{}, 23));
        if (dividerView instanceof NativeLine) {
            dividerView.setVisibility(2);
            divider = (NativeLine) dividerView;
        }
        ViewBase text = target.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 157));
        if (text instanceof NativeText) {
            text.setVisibility(2);
            contentText = (NativeText) text;
        }
    }

    /**
     * Null text is ignored. Otherwise the text view and rootView are made visible along with the
     * new text.
     */
    public void setText(String text) {
        if (text == null) return;

        if (contentText != null) {
            if (contentText.getVisibility() != 1) {
                contentText.setVisibility(1);
            }
            contentText.setText(text);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * Applies to the Android view behind the clickable virtual view, when both exist.
     */
    public void setClickable2(boolean enabled) {
        if (clickableView != null && clickableView.getNativeView() != null) {
            clickableView.getNativeView().setClickable(enabled);
        }
    }

    public void hideText() {
        if (contentText != null) {
            contentText.setVisibility(2);
        }
    }

    /**
     * Looks up only the clickable and text views; the divider keeps whatever an earlier bindViews
     * set.
     */
    public void bindSimpleViews(ViewBase target) {
        ViewBase clickable = target.findViewBaseByName(StringDecoder.decode(new byte[]{}, 243));
        if (clickable != null) {
            clickable.setVisibility(2);
            clickableView = clickable;
        }
        ViewBase text = target.findViewBaseByName(StringDecoder.decode(new byte[]{}, 57));
        if (text instanceof NativeText) {
            text.setVisibility(2);
            contentText = (NativeText) text;
        }
    }

    /**
     * Judged only by the clickable view; false when it was never bound.
     */
    public boolean isDisplayed() {
        return clickableView != null && clickableView.getVisibility() == 1;
    }

    public void showEnd() {
        if (disabled) return;

        showEndState();
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * In timerMode only the partial state is applied and rootView is left alone. Otherwise all
     * views and rootView are made visible.
     */
    public void showContent() {
        if (disabled) return;

        if (timerMode) {
            showPartialState();
        } else {
            showAllVisible();
            if (rootView != null && rootView.getVisibility() != 1) {
                rootView.setVisibility(1);
            }
        }
    }

    /**
     * Makes the text view visible; not blocked by disabled.
     */
    public void showTitle() {
        if (contentText != null) {
            contentText.setVisibility(1);
        }
    }

    public void resetAll() {
        if (disabled) return;
        resetViews();
    }
}
