package com.vivo.unionsdk.cmd;

/** Shows the floating assist view. */
public class ShowAssitViewCommand extends BaseCommand {
    public void setCommandParams(int x, int y, boolean fullScreen, String tag) {
        put("x", x);
        put("y", y);
        put("fullScreen", fullScreen);
        put("tag", tag);
    }
}
