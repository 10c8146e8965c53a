package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.open.IdInfo;

/**
 * Device ids that also name their supplier's own id.
 */
public class SupplierIdInfo extends IdInfo {
    private final String id;
    private final String supplierId;

    public SupplierIdInfo(String vaid, String id, String supplierId) {
        super(vaid);
        this.id = id;
        this.supplierId = supplierId;
    }

    public String getId() {
        return id;
    }

    public String getSupplierId() {
        return supplierId;
    }
}
