package com.vivo.unionsdk.open;

/** Constants the game hands to the SDK. */
public class VivoConstants {
    /** Pages of the service app that jumpTo opens. */
    public enum JumpType {
        FORUM, SECRETARY
    }
}
