package app.ad.base;

/**
 * Base of PayHelper.
 */
public class AppStub {
}
