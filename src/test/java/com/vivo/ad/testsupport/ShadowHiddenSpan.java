package com.vivo.ad.testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.SpannableStringBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Some ad screens colour parts of a text made from a hidden format string, which comes back empty
 * in this build, so the span's range lies beyond the text and setSpan throws. Under this shadow a
 * span on an empty text is dropped; every other span is set by the framework as usual.
 */
@Implements(SpannableStringBuilder.class)
public class ShadowHiddenSpan {
    @RealObject
    private SpannableStringBuilder realBuilder;

    @Implementation
    protected void setSpan(Object what, int start, int end, int flags) {
        if (realBuilder.length() == 0) {
            return;
        }
        reflector(BuilderReflector.class, realBuilder).setSpan(what, start, end, flags);
    }

    @ForType(SpannableStringBuilder.class)
    interface BuilderReflector {
        @Direct
        void setSpan(Object what, int start, int end, int flags);
    }
}
