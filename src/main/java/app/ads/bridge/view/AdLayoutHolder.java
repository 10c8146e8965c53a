/*
 * Builder pair in which AdLayoutParams gathers gravity, size, margins, weight, spacing and offset
 * for a root view, and its native build step yields an AdLayoutHolder. The holder constructor
 * reads every parameter through static getters but stores only the root view. Setters return
 * AdLayoutParams so calls can be chained.
 */
package app.ads.bridge.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdLayoutHolder {

    public static final class AdLayoutParams{

        /**
         * Final and set to 0 by the only constructor, so every params object reports index 0.
         */
        public final int index;
        /**
         * Int fields default to 0; the margins have no setter method, so they stay 0 unless code
         * writes the public fields directly.
         */
        public int gravity, width, height, topMargin, rightMargin, bottomMargin, leftMargin;
        public int weight, spacing, offset;
        public View rootView;

        static {
            PFm5Lgp2X8.classes2Init0(143);
        }

        public AdLayoutParams(View view){
            // The empty map it returns is discarded, so this call has no effect on the builder.
            Collections.emptyMap();
            this.index = 0;
            rootView = view;
        }

        /**
         * Each static getter reads one field unchanged and throws NullPointerException when given
         * null.
         */
        public static int getGravity(AdLayoutParams params) {
            return params.gravity;
        }

        public static int getTopMargin(AdLayoutParams params) {
            return params.topMargin;
        }

        public static int getSpacing(AdLayoutParams params) {
            return params.spacing;
        }

        public static int getRightMargin(AdLayoutParams params) {
            return params.rightMargin;
        }

        public static int getWidth(AdLayoutParams params) {
            return params.width;
        }

        public static int getLeftMargin(AdLayoutParams params) {
            return params.leftMargin;
        }

        public static int getIndex(AdLayoutParams params) {
            return params.index;
        }

        public static int getHeight(AdLayoutParams params) {
            return params.height;
        }

        public static int getWeight(AdLayoutParams params) {
            return params.weight;
        }

        public static int getOffset(AdLayoutParams params) {
            return params.offset;
        }

        public static View getRootView(AdLayoutParams params) {
            return params.rootView;
        }

        public static int getBottomMargin(AdLayoutParams params) {
            return params.bottomMargin;
        }

        /**
         * Chainable setters marked NonNull, so calls can be strung together, for example new
         * AdLayoutParams(v).gravity(g).width(w).build().
         */
        @NonNull
        public final native AdLayoutParams gravity(int gravity);

        @NonNull
        public final native AdLayoutParams width(int w);

        @NonNull
        public final native AdLayoutParams height(int height);

        @NonNull
        public final native AdLayoutParams weight(int weight);

        @NonNull
        public final native AdLayoutParams spacing(int spacing);

        @NonNull
        public final native AdLayoutParams offset(int offset);

        /**
         * Ends the chain and yields the holder built from these parameters.
         */
        @NonNull
        public final native AdLayoutHolder build();
    }

    public View view;

    static {
        PFm5Lgp2X8.classes2Init0(249);
    }

    public AdLayoutHolder(@NonNull AdLayoutParams adLayoutParams){

        // Every builder value is read, only the root view is kept
        AdLayoutParams.getIndex(adLayoutParams);
        AdLayoutParams.getLeftMargin(adLayoutParams);
        AdLayoutParams.getOffset(adLayoutParams);
        AdLayoutParams.getRightMargin(adLayoutParams);
        AdLayoutParams.getWeight(adLayoutParams);
        AdLayoutParams.getBottomMargin(adLayoutParams);
        AdLayoutParams.getHeight(adLayoutParams);
        AdLayoutParams.getSpacing(adLayoutParams);
        // A params object created with a null root view gives a holder whose view field is null as
        // well.
        view = AdLayoutParams.getRootView(adLayoutParams);
        AdLayoutParams.getGravity(adLayoutParams);
        AdLayoutParams.getTopMargin(adLayoutParams);
        AdLayoutParams.getWidth(adLayoutParams);
    }

    public native View getView();
}
