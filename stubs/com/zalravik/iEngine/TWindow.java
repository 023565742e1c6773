// Stand-in for the maker's engine class TWindow: the base of every window. It keeps bounds
// (relative to the parent), the parent, ordered children (later ones on top) and the enabled
// flag, and gives the frame loop, input and drawing hooks that the windows fill.
package com.zalravik.iEngine;

import android.graphics.Canvas;
import com.zalravik.SpinEngine.CSEWindowSpider;
import java.util.ArrayList;

public class TWindow
{
	public String name = "";
	protected float x, y, w, h;
	protected TWindow parent = null;
	protected final ArrayList<TWindow> children = new ArrayList<TWindow>();
	protected boolean enabled = true;
	protected boolean destroyed = false;
	protected boolean opaque = false;
	protected float alpha = 1;

	public void SetBounds(float x, float y, float w, float h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void SetBoundsRect(int x1, int y1, int x2, int y2)
	{
		SetBounds(x1, y1, x2 - x1, y2 - y1);
	}

	public void SetWindowSize(int width, int height)
	{
		w = width;
		h = height;
	}

	public float GetX() { return x; }
	public float GetY() { return y; }
	public float GetWidth() { return w; }
	public float GetHeight() { return h; }

	/** Position on the screen, in the 800x600 design space. */
	public float GetScreenX() { return parent == null ? x : parent.GetScreenX() + x; }
	public float GetScreenY() { return parent == null ? y : parent.GetScreenY() + y; }

	public TWindow GetParent() { return parent; }

	public void AdoptChild(TWindow child)
	{
		AdoptChild(child, false);
	}

	/** Adds child on top of the other children, or at the back. */
	public void AdoptChild(TWindow child, boolean atBack)
	{
		child.Detach();
		child.parent = this;
		if (atBack)
			children.add(0, child);
		else
			children.add(child);
	}

	public void Detach()
	{
		if (parent != null)
			parent.children.remove(this);
		parent = null;
	}

	public void BringToFront()
	{
		if (parent != null)
		{
			parent.children.remove(this);
			parent.children.add(this);
		}
	}

	/** Puts this window just above other, in other's parent. */
	public void SetWindowDepth(TWindow other)
	{
		if (other == null || other.parent == null || other == this)
			return;
		TWindow newParent = other.parent;
		Detach();
		parent = newParent;
		newParent.children.add(newParent.children.indexOf(other) + 1, this);
	}

	public boolean Equals(TWindow other)
	{
		return this == other;
	}

	public void Enable()
	{
		enabled = true;
	}

	public void Disable()
	{
		enabled = false;
	}

	public boolean IsEnabled()
	{
		return enabled;
	}

	public void SetOpaque(boolean isOpaque)
	{
		opaque = isOpaque;
	}

	public void SetAlpha(float a)
	{
		alpha = a;
	}

	public boolean IsDestroyed()
	{
		return destroyed;
	}

	public ArrayList<TWindow> GetChildren()
	{
		return children;
	}

	public void ForEachChild(CSEWindowSpider spider, boolean recursive)
	{
		for (TWindow child : new ArrayList<TWindow>(children))
		{
			spider.OnProcess.Process(child, spider.Caller);
			if (recursive)
				child.ForEachChild(spider, true);
		}
	}

	/** Detaches this window and kills it with its children. */
	public void Destroy()
	{
		Detach();
		Kill();
	}

	void Kill()
	{
		destroyed = true;
		enabled = false;
		for (TWindow child : new ArrayList<TWindow>(children))
			child.Kill();
		OnDestroy();
	}

	protected void OnDestroy() {}

	// ---- hooks of the frame loop, input and drawing ----

	/** Runs once a frame while the window is enabled and hangs under the screen. */
	public void Update(long now) {}

	public void Tick(long now)
	{
		if (!enabled || destroyed)
			return;
		Update(now);
		for (TWindow child : new ArrayList<TWindow>(children))
			if (child.parent == this)
				child.Tick(now);
	}

	/** Whether a touch at (lx, ly), relative to this window, is this window's. */
	public boolean TakesInput(float lx, float ly)
	{
		return false;
	}

	/** A modal window takes every touch while it is enabled. */
	public boolean IsModal()
	{
		return false;
	}

	/** An opaque window hides and blocks what is behind it. */
	public boolean IsOpaque()
	{
		return opaque;
	}

	public boolean Inside(float lx, float ly)
	{
		return lx >= 0 && ly >= 0 && lx < w && ly < h;
	}

	public void OnMouseDown(float lx, float ly) {}
	public void OnMouseMove(float lx, float ly) {}
	public void OnMouseUp(float lx, float ly, boolean inside) {}

	/** Draws this window and its children; the canvas is at the parent's origin. */
	public void Draw(Canvas canvas)
	{
		if (!enabled || destroyed || alpha <= 0)
			return;
		int save = alpha < 1 ? canvas.saveLayerAlpha(null, (int) (alpha * 255)) : canvas.save();
		canvas.translate(x, y);
		Paint(canvas);
		ArrayList<TWindow> list = new ArrayList<TWindow>(children);
		// An opaque window hides the children behind it.
		int first = list.size() - 1;
		while (first > 0 && !(list.get(first).enabled && list.get(first).IsOpaque()))
			first--;
		for (int i = Math.max(0, first); i < list.size(); i++)
			list.get(i).Draw(canvas);
		canvas.restoreToCount(save);
	}

	/** Draws the window itself, at its own origin. */
	public void Paint(Canvas canvas) {}
}
