// Stand-in for the template engine's text node (com.vivo.advv, a relocated VirtualView): a node
// showing its text in a TextView, and the builder that gives each line of a text a fixed height.
package com.vivo.advv.vaf.virtualview.view.text;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeText extends ViewBase {
    protected String mText;
    protected boolean mClick2;

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new TextView(context.forViewConstruction());
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
        ((TextView) __mNative).setText(text);
    }

    /** Whether the template marks this text as a second click area. */
    public boolean isClick2() {
        return mClick2;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (key == "text".hashCode()) {
            setText(value);
            return true;
        }
        return super.setAttribute(key, value);
    }

    /** A text whose lines are each lineHeight px tall. */
    public static class VVLineHeightSpannableStringBuilder extends SpannableStringBuilder {

        public void setContent(CharSequence text, final float lineHeight) {
            clear();
            clearSpans();
            if (text == null) {
                return;
            }
            append(text);
            setSpan(new LineHeightSpan() {
                @Override
                public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeightV,
                                         Paint.FontMetricsInt fm) {
                    int height = Math.round(lineHeight);
                    int current = fm.descent - fm.ascent;
                    if (height <= 0 || current <= 0) {
                        return;
                    }
                    int extra = height - current;
                    fm.descent += extra / 2;
                    fm.ascent -= extra - extra / 2;
                    fm.bottom = fm.descent;
                    fm.top = fm.ascent;
                }
            }, 0, length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
