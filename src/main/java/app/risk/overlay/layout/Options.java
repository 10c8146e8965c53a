package app.risk.overlay.layout;

/**
 * One entry of the FenmeNix ad-debug list; filled by native code.
 */
public class Options {
}
