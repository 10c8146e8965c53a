/*
 * Asynchronous view control contract; every call returns an AsyncResult, with duration as Long and
 * close and impression as Void.
 */
package app.ad.core.view;

import app.ad.sdk.core.base.async.AsyncResult;
import app.ad.sdk.core.base.async.BackgroundMusicPlayer;

public interface AdViewApi extends BackgroundMusicPlayer {
    public AsyncResult<Long> getDuration();
    public AsyncResult<Void> close();
    public AsyncResult<Void> reportImpression();
}
