// Stand-in for the maker's engine class AppDelegate: the activity that hosts the game. It makes
// the view and the platform, runs Main, and hands pause, back key and destroy to the game.
package com.zalravik.iEngine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import com.zalravik.SpinEngine.SECore;

public abstract class AppDelegate extends Activity
{
	static final String TAG = "SpinEngine";
	static AppDelegate instance;
	static Runnable onPause, onBackKey;

	public abstract void Main(TPlatform platform);

	public static AppDelegate GetInstance()
	{
		return instance;
	}

	public static void LogError(String message)
	{
		Log.e(TAG, String.valueOf(message));
	}

	public static void LogMessage(String message)
	{
		Log.i(TAG, String.valueOf(message));
	}

	public static void SetOnPauseEvent(Runnable event)
	{
		onPause = event;
	}

	public static void SetOnBackKeyEvent(Runnable event)
	{
		onBackKey = event;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		onPause = null;
		onBackKey = null;
		AppView view = new AppView(this);
		setContentView(view);
		Main(new TPlatform(this));
		view.Start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (onPause != null)
			onPause.run();
	}

	@Override
	public void onBackPressed()
	{
		if (onBackKey != null)
			onBackKey.run();
		else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		AppView.GetInstance().Stop();
		SECore.Unload();
		super.onDestroy();
	}
}
