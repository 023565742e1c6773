// Stand-in for the maker's engine class AppView: the game's view. It runs the frame loop on the
// main looper, scales touches from view pixels into the 800x600 design space and draws the
// window tree, scaled out of it.
package com.zalravik.iEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECoreRendering;

public class AppView extends View
{
	static AppView instance;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean running = false;

	final Runnable frame = new Runnable()
	{
		@Override
		public void run()
		{
			if (!running)
				return;
			handler.postDelayed(this, SECore.FRAME_DELAY);
			SECore.Frame();
			invalidate();
		}
	};

	public AppView(Context context)
	{
		super(context);
		instance = this;
	}

	public static AppView GetInstance()
	{
		return instance;
	}

	void Start()
	{
		running = true;
		handler.postDelayed(frame, SECore.FRAME_DELAY);
	}

	void Stop()
	{
		running = false;
		handler.removeCallbacks(frame);
	}

	float ScaleX()
	{
		return getWidth() > 0 ? getWidth() / SECoreRendering.GetScreenWidth() : 1;
	}

	float ScaleY()
	{
		return getHeight() > 0 ? getHeight() / SECoreRendering.GetScreenHeight() : 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float dx = event.getX() / ScaleX(), dy = event.getY() / ScaleY();
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				SECore.MouseDown(dx, dy);
				break;
			case MotionEvent.ACTION_MOVE:
				SECore.MouseMove(dx, dy);
				break;
			case MotionEvent.ACTION_UP:
				SECore.MouseUp(dx, dy);
				break;
			case MotionEvent.ACTION_CANCEL:
				SECore.MouseUp(-1, -1);
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.save();
		canvas.scale(ScaleX(), ScaleY());
		SECore.Draw(canvas);
		canvas.restore();
	}
}
