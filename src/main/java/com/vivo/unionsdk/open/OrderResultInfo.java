package com.vivo.unionsdk.open;

/**
 * The result of a vivo payment, handed to VivoPayCallback.
 */
public class OrderResultInfo {
}
