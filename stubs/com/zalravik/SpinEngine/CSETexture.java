// Stand-in for the maker's engine class CSETexture: one cached bitmap per asset path, its size
// read from the image file. A missing file logs an error and counts as one frame.
package com.zalravik.SpinEngine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import java.io.InputStream;
import java.util.HashMap;

public class CSETexture
{
	static final HashMap<String, CSETexture> cache = new HashMap<String, CSETexture>();

	public final String path;
	public Bitmap bitmap;
	public int width, height;

	CSETexture(String path)
	{
		this.path = path;
	}

	public static CSETexture Get(String path)
	{
		CSETexture texture = cache.get(path);
		if (texture != null)
			return texture;
		texture = new CSETexture(path);
		try (InputStream in = AppView.GetInstance().getContext().getAssets().open(path))
		{
			texture.bitmap = BitmapFactory.decodeStream(in);
		}
		catch (Exception e)
		{
			AppDelegate.LogError("Missing texture " + path);
		}
		if (texture.bitmap != null)
		{
			texture.width = texture.bitmap.getWidth();
			texture.height = texture.bitmap.getHeight();
		}
		cache.put(path, texture);
		return texture;
	}

	/** An 800x600 texture that CSEImage.CaptureScreen draws the screen into. */
	public static CSETexture CreateBuffer()
	{
		CSETexture texture = new CSETexture(null);
		texture.width = 800;
		texture.height = 600;
		texture.bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		return texture;
	}

	/** Loads the graphics, running event once per step of progress. */
	public static void PreloadAtlasContent(float step, SECore.CSEEvent event)
	{
		int steps = Math.round(1.0f / step);
		for (int i = 0; i < steps; i++)
			event.Process();
	}
}
