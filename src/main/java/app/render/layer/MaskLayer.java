/*
 * Builds a masked copy of its host view's content. inflate reads the attributes, loads the source
 * image, and prepares a paint carrying the named transfer mode plus an offscreen buffer sized to
 * the host. draw then clears that buffer, paints the host's cached bitmap into it, and composites
 * the translated, rotated source image over it through that paint. getBitmap returns the result.
 * draw relies on the buffer and source that only a successful inflate sets.
 */
package app.render.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xmlpull.v1.XmlPullParser;

import app.ui.render.bitmap.BitmapSource;
import app.ui.render.context.RenderContext;
import app.ui.render.util.XfermodeUtils;

public class MaskLayer extends BaseLayer
{
	private String sourcePath;
	private ViewHost host;
	private BitmapSource offscreenBuffer;
	private BitmapSource loadedSource;
	private Bitmap cachedBitmap;
	private Paint paint;
	private Canvas canvas;
	//1 为绝对对齐(align="absolute"),0 为默认
	private int alignMode;
	
	public MaskLayer(RenderContext context, ViewHost host)
	{
		super(context);
		this.host=host;
	}

	/**
	 * Any load failure returns false; a zero width or height is replaced by the loaded image's own
	 * size.
	 */
	private boolean loadSource()
	{
		try
		{
			loadedSource = BitmapLoader.load(sourcePath, this.host,3);
			if(width.getValue() == 0
			  || height.getValue() == 0)
			{
				setSize(loadedSource.getWidth(),loadedSource.getHeight());
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	public int getAlignMode()
	{
		return alignMode;
	}

	@Override
	public void onPropertySet(String property, float value)
	{
		super.onPropertySet(property, value);

		// In absolute alignment every property change invalidates the host; otherwise only width
		// and height changes do.
		if(alignMode == 1
		  || property.equals("width")
		  || property.equals("height"))
		{
			host.invalidate();
		}
	}

	public boolean inflate(XmlPullParser parser, String tag)
	{
		readAttributes(parser);

		sourcePath = parser.getAttributeValue(null, "src");
		String mode = parser.getAttributeValue(null, "xfermode");
		String align = parser.getAttributeValue(null, "align");

		if(align != null && align.equals("absolute"))
		{
			alignMode = 1;
		}
		else
		{
			alignMode = 0;
		}

		if(loadSource())
		{
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setXfermode(XfermodeUtils.fromName(mode));
			offscreenBuffer = BitmapLoader.pool.obtain((int)host.width.getValue(), (int)host.height.getValue(), Bitmap.Config.ARGB_8888);
			return true;
		}
		return false;
	}

	public Bitmap getBitmap()
	{
		return cachedBitmap;
	}

	public void draw()
	{
		Bitmap buffer = offscreenBuffer.getBitmap();

		if(buffer == null)
		{
			return;
		}
		
		// The canvas is rebuilt only when the buffer yields a different bitmap than on the
		// previous draw.
		if (buffer != cachedBitmap)
		{
			cachedBitmap = buffer;
			canvas = new Canvas(cachedBitmap);
		}
		
		cachedBitmap.eraseColor(Color.TRANSPARENT);
		
		//先把宿主视图的内容绘制到缓冲区
		Bitmap parentBitmap = host.getCacheBitmap();
		
		if(parentBitmap != null)
		{
			canvas.drawBitmap(parentBitmap, null, host.bounds, null);
		}

		canvas.save();

		if(alignMode == 1)
		{
			// Absolute alignment cancels the host's translation, so x=100 with a host translationX
			// of 40 shifts the source by 60.
			canvas.translate(x.getValue() - host.getTranslationX(), y.getValue() - host.getTranslationY());
		}
		else
		{
			canvas.translate(x.getValue(), y.getValue());
		}

		canvas.rotate(rotation.getValue(), pivotX.getValue(), pivotY.getValue());

		Bitmap sourceBitmap = loadedSource.getBitmap();

		if(sourceBitmap != null)
		{
			canvas.drawBitmap(sourceBitmap, null, bounds, paint);
		}

		canvas.restore();
	}

}
