// Stand-in for the maker's engine class CSEAnimation: the frames of an image. Frames of the
// pattern size are laid out left to right, then top to bottom, in the texture or in the used
// area; pattern 0 means the whole area as one frame.
package com.zalravik.SpinEngine;

import android.graphics.Rect;

public class CSEAnimation
{
	CSETexture texture;
	int patternWidth, patternHeight;
	int areaX, areaY, areaWidth = -1, areaHeight = -1;

	public CSEAnimation() {}

	CSEAnimation(CSETexture texture, int patternWidth, int patternHeight)
	{
		this.texture = texture;
		this.patternWidth = patternWidth;
		this.patternHeight = patternHeight;
	}

	public void SetImage(CSETexture t)
	{
		texture = t;
	}

	public void SetPatternWidth(int width)
	{
		patternWidth = width;
	}

	public void SetPatternHeight(float height)
	{
		patternHeight = (int) height;
	}

	public void SetUsedArea(int x, int y, int width, int height)
	{
		areaX = x;
		areaY = y;
		areaWidth = width;
		areaHeight = height;
	}

	public void SetFrameBlending()
	{
		SetFrameBlending(true);
	}

	/** Blending between frames only changes looks; the plain renderer draws whole frames. */
	public void SetFrameBlending(boolean blend) {}

	int AreaWidth()
	{
		return areaWidth >= 0 ? areaWidth : texture == null ? 0 : texture.width;
	}

	int AreaHeight()
	{
		return areaHeight >= 0 ? areaHeight : texture == null ? 0 : texture.height;
	}

	/** Width of one frame. */
	public int GetWidth()
	{
		return patternWidth > 0 ? patternWidth : AreaWidth();
	}

	/** Height of one frame. */
	public int GetHeight()
	{
		return patternHeight > 0 ? patternHeight : AreaHeight();
	}

	public int GetPatternCount()
	{
		int across = GetWidth() > 0 ? Math.max(1, AreaWidth() / GetWidth()) : 1;
		int down = GetHeight() > 0 ? Math.max(1, AreaHeight() / GetHeight()) : 1;
		return across * down;
	}

	/** The texture rectangle of a frame. */
	public Rect GetFrameRect(int frame)
	{
		int across = GetWidth() > 0 ? Math.max(1, AreaWidth() / GetWidth()) : 1;
		frame = Math.max(0, Math.min(frame, GetPatternCount() - 1));
		int left = areaX + (frame % across) * GetWidth(), top = areaY + (frame / across) * GetHeight();
		return new Rect(left, top, left + GetWidth(), top + GetHeight());
	}
}
