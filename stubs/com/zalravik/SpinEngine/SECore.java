// Stand-in for the maker's engine class SECore: the engine's core. It starts the game, runs the
// frame loop (global events, then every window's tick), dispatches touches down the window tree,
// and holds the event types, value holders, random numbers and texts that the game uses.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class SECore
{
	/** One frame, in ms. */
	public static final int FRAME_DELAY = 16;

	public static abstract class CSEEvent
	{
		public abstract void Process();
	}

	public static abstract class CSESymbolEvent
	{
		public abstract boolean Process(int apparitions, FloatPtr winnings);
	}

	public static abstract class CSEReelEvent
	{
		public abstract void Process(int reelID);
	}

	public static abstract class CSEMouseEvent
	{
		public abstract void Process(TPoint clickPos, boolean Handled);
	}

	public static abstract class CSEEmitterEvent
	{
		public abstract void Process(CSEEmitter emitter);
	}

	public static abstract class CSEWindowEvent
	{
		public abstract void Process(TWindow window, Object caller);
	}

	public static abstract class CSEOverlayEvent
	{
		public abstract void Process(int overlayID);
	}

	public static class FloatPtr
	{
		public float value;

		public FloatPtr(float value)
		{
			this.value = value;
		}
	}

	public static class LongPtr
	{
		public long value;

		public LongPtr() {}
	}

	/** A straight segment of a path. */
	public static class fSegment
	{
		public TVec2 start, end;

		public fSegment(TVec2 start, TVec2 end)
		{
			this.start = start;
			this.end = end;
		}
	}

	static final HashMap<Class<?>, Object> eventInstances = new HashMap<Class<?>, Object>();

	/** new FncPointer&lt;T&gt;() {}.GetInstance() is the one shared instance of the event class T. */
	public static abstract class FncPointer<T>
	{
		@SuppressWarnings("unchecked")
		public T GetInstance()
		{
			Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			Object instance = eventInstances.get(type);
			if (instance == null)
			{
				try
				{
					Constructor<?> make = type.getDeclaredConstructor();
					make.setAccessible(true);
					instance = make.newInstance();
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
				eventInstances.put(type, instance);
			}
			return (T) instance;
		}
	}

	static class GlobalEvent
	{
		CSEEvent event;
		int interval;
		boolean repeat;
		long due;
	}

	static TPlatform platform;
	static CSEEvent loadEvent, unloadEvent;
	static boolean loaded, paused;
	static final ArrayList<GlobalEvent> globalEvents = new ArrayList<GlobalEvent>();
	static final Random random = new Random();
	static HashMap<String, String> strings;
	static TWindow pressed;

	/** The screen's child that runs the global events. */
	public static CSETimer GlobalTimer;

	public static void Initialize(TPlatform p, String title, int width, int height, boolean fullscreen,
			CSEEvent load, CSEEvent unload)
	{
		platform = p;
		loadEvent = load;
		unloadEvent = unload;
		loaded = false;
		paused = false;
		pressed = null;
		globalEvents.clear();
		eventInstances.clear();
		GlobalTimer = new CSETimer();
		GlobalTimer.name = "GlobalTimer";
		GlobalTimer.SetOnTickEvent(new CSEEvent()
		{
			@Override
			public void Process()
			{
				RunGlobalEvents();
			}
		});
		AdoptChild(GlobalTimer);
	}

	static TWindow Screen()
	{
		return platform.GetWindowManager().GetScreen();
	}

	/** One frame: the load event on the first, then global events, timers and all ticking. */
	public static void Frame()
	{
		if (!loaded)
		{
			loaded = true;
			if (loadEvent != null)
				loadEvent.Process();
			return;
		}
		if (!paused)
			Screen().Tick(platform.Timer());
	}

	public static void Unload()
	{
		if (loaded && unloadEvent != null)
			unloadEvent.Process();
		loaded = false;
	}

	public static void Draw(Canvas canvas)
	{
		if (platform != null)
			Screen().Draw(canvas);
	}

	static void RunGlobalEvents()
	{
		long now = platform.Timer();
		for (GlobalEvent g : new ArrayList<GlobalEvent>(globalEvents))
		{
			if (!globalEvents.contains(g) || now < g.due)
				continue;
			if (g.repeat)
				g.due += g.interval;
			else
				globalEvents.remove(g);
			g.event.Process();
		}
	}

	public static void RegisterGlobalEvent(CSEEvent event, int ms, boolean repeat)
	{
		GlobalEvent g = new GlobalEvent();
		g.event = event;
		g.interval = Math.max(ms, 1);
		g.repeat = repeat;
		g.due = platform.Timer() + ms;
		globalEvents.add(g);
	}

	public static void UnregisterGlobalEvent(CSEEvent event)
	{
		for (GlobalEvent g : new ArrayList<GlobalEvent>(globalEvents))
			if (g.event == event)
				globalEvents.remove(g);
	}

	public static void EmptyGlobalEvents()
	{
		globalEvents.clear();
	}

	// ---- the window tree ----

	public static void AdoptChild(TWindow window)
	{
		Screen().AdoptChild(window);
	}

	/** atBack adds the window behind all others, else on top. */
	public static void AdoptChild(TWindow window, boolean atBack)
	{
		Screen().AdoptChild(window, atBack);
	}

	public static <T extends TWindow> T CREATE_GAME_WINDOW(String name, T window, boolean adopt)
	{
		window.name = name;
		if (adopt)
			AdoptChild(window);
		return window;
	}

	public static <T extends TWindow> T CREATE_ORPHAN_GAME_WINDOW(String name, T window)
	{
		window.name = name;
		return window;
	}

	public static void DestroyGameWindow(TWindow window)
	{
		if (window != null)
			window.Destroy();
	}

	/** Whether the window hangs under the screen. */
	public static boolean IsChild(TWindow window)
	{
		if (window == null || window.IsDestroyed())
			return false;
		for (TWindow w = window.GetParent(); w != null; w = w.GetParent())
			if (w == Screen())
				return true;
		return false;
	}

	// ---- input ----

	/** The topmost enabled window under (px, py) (in window's parent's space) that takes it. */
	static TWindow FindTarget(TWindow window, float px, float py)
	{
		if (!window.IsEnabled() || window.IsDestroyed())
			return null;
		float lx = px - window.GetX(), ly = py - window.GetY();
		ArrayList<TWindow> children = window.GetChildren();
		for (int i = children.size() - 1; i >= 0; i--)
		{
			TWindow hit = FindTarget(children.get(i), lx, ly);
			if (hit != null)
				return hit;
		}
		if (window.Inside(lx, ly) && (window.TakesInput(lx, ly) || window.IsOpaque()))
			return window;
		return null;
	}

	/** The topmost enabled modal window, if any: it takes every touch. */
	static TWindow FindModal(TWindow window)
	{
		ArrayList<TWindow> children = window.GetChildren();
		for (int i = children.size() - 1; i >= 0; i--)
		{
			TWindow child = children.get(i);
			if (!child.IsEnabled() || child.IsDestroyed())
				continue;
			if (child.IsModal())
				return child;
			TWindow inner = FindModal(child);
			if (inner != null)
				return inner;
		}
		return null;
	}

	public static void MouseDown(float x, float y)
	{
		if (platform == null || !loaded)
			return;
		TWindow modal = FindModal(Screen());
		TWindow root = modal != null ? modal : Screen();
		TWindow parent = root.GetParent();
		float px = x - (parent == null ? 0 : parent.GetScreenX()), py = y - (parent == null ? 0 : parent.GetScreenY());
		pressed = FindTarget(root, px, py);
		if (pressed != null)
			pressed.OnMouseDown(x - pressed.GetScreenX(), y - pressed.GetScreenY());
	}

	public static void MouseMove(float x, float y)
	{
		if (pressed != null)
			pressed.OnMouseMove(x - pressed.GetScreenX(), y - pressed.GetScreenY());
	}

	public static void MouseUp(float x, float y)
	{
		TWindow window = pressed;
		pressed = null;
		if (window == null || window.IsDestroyed())
			return;
		float lx = x - window.GetScreenX(), ly = y - window.GetScreenY();
		window.OnMouseUp(lx, ly, window.IsEnabled() && window.Inside(lx, ly));
	}

	// ---- misc ----

	/** Toggles the pause of all ticking. */
	public static void Pause()
	{
		paused = !paused;
	}

	public static void ResetActivityTimer() {}

	public static void ForceDraw()
	{
		if (AppView.GetInstance() != null)
			AppView.GetInstance().invalidate();
	}

	/** A float in [0, max). */
	public static float RANDOM(float max)
	{
		return random.nextFloat() * max;
	}

	/** A non-negative int. */
	public static int mRANDOM()
	{
		return random.nextInt(Integer.MAX_VALUE);
	}

	/** Money format: 1,234.50 for 2 decimals. */
	public static String FormatString(float value, int decimals)
	{
		StringBuilder pattern = new StringBuilder("#,##0");
		if (decimals > 0)
			pattern.append('.');
		for (int i = 0; i < decimals; i++)
			pattern.append('0');
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	/** The text of key, from the asset strings.txt (key=text lines). */
	public static String GET_STRING(String key)
	{
		if (strings == null)
		{
			strings = new HashMap<String, String>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					AppView.GetInstance().getContext().getAssets().open("strings.txt"), "UTF-8")))
			{
				for (String line; (line = in.readLine()) != null;)
				{
					int eq = line.indexOf('=');
					if (eq > 0)
						strings.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
			catch (Exception e)
			{
				com.zalravik.iEngine.AppDelegate.LogError("Can't read strings.txt");
			}
		}
		String text = strings.get(key);
		return text != null ? text : key;
	}
}
