package com.vivo.ad.model;

/** Four edge values of a template's padding or rect, and the unit they were written in. */
public class PaddingInfo {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private String unit;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private float scaleFactor = 1f;

    /** The template's scale, which the values were measured at. */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
