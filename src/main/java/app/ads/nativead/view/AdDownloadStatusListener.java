/*
 * DownloadEvents listener tied to one AdDetailView and the TextView passed as statusText; each of
 * its four callbacks is native and can reach both through the final fields.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.widget.TextView;

import app.ads.bridge.view.AdActionRegistry.DownloadEvents;

public class AdDownloadStatusListener implements DownloadEvents {
	public final AdDetailView adDetailView;
	public final TextView statusView;

	static {
		PFm5Lgp2X8.classes2Init0(93);
	}

	public AdDownloadStatusListener(AdDetailView detailView, TextView statusText) {
		this.adDetailView=detailView;
		this.statusView=statusText;
	}

	@Override
	public native void appInstalled();

	@Override
	public native void downloadActive(int totalBytes);

	@Override
	public native void downloadFailed(int downloadId, String filename);

	@Override
	public native void downloadFinished();
}
