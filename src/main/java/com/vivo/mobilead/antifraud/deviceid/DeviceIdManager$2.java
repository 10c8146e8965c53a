package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

/**
 * The body of DeviceIdManager.requestDeviceId: keeps the caller's callback for the answer, then sends the
 * request at once (now) or through the polling task, which first waits for the environment.
 */
final class DeviceIdManager$2 implements Runnable {
    private final DeviceIdManager manager;
    private final boolean now;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    DeviceIdManager$2(DeviceIdManager manager, boolean now, VivoAntiFraud.IDeviceIdCallback callback) {
        this.manager = manager;
        this.now = now;
        this.callback = callback;
    }

    @Override
    public void run() {
        VivoAntiFraud.setServerIdCallback(callback);
        if (now) {
            DeviceIdManager.getRequest(manager).start2();
        } else {
            manager.startPolling();
        }
    }
}
