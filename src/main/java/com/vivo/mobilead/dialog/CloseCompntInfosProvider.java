package com.vivo.mobilead.dialog;

import org.json.JSONArray;

/** A view with several close buttons, each described for the click report. */
public interface CloseCompntInfosProvider {
    JSONArray getCloseCompntInfos();
}
