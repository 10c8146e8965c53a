package com.vivo.mobilead.dialog;

import org.json.JSONArray;
import org.json.JSONObject;

/** A view that describes its parts (the ad, its close button, its buttons) for the click and show reports. */
public interface AdCompntInfoProvider {
    JSONObject getAdCompntInfo();

    JSONObject getCloseCompntInfo();

    JSONArray getBtnCompntInfos();
}
