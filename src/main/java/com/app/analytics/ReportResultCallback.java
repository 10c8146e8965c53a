/*
 * Pairs an HTTP callback with the ReportTask and name it was built with; how the HttpResponse is
 * handled lives entirely in the native OOooO0oo.
 */
package com.app.analytics;

import O0O0o0OO.o0O0o0.core.common.http.HttpService;
import O0O0o0OO.o0O0o0.core.common.http.HttpResponse;

import android.support.util.PFm5Lgp2X8;

public class ReportResultCallback implements HttpService.HttpCallback {
    public final ReportTask task;
    public final String name;

    static {
        PFm5Lgp2X8.classes3Init0(523);
    }

    public ReportResultCallback(ReportTask task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public native void OOooO0oo(HttpResponse response);
}
