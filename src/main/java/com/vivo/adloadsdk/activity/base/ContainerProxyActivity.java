package com.vivo.adloadsdk.activity.base;

import android.app.Activity;

/** The host's activity that a plugin's activity is started in; one subclass per launch mode. */
public abstract class ContainerProxyActivity extends Activity {
}
