// Stand-in for the maker's engine class TPoint: a point with public int coordinates.
package com.zalravik.iEngine;

public class TPoint
{
	public int x, y;

	public TPoint() {}

	public TPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
