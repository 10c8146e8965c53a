package app.model.info;

/**
 * One entry of the ad-debug float panel (status, sid, time, type, position); filled by native code.
 */
public class AppInfo {
}
