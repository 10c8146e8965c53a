package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/** The container for plugin activities of launch mode standard (declared so in the manifest). */
public class StandardContainerActivity extends ContainerProxyActivity {
}
