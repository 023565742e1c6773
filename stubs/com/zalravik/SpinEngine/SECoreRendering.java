// Stand-in for the maker's renderer SECoreRendering: keeps the design size and draws the windows
// plainly with a Canvas (AppView.onDraw walks the window tree); the batch calls do nothing.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

	/** A fresh paint for each draw: a reset paint may keep its text alignment natively. */
	static Paint NewPaint()
	{
		return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	static int Clamp255(float v)
	{
		return Math.max(0, Math.min(255, (int) (255 * v)));
	}

	/** A colour given as (a, r, g, b) in 0..1. */
	static int Argb(float[] c, float alpha)
	{
		return Color.argb(Clamp255(c[0] * alpha), Clamp255(c[1]), Clamp255(c[2]), Clamp255(c[3]));
	}

	/** Draws one frame of an animation scaled into target. */
	static void DrawFrame(Canvas canvas, CSEAnimation animation, int frame, RectF target)
	{
		if (animation == null || animation.texture == null || animation.texture.bitmap == null)
			return;
		Paint paint = NewPaint();
		canvas.drawBitmap(animation.texture.bitmap, animation.GetFrameRect(frame), target, paint);
	}

	/** The texture rect that an image shows: its sub-rect, or its current frame. */
	static Rect ImageSource(CSEImage image)
	{
		if (image.subRect)
			return new Rect((int) image.subX1, (int) image.subY1, (int) image.subX2, (int) image.subY2);
		return image.GetAnimation().GetFrameRect(image.GetCurrentFrame());
	}

	static void DrawImage(Canvas canvas, CSEImage image)
	{
		float w = image.GetWidth(), h = image.GetHeight();
		Paint paint;
		if (image.backgroundColor != null)
		{
			paint = NewPaint();
			paint.setColor(Argb(image.backgroundColor, 1));
			if (image.backgroundRect != null)
			{
				// The background rect is in screen coordinates.
				float sx = image.GetScreenX(), sy = image.GetScreenY();
				canvas.drawRect(image.backgroundRect.x1 - sx, image.backgroundRect.y1 - sy,
						image.backgroundRect.x2 - sx, image.backgroundRect.y2 - sy, paint);
			}
			else
				canvas.drawRect(0, 0, w, h, paint);
		}
		if (image.flashing && (android.os.SystemClock.uptimeMillis() / 250) % 2 == 1)
			return;
		CSEAnimation animation = image.GetAnimation();
		if (animation.texture == null || animation.texture.bitmap == null || image.color[0] <= 0)
			return;
		Rect source = ImageSource(image);
		RectF target = new RectF(0, 0, w, h);
		canvas.save();
		if (image.GetRotation() != 0)
			canvas.rotate(image.GetRotation(), w / 2, h / 2);
		if (image.flipX || image.flipY)
			canvas.scale(image.flipX ? -1 : 1, image.flipY ? -1 : 1, w / 2, h / 2);
		if (image.shadow)
		{
			paint = NewPaint();
			paint.setColorFilter(new PorterDuffColorFilter(Color.argb(Clamp255(0.4f * image.color[0]), 0, 0, 0),
					PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(animation.texture.bitmap, source, new RectF(4, 4, w + 4, h + 4), paint);
		}
		paint = NewPaint();
		paint.setAlpha(Clamp255(image.color[0]));
		if (image.color[1] < 1 || image.color[2] < 1 || image.color[3] < 1)
			paint.setColorFilter(new PorterDuffColorFilter(Argb(new float[] {1, image.color[1], image.color[2], image.color[3]}, 1),
					PorterDuff.Mode.MULTIPLY));
		canvas.drawBitmap(animation.texture.bitmap, source, target, paint);
		canvas.restore();
	}

	static void DrawText(Canvas canvas, CSELabel label, String text)
	{
		if (text == null || text.isEmpty() || label.color[0] <= 0)
			return;
		Paint paint = NewPaint();
		paint.setAntiAlias(true);
		paint.setTypeface(label.font != null ? label.font.typeface : null);
		paint.setTextSize(label.fontSize);
		paint.setColor(Argb(label.color, 1));
		float w = label.GetWidth(), h = label.GetHeight();
		float tx = 0;
		paint.setTextAlign(Paint.Align.LEFT);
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
		String[] lines = text.split("\n");
		float lineHeight = m.descent - m.ascent, textHeight = lineHeight * lines.length;
		// Top unless a vertical flag says otherwise.
		float top = 0;
		if ((label.alignment & CSEFont.TextAlignment.kVAlignCenter.getValue()) != 0)
			top = (h - textHeight) / 2;
		else if ((label.alignment & CSEFont.TextAlignment.kVAlignBottom.getValue()) != 0)
			top = h - textHeight;
		for (int i = 0; i < lines.length; i++)
		{
			float ty = top + i * lineHeight - m.ascent;
			if (label.shadow)
			{
				int color = paint.getColor();
				paint.setColor(Color.argb(Color.alpha(color) / 2, 0, 0, 0));
				canvas.drawText(lines[i], tx + 1, ty + 1, paint);
				paint.setColor(color);
			}
			canvas.drawText(lines[i], tx, ty, paint);
		}
	}

	/**
	 * The slider's image is a track with the knob, a height x height square, at its right end:
	 * the track is drawn over the whole window and the knob, scaled alike, centred at the
	 * position's x (where a touch puts it).
	 */
	static void DrawSlider(Canvas canvas, CSESlider slider, int position, int max)
	{
		float w = slider.GetWidth(), h = slider.GetHeight();
		float kx = max > 0 ? w * position / max : 0;
		Paint paint = NewPaint();
		if (slider.image == null || slider.image.bitmap == null)
		{
			paint.setColor(Color.argb(160, 40, 60, 120));
			canvas.drawRect(0, h / 2 - 4, w, h / 2 + 4, paint);
			paint.setColor(Color.rgb(250, 210, 60));
			canvas.drawCircle(kx, h / 2, Math.min(h / 2, 16), paint);
			return;
		}
		int iw = slider.image.width, ih = slider.image.height, knob = Math.min(ih, iw / 2);
		canvas.drawBitmap(slider.image.bitmap, new Rect(0, 0, iw - knob, ih), new RectF(0, 0, w, h), paint);
		float size = h * knob / ih;
		canvas.drawBitmap(slider.image.bitmap, new Rect(iw - knob, 0, iw, ih),
				new RectF(kx - size / 2, (h - size) / 2, kx + size / 2, (h + size) / 2), paint);
	}

	/** Dims the whole screen behind a dialog. */
	static void DimScreen(Canvas canvas, float alpha)
	{
		Paint paint = NewPaint();
		paint.setColor(Color.argb(Clamp255(alpha), 0, 0, 0));
		canvas.save();
		canvas.setMatrix(null);
		canvas.drawRect(-10000, -10000, 10000, 10000, paint);
		canvas.restore();
	}

	/**
	 * Clips a dialog mid-transition (the canvas at its parent's origin): a tile dialog to the
	 * share of its tiles that shows, from its direction's side; a sliced dialog to its landed
	 * slices.
	 */
	static void ClipDialog(Canvas canvas, CSEDialog dialog)
	{
		boolean tiles = dialog instanceof CSETileDialog;
		if (!(tiles || dialog instanceof CSESlicedDialog) || dialog.state == CSEDialog.IN || dialog.state == CSEDialog.OUT)
			return;
		float w = dialog.GetWidth() > 0 ? dialog.GetWidth() : designWidth;
		float h = dialog.GetHeight() > 0 ? dialog.GetHeight() : designHeight;
		Path path = new Path();
		if (tiles)
		{
			CSETileDialog t = (CSETileDialog) dialog;
			if (t.transitionStart < 0 && t.state == CSEDialog.POPPING_OUT)
				return;
			int across = Math.max(1, t.tilesAcross), down = Math.max(1, t.tilesDown);
			int d = t.tileDirection.ordinal();
			// Bands of tiles from the starting corner or side: 0 top left, then clockwise.
			boolean fromRight = d == 2 || d == 3 || d == 4, fromLeft = d == 0 || d == 6 || d == 7;
			boolean fromBottom = d == 4 || d == 5 || d == 6, fromTop = d == 0 || d == 1 || d == 2;
			int bands = (fromLeft || fromRight ? across : 1) + (fromTop || fromBottom ? down : 1) - 1;
			float showing = t.tiled * bands;
			for (int i = 0; i < across; i++)
				for (int j = 0; j < down; j++)
				{
					int band = (fromLeft ? i : fromRight ? across - 1 - i : 0) + (fromTop ? j : fromBottom ? down - 1 - j : 0);
					if (band < showing)
						path.addRect(t.GetX() + w * i / across, t.GetY() + h * j / down,
								t.GetX() + w * (i + 1) / across, t.GetY() + h * (j + 1) / down, Path.Direction.CW);
				}
		}
		else
		{
			CSESlicedDialog s = (CSESlicedDialog) dialog;
			int count = Math.max(1, s.slices), d = s.sliceDirection.ordinal();
			// The first four directions slice in columns, the others in rows.
			boolean columns = d < 4, reverse = d % 2 == 1;
			for (int k = 0; k < Math.min(s.landed, count); k++)
			{
				int i = reverse ? count - 1 - k : k;
				if (columns)
					path.addRect(s.GetX() + w * i / count, s.GetY(), s.GetX() + w * (i + 1) / count, s.GetY() + h,
							Path.Direction.CW);
				else
					path.addRect(s.GetX(), s.GetY() + h * i / count, s.GetX() + w, s.GetY() + h * (i + 1) / count,
							Path.Direction.CW);
			}
		}
		canvas.clipPath(path);
	}

	static void DrawEmitter(Canvas canvas, CSEEmitter emitter)
	{
		if (emitter.texture == null || emitter.texture.bitmap == null)
			return;
		Paint paint = NewPaint();
		paint.setAlpha(Clamp255(emitter.color[3]));
		canvas.drawBitmap(emitter.texture.bitmap, emitter.position.x - emitter.texture.width / 2f,
				emitter.position.y - emitter.texture.height / 2f, paint);
	}

	static void DrawBubbles(Canvas canvas, CSEBubbles bubbles)
	{
		if (bubbles.image == null || bubbles.image.bitmap == null)
			return;
		Paint paint = NewPaint();
		for (int i = 0; i < bubbles.count; i++)
			canvas.drawBitmap(bubbles.image.bitmap, bubbles.BubbleX(i), bubbles.GetHeight() - bubbles.BubbleRise(i), paint);
	}
}
