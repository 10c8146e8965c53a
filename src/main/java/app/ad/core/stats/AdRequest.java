/*
 * Immutable pair of the targeted ad format and slot id, both fixed in the constructor.
 */
package app.ad.core.stats;

import app.ad.sdk.core.base.model.AdFormat;

public class AdRequest {
    final public String slotId;
    public final AdFormat target;

    public AdRequest(AdFormat target, String sid) {
        this.target = target;
        this.slotId = sid;
    }
}
