package com.vivo.mobilead.model.config;

import com.vivo.mobilead.model.click.ClickType;

/** Default click settings; callers read them statically. */
public class ClickConfig {
    public static int value = ClickType.CLICK;
}
