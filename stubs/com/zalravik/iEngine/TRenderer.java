// Stand-in for the maker's renderer TRenderer: drawing happens in AppView.onDraw with a Canvas,
// so a frame here only asks the view to draw.
package com.zalravik.iEngine;

public class TRenderer
{
	static final TRenderer instance = new TRenderer();

	public static TRenderer GetInstance()
	{
		return instance;
	}

	public void BeginDraw(boolean clear) {}

	public void Begin2d() {}

	public void End2d() {}

	public void EndDraw(boolean present)
	{
		if (present && AppView.GetInstance() != null)
			AppView.GetInstance().invalidate();
	}
}
