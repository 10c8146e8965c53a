package com.vivo.adloadsdk.loader;

import java.util.List;

/** A broadcast receiver a plugin declares, with the actions it takes. */
public class ReceiverInfo extends ComponentInfo {
    public List<String> actions;
}
