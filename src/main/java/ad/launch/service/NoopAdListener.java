/*
 * Empty implementation of AdLauncher's LauncherMarkerListener, which declares no methods to
 * implement.
 */
package ad.launch.service;

public class NoopAdListener implements AdLauncher.LauncherMarkerListener {

}
