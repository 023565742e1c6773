// Stand-in for the maker's engine class TVec2: a 2D vector with public float coordinates.
package com.zalravik.iEngine;

public class TVec2
{
	public float x, y;

	public TVec2() {}

	public TVec2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
