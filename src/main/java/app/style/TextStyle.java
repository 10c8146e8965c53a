package app.style;

/**
 * Pay parameters and results passed between PayApi, PayHelper and their listeners; read by native code.
 */
public class TextStyle {
}
