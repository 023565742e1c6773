// Stand-in for the maker's engine class CSEReelSet: the slot reels. Symbols in AddSymbol order,
// strips of SetReelHeight items filled at random within each symbol's cap per strip, reels that
// run toward a position and land in order of their targets, the showing grid with permanent
// symbols, paylines from the payline updater, and the evaluation of lines (with wilds) and
// scatters through the symbols' callbacks. Highlights, payline and item animations and overlays
// are display state, drawn plainly.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TWindow;
import java.util.ArrayList;
import java.util.HashSet;

public class CSEReelSet extends TWindow
{
	public enum PaylineOrder
	{
		Payline_LeftToRight
	}

	public static class PaylineInfo
	{
		public float PayAmount;
	}

	/** Time a running reel takes per strip position, so a spin to 18..54 lasts about 1-3 s. */
	static final int MS_PER_POSITION = 50;
	static final int MAX_REELS = 8;

	static class Symbol
	{
		CSETexture texture;
		CSEAnimation frames;
		int[] maxShows = new int[MAX_REELS];
		SECore.CSESymbolEvent callback, featureCallback;
		boolean scatter, wild;
		int rows = 1;
		CSEAnimation overlay;
		float animationSpeed;
	}

	static class Payline
	{
		int[] cells;
		PaylineInfo info = new PaylineInfo();
		/** How many leading cells the last evaluation counted. */
		int count;
	}

	static class Overlay
	{
		int id, reel, row;
		CSEAnimation animation;
		TRect area;
		float speed, frame;
		boolean loop, permanent;
		SECore.CSEOverlayEvent event;
	}

	static class ItemAnimation
	{
		boolean on, loop = true;
		float frame, speed;
	}

	final ArrayList<Symbol> symbols = new ArrayList<Symbol>();
	int reelCount = 5, visible = 3, height = 42;
	int[][] strips = new int[reelCount][height];
	/** Strip position shown in each reel's top row. */
	int[] positions = new int[reelCount];
	boolean[] running = new boolean[reelCount];
	long[] startTimes = new long[reelCount];
	int[] startPositions = new int[reelCount], distances = new int[reelCount];
	int[][] permanent = NewGrid(-1);
	ItemAnimation[][] itemAnimations = NewAnimations();

	final ArrayList<Payline> paylines = new ArrayList<Payline>();
	float[] symbolPays = new float[0];
	SECore.CSEEvent paylineUpdater, onSpinEnd;
	SECore.CSEReelEvent onReelLand, onReelSpinEnd;

	boolean fullHighlight = true;
	final HashSet<Integer> highlighted = new HashSet<Integer>(), animated = new HashSet<Integer>();
	final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	int nextOverlayId = 0;
	CSEAnimation flasher;

	// ---- symbols ----

	public void AddSymbol(CSETexture texture, int w, int h, int maxShows, SECore.CSESymbolEvent callback)
	{
		AddSymbol(texture, w, h, maxShows, callback, null, false, false, 1, null, 0);
	}

	public void AddSymbol(CSETexture texture, int w, int h, int maxShows, SECore.CSESymbolEvent callback,
			SECore.CSESymbolEvent featureCallback, boolean scatter)
	{
		AddSymbol(texture, w, h, maxShows, callback, featureCallback, scatter, false, 1, null, 0);
	}

	public void AddSymbol(CSETexture texture, int w, int h, int maxShows, SECore.CSESymbolEvent callback,
			SECore.CSESymbolEvent featureCallback, boolean scatter, boolean wild, int rows, CSEAnimation overlay,
			float animationSpeed)
	{
		Symbol s = new Symbol();
		s.texture = texture;
		s.frames = new CSEAnimation(texture, w, h);
		java.util.Arrays.fill(s.maxShows, maxShows);
		s.callback = callback;
		s.featureCallback = featureCallback;
		s.scatter = scatter;
		s.wild = wild;
		s.rows = Math.max(1, rows);
		s.overlay = overlay;
		s.animationSpeed = animationSpeed;
		symbols.add(s);
	}

	/** Removes a symbol; strip items showing it are filled again, later symbols move down one. */
	public void RemoveSymbol(int symbol)
	{
		if (symbol < 0 || symbol >= symbols.size())
			return;
		symbols.remove(symbol);
		for (int r = 0; r < reelCount; r++)
		{
			for (int p = 0; p < height; p++)
				if (strips[r][p] == symbol)
					strips[r][p] = -1;
				else if (strips[r][p] > symbol)
					strips[r][p]--;
			for (int p = 0; p < height; p++)
				if (strips[r][p] < 0)
					strips[r][p] = PickSymbol(r);
			for (int row = 0; row < visible; row++)
				if (permanent[r][row] == symbol)
					permanent[r][row] = -1;
				else if (permanent[r][row] > symbol)
					permanent[r][row]--;
		}
	}

	public int GetSymbolCount()
	{
		return symbols.size();
	}

	/** The symbol's cell in its (atlas) texture. */
	public void SetSymbolBounds(int symbol, float x, float y, float w, float h)
	{
		Symbol s = symbols.get(symbol);
		s.frames = new CSEAnimation(s.texture, (int) w, (int) h);
		s.frames.SetUsedArea((int) x, (int) y, (int) w, (int) h);
	}

	public void SetSymbolMaxShows(int symbol, int n)
	{
		java.util.Arrays.fill(symbols.get(symbol).maxShows, n);
	}

	public void SetSymbolMaxShows(int symbol, int reel, int n)
	{
		symbols.get(symbol).maxShows[reel] = n;
	}

	public int GetSymbolMaxShows(int symbol, int reel)
	{
		return symbols.get(symbol).maxShows[reel];
	}

	/** For the paytable: a symbol's callback, or its feature callback. */
	SECore.CSESymbolEvent SymbolCallback(int symbol, boolean feature)
	{
		if (symbol < 0 || symbol >= symbols.size())
			return null;
		return feature ? symbols.get(symbol).featureCallback : symbols.get(symbol).callback;
	}

	// ---- layout ----

	public void SetReelCount(int count)
	{
		count = Math.max(1, Math.min(MAX_REELS, count));
		int[][] old = strips;
		reelCount = count;
		strips = new int[count][height];
		for (int r = 0; r < count; r++)
			if (r < old.length)
				strips[r] = old[r];
			else
				FillStrip(r, 0);
		positions = new int[count];
		running = new boolean[count];
		startTimes = new long[count];
		startPositions = new int[count];
		distances = new int[count];
		RebuildGrid();
	}

	public int GetReelCount()
	{
		return reelCount;
	}

	public void SetVisibleSymbols(int count)
	{
		visible = Math.max(1, count);
		RebuildGrid();
	}

	public int GetVisibleSymbols()
	{
		return visible;
	}

	public void SetReelHeight(int height)
	{
		int old = this.height;
		this.height = Math.max(1, height);
		for (int r = 0; r < reelCount; r++)
		{
			strips[r] = java.util.Arrays.copyOf(strips[r], this.height);
			if (this.height > old)
				FillStrip(r, old);
			positions[r] %= this.height;
		}
	}

	public int GetReelHeight()
	{
		return height;
	}

	int[][] NewGrid(int value)
	{
		int[][] grid = new int[reelCount][visible];
		for (int[] reel : grid)
			java.util.Arrays.fill(reel, value);
		return grid;
	}

	ItemAnimation[][] NewAnimations()
	{
		ItemAnimation[][] a = new ItemAnimation[reelCount][visible];
		for (ItemAnimation[] reel : a)
			for (int i = 0; i < reel.length; i++)
				reel[i] = new ItemAnimation();
		return a;
	}

	/** A new grid shape: no permanents, animations, overlays; the payline updater adds the lines. */
	void RebuildGrid()
	{
		permanent = NewGrid(-1);
		itemAnimations = NewAnimations();
		overlays.clear();
		paylines.clear();
		highlighted.clear();
		animated.clear();
		if (paylineUpdater != null)
			paylineUpdater.Process();
	}

	// ---- strips ----

	/** A random symbol that reel's strip may still take within the caps. */
	int PickSymbol(int reel)
	{
		if (symbols.isEmpty())
			return 0;
		int[] counts = new int[symbols.size()];
		for (int item : strips[reel])
			if (item >= 0 && item < counts.length)
				counts[item]++;
		ArrayList<Integer> open = new ArrayList<Integer>(), allowed = new ArrayList<Integer>();
		for (int s = 0; s < symbols.size(); s++)
		{
			int cap = symbols.get(s).maxShows[reel];
			if (cap > 0)
				allowed.add(s);
			if (counts[s] < cap)
				open.add(s);
		}
		ArrayList<Integer> from = !open.isEmpty() ? open : !allowed.isEmpty() ? allowed : null;
		if (from == null)
			return (int) SECore.RANDOM(symbols.size());
		return from.get(Math.min(from.size() - 1, (int) SECore.RANDOM(from.size())));
	}

	/** Fills a strip at random within the caps from position first on. */
	void FillStrip(int reel, int first)
	{
		for (int p = first; p < height; p++)
			strips[reel][p] = -1;
		for (int p = first; p < height; p++)
			strips[reel][p] = PickSymbol(reel);
	}

	public void RandomizeReels()
	{
		for (int r = 0; r < reelCount; r++)
		{
			FillStrip(r, 0);
			positions[r] = 0;
		}
	}

	/** Randomizes behind what is showing: the showing items go to positions 0.. of the strip. */
	public void RandomizeReelsBack()
	{
		for (int r = 0; r < reelCount; r++)
		{
			int keep = Math.min(visible, height);
			int[] showing = new int[keep];
			for (int row = 0; row < keep; row++)
				showing[row] = strips[r][(positions[r] + row) % height];
			for (int p = 0; p < height; p++)
				strips[r][p] = p < keep ? showing[p] : -1;
			FillStrip(r, keep);
			positions[r] = 0;
		}
	}

	/** A strip position, wrapped into 0..height-1. */
	int Wrap(int pos)
	{
		return ((pos % height) + height) % height;
	}

	public void SetReelItem(int reel, int pos, int symbol)
	{
		strips[reel][Wrap(pos)] = symbol;
	}

	// ---- spinning ----

	/** Runs the reel toward position n (n lands in its top row); a running reel runs n further. */
	public void Spin(int reel, int n)
	{
		if (reel < 0 || reel >= reelCount)
			return;
		if (running[reel])
		{
			distances[reel] += n;
			return;
		}
		int distance = n - positions[reel];
		while (distance <= 0)
			distance += height;
		ClearPays();
		animated.clear();
		startPositions[reel] = positions[reel];
		startTimes[reel] = TPlatform.GetInstance().Timer();
		distances[reel] = distance;
		running[reel] = true;
		for (int row = 0; row < visible; row++)
		{
			itemAnimations[reel][row] = new ItemAnimation();
		}
		for (Overlay o : new ArrayList<Overlay>(overlays))
			if (o.reel == reel && !o.permanent)
				overlays.remove(o);
	}

	void ClearPays()
	{
		for (Payline line : paylines)
		{
			line.info.PayAmount = 0;
			line.count = 0;
		}
		java.util.Arrays.fill(symbolPays, 0);
	}

	long EndTime(int reel)
	{
		return startTimes[reel] + (long) distances[reel] * MS_PER_POSITION;
	}

	/** The running reel that lands first, or -1. */
	int NextToLand()
	{
		int next = -1;
		for (int r = 0; r < reelCount; r++)
			if (running[r] && (next < 0 || EndTime(r) < EndTime(next)))
				next = r;
		return next;
	}

	void Land(int reel)
	{
		positions[reel] = (startPositions[reel] + distances[reel]) % height;
		running[reel] = false;
		if (onReelLand != null)
			onReelLand.Process(reel);
		if (onReelSpinEnd != null)
			onReelSpinEnd.Process(reel);
		if (!Running())
		{
			Evaluate();
			if (onSpinEnd != null)
				onSpinEnd.Process();
		}
	}

	/** Lands every reel now, in order of their targets, with all the callbacks. */
	public void Stop()
	{
		Terminate();
	}

	public void Terminate()
	{
		for (int next = NextToLand(); next >= 0; next = NextToLand())
			Land(next);
	}

	public boolean Running()
	{
		for (boolean r : running)
			if (r)
				return true;
		return false;
	}

	public void TerminateAnimations()
	{
		itemAnimations = NewAnimations();
		animated.clear();
	}

	/** The strip position in a reel's top row now (a running reel's current one). */
	int ShownPosition(int reel)
	{
		if (!running[reel])
			return positions[reel];
		long moved = (TPlatform.GetInstance().Timer() - startTimes[reel]) / MS_PER_POSITION;
		return (int) ((startPositions[reel] + Math.min(moved, distances[reel])) % height);
	}

	/** The symbol a strip shows at pos: an item with rows > 1 covers the items below it. */
	int StripSymbolAt(int reel, int pos)
	{
		for (int back = MaxRows() - 1; back >= 1; back--)
		{
			int item = strips[reel][Wrap(pos - back)];
			if (item >= 0 && item < symbols.size() && symbols.get(item).rows > back)
				return item;
		}
		return strips[reel][Wrap(pos)];
	}

	int MaxRows()
	{
		int rows = 1;
		for (Symbol s : symbols)
			rows = Math.max(rows, s.rows);
		return Math.min(rows, height);
	}

	public int GetSymbolID(int reel, int row)
	{
		if (reel < 0 || reel >= reelCount || row < 0 || row >= visible)
			return -1;
		if (permanent[reel][row] >= 0)
			return permanent[reel][row];
		return StripSymbolAt(reel, ShownPosition(reel) + row);
	}

	public void StorePermanentSymbol(int reel, int row, boolean keep)
	{
		permanent[reel][row] = -1;
		if (keep)
			permanent[reel][row] = GetSymbolID(reel, row);
	}

	public void DeleteAllPermanentSymbols()
	{
		permanent = NewGrid(-1);
	}

	// ---- paylines and evaluation ----

	public void SetPaylineUpdater(SECore.CSEEvent event)
	{
		paylineUpdater = event;
	}

	/** cells are numbered 1.. row by row: row * reelCount + reel + 1. */
	public void AddPayline(PaylineOrder order, int count, int... cells)
	{
		Payline line = new Payline();
		line.cells = java.util.Arrays.copyOf(cells, Math.min(count, cells.length));
		paylines.add(line);
	}

	public int GetPaylineCount()
	{
		return paylines.size();
	}

	public PaylineInfo GetPaylineInfo(int line)
	{
		return paylines.get(line).info;
	}

	public float GetSymbolPayInfo(int symbol)
	{
		return symbol >= 0 && symbol < symbolPays.length ? symbolPays[symbol] : 0;
	}

	int CellSymbol(int cell)
	{
		return GetSymbolID((cell - 1) % reelCount, (cell - 1) / reelCount);
	}

	boolean IsWild(int symbol)
	{
		return symbol >= 0 && symbol < symbols.size() && symbols.get(symbol).wild;
	}

	public int GetSymbolCountOnPayline(int symbol, int line)
	{
		int count = 0;
		for (int cell : paylines.get(line).cells)
			if (CellSymbol(cell) == symbol)
				count++;
		return count;
	}

	/**
	 * A line pays its first non-wild symbol over the leading cells that are it or wild (a line of
	 * wilds pays the first wild); scatters pay on the whole grid through the callback, then the
	 * feature callback gets the count too.
	 */
	void Evaluate()
	{
		symbolPays = new float[symbols.size()];
		for (Payline line : paylines)
		{
			line.info.PayAmount = 0;
			line.count = 0;
			if (line.cells.length == 0)
				continue;
			int paying = CellSymbol(line.cells[0]);
			for (int cell : line.cells)
				if (!IsWild(CellSymbol(cell)))
				{
					paying = CellSymbol(cell);
					break;
				}
			if (paying < 0 || paying >= symbols.size() || symbols.get(paying).scatter)
				continue;
			int count = 0;
			for (int cell : line.cells)
			{
				int s = CellSymbol(cell);
				if (s != paying && !IsWild(s))
					break;
				count++;
			}
			line.count = count;
			SECore.CSESymbolEvent callback = symbols.get(paying).callback;
			SECore.FloatPtr winnings = new SECore.FloatPtr(0);
			if (callback != null && callback.Process(count, winnings))
				line.info.PayAmount = winnings.value;
		}
		for (int s = 0; s < symbols.size(); s++)
		{
			Symbol symbol = symbols.get(s);
			if (!symbol.scatter)
				continue;
			int count = 0;
			for (int r = 0; r < reelCount; r++)
				for (int row = 0; row < visible; row++)
					if (GetSymbolID(r, row) == s)
						count++;
			if (count == 0)
				continue;
			SECore.FloatPtr winnings = new SECore.FloatPtr(0);
			if (symbol.callback != null && symbol.callback.Process(count, winnings))
				symbolPays[s] = winnings.value;
			if (symbol.featureCallback != null)
				symbol.featureCallback.Process(count, new SECore.FloatPtr(0));
		}
	}

	public void SetOnReelLand(SECore.CSEReelEvent event)
	{
		onReelLand = event;
	}

	public void SetOnReelSpinEnd(SECore.CSEReelEvent event)
	{
		onReelSpinEnd = event;
	}

	public void SetOnSpinEnd(SECore.CSEEvent event)
	{
		onSpinEnd = event;
	}

	// ---- highlights and animations ----

	public void HighlightPayline(int line)
	{
		if (line >= 0 && line < paylines.size())
			highlighted.add(line);
	}

	/** Every item lit, no line shown. */
	public void FullHighlight()
	{
		fullHighlight = true;
		highlighted.clear();
	}

	public void NoHighlights()
	{
		fullHighlight = false;
		highlighted.clear();
	}

	/** Flashes the line and animates the items it pays on. */
	public void AnimatePayline(int line)
	{
		if (line < 0 || line >= paylines.size())
			return;
		animated.add(line);
		Payline p = paylines.get(line);
		for (int i = 0; i < p.count && i < p.cells.length; i++)
		{
			int reel = (p.cells[i] - 1) % reelCount, row = (p.cells[i] - 1) / reelCount;
			if (row < visible)
				SetReelItemAnimation(reel, row, true);
		}
	}

	public void StopPaylineAnimation(int line)
	{
		if (line < 0 || line >= paylines.size())
			return;
		animated.remove(line);
		Payline p = paylines.get(line);
		for (int cell : p.cells)
		{
			int reel = (cell - 1) % reelCount, row = (cell - 1) / reelCount;
			if (row < visible)
				SetReelItemAnimation(reel, row, false);
		}
	}

	public int AddOverlay(int reel, int row, CSEAnimation animation, TRect area, float speed, boolean loop,
			SECore.CSEOverlayEvent event, boolean permanent)
	{
		Overlay o = new Overlay();
		o.id = nextOverlayId++;
		o.reel = reel;
		o.row = row;
		o.animation = animation;
		o.area = area;
		o.speed = speed;
		o.loop = loop;
		o.event = event;
		o.permanent = permanent;
		overlays.add(o);
		return o.id;
	}

	public void DeleteAllOverlays()
	{
		overlays.clear();
	}

	Overlay FindOverlay(int id)
	{
		for (Overlay o : overlays)
			if (o.id == id)
				return o;
		return null;
	}

	public void SetOverlayAnimationSpeed(int overlay, float speed)
	{
		Overlay o = FindOverlay(overlay);
		if (o != null)
			o.speed = speed;
	}

	public float GetOverlayAnimationFrame(int overlay)
	{
		Overlay o = FindOverlay(overlay);
		return o == null ? 0 : o.frame;
	}

	public void SetReelItemAnimation(int reel, int row, boolean on)
	{
		ItemAnimation a = itemAnimations[reel][row];
		a.on = on;
		a.loop = true;
		a.frame = 0;
		int symbol = GetSymbolID(reel, row);
		a.speed = symbol >= 0 && symbol < symbols.size() ? symbols.get(symbol).animationSpeed : 0;
	}

	public boolean IsReelItemAnimated(int reel, int row)
	{
		return itemAnimations[reel][row].on;
	}

	public float GetItemAnimationFrame(int reel, int row)
	{
		return itemAnimations[reel][row].frame;
	}

	public void SetAnimationLoop(int reel, int row, boolean loop)
	{
		itemAnimations[reel][row].loop = loop;
	}

	/** The flasher is an atlas cell drawn blinking over the items of an animated line. */
	public void SetFlasher(CSETexture texture, float x, float y, float w, float h)
	{
		flasher = new CSEAnimation(texture, (int) w, (int) h);
		flasher.SetUsedArea((int) x, (int) y, (int) w, (int) h);
	}

	// Looks of the maker's renderer (masks, bending, detail) that a plain flat drawing leaves out.
	public void SetReelMask(CSETexture mask) {}
	public void SetReelSeparatorSize(float size) {}
	public void SetBouncebackSpeed(float speed) {}
	public void SetMaxBend(float bend) {}
	public void SetMinSize(float size) {}
	public void SetSymbolDetail(int detail) {}
	public void SetBorderSize() {}

	// ---- frame ----

	@Override
	public void Update(long now)
	{
		for (int next = NextToLand(); next >= 0 && EndTime(next) <= now; next = NextToLand())
			Land(next);
		for (int r = 0; r < reelCount; r++)
			for (int row = 0; row < visible; row++)
			{
				ItemAnimation a = itemAnimations[r][row];
				if (!a.on)
					continue;
				int symbol = GetSymbolID(r, row);
				int count = symbol >= 0 && symbol < symbols.size() ? symbols.get(symbol).frames.GetPatternCount() : 1;
				a.frame += a.speed;
				if (a.frame >= count)
				{
					if (a.loop)
						a.frame %= count;
					else
					{
						a.frame = count - 1;
						a.on = false;
					}
				}
			}
		for (Overlay o : new ArrayList<Overlay>(overlays))
		{
			int count = o.animation == null ? 1 : o.animation.GetPatternCount();
			o.frame += o.speed;
			boolean ended = false;
			if (o.frame >= count)
			{
				o.frame = o.loop ? o.frame % count : count - 1;
				ended = true;
			}
			else if (o.frame < 0)
			{
				o.frame = o.loop ? o.frame + count : 0;
				ended = true;
			}
			if (ended && o.event != null)
				o.event.Process(o.id);
		}
	}

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	float CellWidth()
	{
		return w / reelCount;
	}

	float CellHeight()
	{
		return h / visible;
	}

	/** Draws one frame of a symbol into dst. */
	void DrawSymbol(Canvas canvas, int symbol, int frame, RectF dst)
	{
		if (symbol >= 0 && symbol < symbols.size())
			SECoreRendering.DrawFrame(canvas, symbols.get(symbol).frames, frame, dst);
	}

	@Override
	public void Paint(Canvas canvas)
	{
		float cw = CellWidth(), ch = CellHeight();
		long now = TPlatform.GetInstance().Timer();
		canvas.save();
		canvas.clipRect(0, 0, w, h);
		for (int r = 0; r < reelCount; r++)
		{
			float left = r * cw, offset = 0;
			int top = ShownPosition(r);
			if (running[r])
				offset = ((now - startTimes[r]) % MS_PER_POSITION) / (float) MS_PER_POSITION * ch;
			// From items above the top (a tall one may hang down into view) to one below the last row.
			for (int k = 1 - MaxRows(); k <= visible; k++)
			{
				int pos = top + k;
				if (StripSymbolAt(r, pos) != strips[r][Wrap(pos)])
					continue;
				int item = strips[r][Wrap(pos)];
				int rows = item >= 0 && item < symbols.size() ? symbols.get(item).rows : 1;
				float y = k * ch - offset;
				boolean onGrid = !running[r] && k >= 0 && k < visible;
				if (onGrid && permanent[r][k] >= 0)
					continue;
				int frame = onGrid && itemAnimations[r][k].on ? (int) itemAnimations[r][k].frame : 0;
				DrawSymbol(canvas, item, frame, new RectF(left, y, left + cw, y + rows * ch));
			}
			for (int row = 0; row < visible; row++)
				if (permanent[r][row] >= 0)
					DrawSymbol(canvas, permanent[r][row], 0, new RectF(left, row * ch, left + cw, (row + 1) * ch));
		}
		boolean blink = (now / 250) % 2 == 0;
		if (!fullHighlight || !animated.isEmpty())
		{
			// Dim the cells that no shown line goes through.
			boolean[][] lit = new boolean[reelCount][visible];
			for (int line : LinesShown())
				for (int cell : paylines.get(line).cells)
					if ((cell - 1) / reelCount < visible)
						lit[(cell - 1) % reelCount][(cell - 1) / reelCount] = true;
			paint.reset();
			paint.setColor(Color.argb(110, 0, 0, 0));
			for (int r = 0; r < reelCount; r++)
				for (int row = 0; row < visible; row++)
					if (!lit[r][row])
						canvas.drawRect(r * cw, row * ch, (r + 1) * cw, (row + 1) * ch, paint);
		}
		if (blink)
			for (int line : animated)
			{
				Payline p = paylines.get(line);
				for (int i = 0; i < p.count && i < p.cells.length; i++)
				{
					int r = (p.cells[i] - 1) % reelCount, row = (p.cells[i] - 1) / reelCount;
					SECoreRendering.DrawFrame(canvas, flasher, 0, new RectF(r * cw, row * ch, (r + 1) * cw, (row + 1) * ch));
				}
			}
		for (int line : LinesShown())
		{
			if (animated.contains(line) && !highlighted.contains(line) && !blink)
				continue;
			Path path = new Path();
			int[] cells = paylines.get(line).cells;
			for (int i = 0; i < cells.length; i++)
			{
				float px = ((cells[i] - 1) % reelCount + 0.5f) * cw, py = ((cells[i] - 1) / reelCount + 0.5f) * ch;
				if (i == 0)
					path.moveTo(px, py);
				else
					path.lineTo(px, py);
			}
			paint.reset();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.HSVToColor(new float[] {(line * 47) % 360, 0.9f, 1}));
			canvas.drawPath(path, paint);
		}
		for (Overlay o : overlays)
		{
			float ox = o.reel * cw, oy = o.row * ch;
			RectF dst = o.area != null ? new RectF(ox + o.area.x1, oy + o.area.y1, ox + o.area.x2, oy + o.area.y2)
					: new RectF(ox, oy, ox + cw, oy + ch);
			SECoreRendering.DrawFrame(canvas, o.animation, (int) o.frame, dst);
		}
		canvas.restore();
	}

	ArrayList<Integer> LinesShown()
	{
		HashSet<Integer> lines = new HashSet<Integer>(highlighted);
		lines.addAll(animated);
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int line : lines)
			if (line < paylines.size())
				list.add(line);
		return list;
	}
}
