/*
 * Holds a bid's price window together with a flag, a label, a score and a type taken from a
 * BaseAdInfo and its touch config. The constructor fills only the flag, label, score and type. The
 * min and max prices stay 0.0 until the setters write them. The getters turn negative prices into
 * zero, and isPriceValid combines the flag with the prices by type.
 */
package com.vivo.ad.model;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdBidPrice {
    private boolean valid;
    private double minPrice;
    private double maxPrice;
    private double score;
    private int type;
    private String label;

    public String getLabel() {
        return this.label;
    }

    public void setMinPrice(double price) {
        this.minPrice = price;
    }

    public double getScore() {
        return this.score;
    }

    /**
     * With a null baseAdInfo every field keeps its Java default (valid false, type 0, label null),
     * so isPriceValid returns false for any prices set later.
     */
    public AdBidPrice(BaseAdInfo baseAdInfo) {
        if (baseAdInfo != null) {
            this.valid = baseAdInfo.isDeep();
            final TouchAreaConfig touchConfig = baseAdInfo.getTouchConfig();
            if (touchConfig != null) {
                this.label = String.valueOf(touchConfig.getMoveThreshold());
                // The label starts as the move threshold in text form. It is replaced by the min
                // ratio, a separator and the max ratio only when neither ratio equals -1.0f.
                if (touchConfig.getMinRatio() != -1.0f && touchConfig.getMaxRatio() != -1.0f) {
                    this.label = touchConfig.getMinRatio() + StringDecoder.decode(new byte[]{}, 186) + touchConfig.getMaxRatio();
                }
                this.score = touchConfig.getMinWidth();
                this.type = touchConfig.getMode();
            }
        }
    }

    public void setMaxPrice(double price) {
        this.maxPrice = price;
    }

    public double getMinPrice() {
        // A negative price is written back as 0.0, so the clamp sticks. isPriceValid reads the
        // fields directly, but a negative never passes its > 0.0 tests anyway.
        if (this.minPrice < 0.0) {
            this.minPrice = 0.0;
        }
        return this.minPrice;
    }

    public double getMaxPrice() {
        if (this.maxPrice < 0.0) {
            this.maxPrice = 0.0;
        }
        return this.maxPrice;
    }

    // type 1 needs both prices, any other type needs at least one
    public boolean isPriceValid() {
        // Example: valid true, min 2.0, max 0.0 gives false for type 1 and true for type 3; valid
        // false gives false whatever the prices are.
        return (this.type != 1) ? (this.valid && (this.minPrice > 0.0 || this.maxPrice > 0.0)) : (this.valid && this.minPrice > 0.0 && this.maxPrice > 0.0);
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 163) + this.valid + StringDecoder.decode(new byte[]{}, 149) + this.minPrice + StringDecoder2.decodeAndDecrypt(new byte[]{}, 104) + this.maxPrice + StringDecoder.decode(new byte[]{}, 3) + this.label + StringDecoder.decode(new byte[]{}, 144) + this.score + StringDecoder.decode(new byte[]{}, 198) + this.type + "}";
    }
}
