package com.vivo.mobilead.net;

/** The common base of the net layer's requests and helpers. */
public abstract class BaseTask {
}
