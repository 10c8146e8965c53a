package com.vivo.unionsdk.cmd;

/** Hides the floating assist view. */
public class HideAssitViewCommand extends BaseCommand {
    public void setCommandParams(long delay, String tag) {
        put("delay", delay);
        put("tag", tag);
    }
}
