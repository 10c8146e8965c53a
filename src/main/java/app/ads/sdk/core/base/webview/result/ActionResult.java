package app.ads.sdk.core.base.webview.result;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a page's service call: code 0 with data, or an error code and message. */
public class ActionResult<T> {
    public final int code;
    public final String message;
    public final T data;

    public ActionResult(T data) {
        this(0, null, data);
    }

    public ActionResult(int code, String message) {
        this(code, message, null);
    }

    private ActionResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("msg", message).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
