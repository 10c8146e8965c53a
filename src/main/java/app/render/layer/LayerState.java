/*
 * Holds a layer's translation, rotation, scale, opacity, reference points, clip rectangle and
 * stroke paint as public mutable fields, with no behaviour.
 */
package app.render.layer;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class LayerState
{
	public float translateX;
	public float translateY;
	
	public float rotationDegrees;
	public float scaleX;
	public float scaleY;
	public float opacity;
	
	public Point anchorPoint;
	public Point pivotPoint;
	public Point sizePoint;
	public Point originPoint;
	
	public Rect clipRect;
	
	public Paint strokePaint;
}
