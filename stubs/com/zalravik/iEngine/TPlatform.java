// Stand-in for the maker's engine class TPlatform: the host's clock, browser and window manager.
package com.zalravik.iEngine;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

public class TPlatform
{
	static TPlatform instance;
	final AppDelegate activity;
	final TWindowManager windowManager = new TWindowManager();

	/** Holds the screen, the root of the window tree. */
	public static class TWindowManager
	{
		final TWindow screen = new TWindow();

		TWindowManager()
		{
			screen.name = "Screen";
			screen.SetBounds(0, 0, 800, 600);
		}

		public TWindow GetScreen()
		{
			return screen;
		}
	}

	public TPlatform(AppDelegate activity)
	{
		this.activity = activity;
		instance = this;
	}

	public static TPlatform GetInstance()
	{
		return instance;
	}

	public TWindowManager GetWindowManager()
	{
		return windowManager;
	}

	public long Timer()
	{
		return SystemClock.uptimeMillis();
	}

	public void OpenBrowser(String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
