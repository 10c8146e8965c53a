package app.callback;

import app.sdk.core.data.ResultEvent;
import app.sdk.core.data.ResultInfo;

/**
 * Told an SDK result event with its details.
 */
public interface ResultHandler {
    void handle(ResultEvent event, ResultInfo info);
}
