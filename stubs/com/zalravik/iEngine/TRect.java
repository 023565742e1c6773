// Stand-in for the maker's engine class TRect: a rectangle given by its corners.
package com.zalravik.iEngine;

public class TRect
{
	public int x1, y1, x2, y2;

	public TRect(int x1, int y1, int x2, int y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public boolean Contains(TPoint p)
	{
		return p.x >= x1 && p.x < x2 && p.y >= y1 && p.y < y2;
	}
}
