package com.app.view;

/**
 * One of the three circles of AnimatedLoadingView; drawn and animated by native code.
 */
public class CircleView {
}
