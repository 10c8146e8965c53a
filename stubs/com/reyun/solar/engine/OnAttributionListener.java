/*
 * Stand-in for the attribution SDK's listener (Reyun SolarEngine), not served as a jar: told
 * whether attribution worked. No SDK is here, so nothing calls it.
 */
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject data);

    void onAttributionFail(int code);
}
