package com.vivo.unionsdk.result;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a server's JSON answer into a DataResult. */
public abstract class DataParser {
    public abstract DataResult parseData(JSONObject json) throws JSONException;

    /** True when the answer is taken whatever its result code. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
