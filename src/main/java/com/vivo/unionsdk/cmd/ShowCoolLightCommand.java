package com.vivo.unionsdk.cmd;

/** Lights the phone's game light. */
public class ShowCoolLightCommand extends BaseCommand {
    public void setLevel(int level) {
        put("level", level);
    }
}
