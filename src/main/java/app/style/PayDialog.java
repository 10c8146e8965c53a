package app.style;

/**
 * The pay dialog that PayApi's click listeners belong to; shown by native code.
 */
public class PayDialog {
}
