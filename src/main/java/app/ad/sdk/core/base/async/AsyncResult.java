package app.ad.sdk.core.base.async;

/** The result of an ad view call, delivered later. */
public interface AsyncResult<T> {
}
