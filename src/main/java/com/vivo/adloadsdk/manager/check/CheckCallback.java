package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.AdEntity;

/** The answer of a check for a newer plugin. */
public interface CheckCallback {
    void onResult(AdEntity entity);

    void onFailure(String msg, int code);
}
