// Stand-in for the maker's renderer SECoreRendering: keeps the design size and draws the windows
// plainly with a Canvas (AppView.onDraw walks the window tree); the batch calls do nothing.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class SECoreRendering
{
	static float designWidth = 800, designHeight = 600;

	public static void SetScreenDesignSize(int width, int height)
	{
		designWidth = width;
		designHeight = height;
	}

	public static float GetScreenWidth()
	{
		return designWidth;
	}

	public static float GetScreenHeight()
	{
		return designHeight;
	}

	public static void Flush() {}

	public static void ChangeTexture() {}

	public static void ChangeBlendMode() {}

	static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	static int Argb(float[] c, float alpha)
	{
		return Color.argb((int) (255 * c[0] * alpha), (int) (255 * c[1]), (int) (255 * c[2]), (int) (255 * c[3]));
	}

	/** Draws one frame of an animation into a w x h box at the origin. */
	static void DrawFrame(Canvas canvas, CSEAnimation animation, int frame, float w, float h, float alpha)
	{
		if (animation == null || animation.texture == null || animation.texture.bitmap == null)
			return;
		paint.reset();
		paint.setFilterBitmap(true);
		canvas.drawBitmap(animation.texture.bitmap, animation.GetFrameRect(frame), new RectF(0, 0, w, h), paint);
	}

	static void DrawImage(Canvas canvas, CSEImage image)
	{
		float w = image.GetWidth(), h = image.GetHeight();
		if (image.backgroundColor != null)
		{
			paint.reset();
			float[] b = image.backgroundColor;
			paint.setColor(Argb(new float[] {b[0], b[1], b[2], b[3]}, 1));
			if (image.backgroundRect != null)
				canvas.drawRect(image.backgroundRect.x1, image.backgroundRect.y1, image.backgroundRect.x2, image.backgroundRect.y2, paint);
			else
				canvas.drawRect(0, 0, w, h, paint);
		}
		if (image.flashing && (android.os.SystemClock.uptimeMillis() / 250) % 2 == 1)
			return;
		CSEAnimation animation = image.GetAnimation();
		if (animation.texture == null || animation.texture.bitmap == null)
			return;
		canvas.save();
		if (image.GetRotation() != 0)
			canvas.rotate(image.GetRotation(), w / 2, h / 2);
		if (image.flipX || image.flipY)
			canvas.scale(image.flipX ? -1 : 1, image.flipY ? -1 : 1, w / 2, h / 2);
		paint.reset();
		paint.setFilterBitmap(true);
		paint.setAlpha((int) (255 * Math.max(0, Math.min(1, image.color[0]))));
		Rect source = image.subRect ? new Rect((int) image.subX1, (int) image.subY1, (int) image.subX2, (int) image.subY2)
				: animation.GetFrameRect(image.GetCurrentFrame());
		canvas.drawBitmap(animation.texture.bitmap, source, new RectF(0, 0, w, h), paint);
		canvas.restore();
	}

	static void DrawText(Canvas canvas, CSELabel label, String text)
	{
		if (text == null || text.isEmpty() || label.color[0] <= 0)
			return;
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTypeface(label.font != null ? label.font.typeface : null);
		paint.setTextSize(label.fontSize);
		paint.setColor(Argb(label.color, 1));
		float w = label.GetWidth(), h = label.GetHeight();
		float tx = 0;
		if ((label.alignment & CSEFont.Text_AlignCenter) != 0)
		{
			paint.setTextAlign(Paint.Align.CENTER);
			tx = w / 2;
		}
		else if ((label.alignment & CSEFont.Text_AlignRight) != 0)
		{
			paint.setTextAlign(Paint.Align.RIGHT);
			tx = w;
		}
		Paint.FontMetrics m = paint.getFontMetrics();
		float ty = h > 0 ? (h - m.ascent - m.descent) / 2 : -m.ascent;
		if (label.shadow)
		{
			int color = paint.getColor();
			paint.setColor(Color.argb(Color.alpha(color) / 2, 0, 0, 0));
			canvas.drawText(text, tx + 1, ty + 1, paint);
			paint.setColor(color);
		}
		canvas.drawText(text, tx, ty, paint);
	}

	static void DrawSlider(Canvas canvas, CSESlider slider, int position, int max)
	{
		float w = slider.GetWidth(), h = slider.GetHeight();
		paint.reset();
		paint.setColor(Color.argb(160, 40, 60, 120));
		canvas.drawRect(0, h / 2 - 4, w, h / 2 + 4, paint);
		paint.setColor(Color.rgb(250, 210, 60));
		float kx = max > 0 ? w * position / max : 0;
		canvas.drawCircle(kx, h / 2, Math.min(h / 2, 16), paint);
	}

	/** Dims the whole screen behind a dialog. */
	static void DimScreen(Canvas canvas, float alpha)
	{
		paint.reset();
		paint.setColor(Color.argb((int) (255 * Math.min(1, alpha)), 0, 0, 0));
		canvas.save();
		canvas.setMatrix(null);
		canvas.drawRect(-10000, -10000, 10000, 10000, paint);
		canvas.restore();
	}

	static void DrawEmitter(Canvas canvas, CSEEmitter emitter)
	{
		if (emitter.texture == null || emitter.texture.bitmap == null)
			return;
		paint.reset();
		paint.setAlpha((int) (255 * Math.max(0, Math.min(1, emitter.color[3]))));
		canvas.drawBitmap(emitter.texture.bitmap, emitter.position.x - emitter.texture.width / 2f,
				emitter.position.y - emitter.texture.height / 2f, paint);
	}

	static void DrawBubbles(Canvas canvas, CSEBubbles bubbles)
	{
		if (bubbles.image == null || bubbles.image.bitmap == null)
			return;
		paint.reset();
		for (int i = 0; i < bubbles.count; i++)
			canvas.drawBitmap(bubbles.image.bitmap, (bubbles.GetWidth() * (i + 1)) / (bubbles.count + 1),
					bubbles.GetHeight() - bubbles.rise, paint);
	}
}
