package com.render.text.core;

/**
 * One pay order handed to PayHelper.PayListener.OOoo0o0 and kept in PayHelper.orders; read by native code.
 */
public class TextRenderer {
}
