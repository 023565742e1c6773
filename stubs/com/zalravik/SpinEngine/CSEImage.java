// Stand-in for the maker's engine class CSEImage: a window that shows a texture by frames, with
// its animation, fades, trajectory, rotation, flips, colours, flashing and hotspots.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import java.util.ArrayList;

public class CSEImage extends TWindow
{
	protected CSEAnimation animation = new CSEAnimation(null, 0, 0);
	protected float frame = 0;
	protected float animationSpeed = 1;
	protected boolean animating = false, looping = true;
	protected SECore.CSEEvent onAnimationEnd, onPaint, onTrajectoryStep;

	protected float fadeTarget = -1, fadeSpeed = 0.05f;

	protected CSEShape trajectory;
	protected float trajectorySpeed = 0.001f, trajectoryProgress = 0;
	protected int trajectoryStep = 0;
	protected long lastTick = -1;

	protected float rotation = 0, rotationFrom, rotationTo, rotationTime;
	protected long rotationStart = -1;
	public boolean flipX, flipY;
	public float[] color = {1, 1, 1, 1};
	public float[] backgroundColor = null;
	public TRect backgroundRect = null;
	public boolean shadow, flashing;
	protected boolean subRect;
	protected float subX1, subY1, subX2, subY2;

	protected final ArrayList<TRect> hotspots = new ArrayList<TRect>();
	protected final ArrayList<SECore.CSEEvent> hotspotEvents = new ArrayList<SECore.CSEEvent>();
	protected int pressedHotspot = -1;

	public CSEImage() {}

	public CSEImage(CSETexture texture)
	{
		SetGraphic(texture, 0, 0);
	}

	/** patterns frames side by side. */
	public CSEImage(CSETexture texture, int patterns)
	{
		SetGraphic(texture, patterns > 1 ? texture.width / patterns : 0, 0);
	}

	public CSEImage(CSETexture texture, int patternWidth, int patternHeight)
	{
		SetGraphic(texture, patternWidth, patternHeight);
	}

	/** animate starts the (looping) animation. */
	public CSEImage(CSETexture texture, int patternWidth, int patternHeight, boolean animate)
	{
		SetGraphic(texture, patternWidth, patternHeight);
		SetAnimation(animate);
	}

	public void SetGraphic(CSETexture texture)
	{
		SetGraphic(texture, 0, 0);
	}

	public void SetGraphic(CSETexture texture, int patternWidth, int patternHeight)
	{
		animation = new CSEAnimation(texture, patternWidth, patternHeight);
		frame = 0;
		if (w == 0 && h == 0)
			SetWindowSize(animation.GetWidth(), animation.GetHeight());
	}

	public CSEAnimation GetAnimation()
	{
		return animation;
	}

	public int GetPatternCount()
	{
		return animation.GetPatternCount();
	}

	// ---- animation ----

	public void SetAnimation(boolean play)
	{
		SetAnimation(play, true, true);
	}

	public void SetAnimation(boolean play, boolean loop)
	{
		SetAnimation(play, loop, true);
	}

	public void SetAnimation(boolean play, boolean loop, boolean fromStart)
	{
		animating = play;
		looping = loop;
		if (fromStart)
			frame = 0;
	}

	public void SetAnimationLooping(boolean loop)
	{
		looping = loop;
	}

	public boolean IsAnimated()
	{
		return animating;
	}

	public void SetAnimationSpeed(float speed)
	{
		animationSpeed = speed;
	}

	public float GetAnimationSpeed()
	{
		return animationSpeed;
	}

	public void SetCurrentFrame(float f)
	{
		frame = f;
	}

	public int GetCurrentFrame()
	{
		return (int) frame;
	}

	public void SetOnAnimationEnd(SECore.CSEEvent event)
	{
		onAnimationEnd = event;
	}

	public void SetOnPaint(SECore.CSEEvent event)
	{
		onPaint = event;
	}

	void AnimationTick()
	{
		int count = animation.GetPatternCount();
		frame += animationSpeed;
		boolean ended = false;
		if (frame >= count)
		{
			if (looping)
				frame %= count;
			else
			{
				frame = count - 1;
				ended = true;
			}
		}
		else if (frame < 0)
		{
			if (looping)
				frame += count;
			else
			{
				frame = 0;
				ended = true;
			}
		}
		if (ended)
		{
			animating = false;
			if (onAnimationEnd != null)
				onAnimationEnd.Process();
		}
	}

	// ---- fades ----

	public void FadeIn()
	{
		FadeIn(0.05f);
	}

	public void FadeIn(float speed)
	{
		FadeIn(speed, true);
	}

	/** Fades up to full alpha; fromZero starts it from transparent. */
	public void FadeIn(float speed, boolean fromZero)
	{
		Enable();
		if (fromZero)
			alpha = 0;
		fadeSpeed = speed;
		fadeTarget = 1;
	}

	public void FadeOut()
	{
		FadeOut(0.05f);
	}

	public void FadeOut(float speed)
	{
		fadeSpeed = speed;
		fadeTarget = 0;
	}

	void FadeTick()
	{
		if (alpha < fadeTarget)
			alpha = Math.min(fadeTarget, alpha + fadeSpeed);
		else
			alpha = Math.max(fadeTarget, alpha - fadeSpeed);
		if (alpha == fadeTarget)
			fadeTarget = -1;
	}

	// ---- trajectory ----

	public void SetTrajectory(CSEShape shape)
	{
		trajectory = shape;
		trajectoryStep = 0;
		trajectoryProgress = 0;
		lastTick = -1;
		if (shape != null && shape.GetSegmentCount() > 0)
			MoveTo(shape.GetSegment(0).start);
	}

	public CSEShape GetTrajectory()
	{
		return trajectory;
	}

	/** Fraction of a segment per ms. */
	public void SetTrajectorySpeed(float speed)
	{
		trajectorySpeed = speed;
	}

	public int GetCurrentTrajectoryStep()
	{
		return trajectoryStep;
	}

	public void SetOnTrajectoryStep(SECore.CSEEvent event)
	{
		onTrajectoryStep = event;
	}

	void MoveTo(TVec2 p)
	{
		x = p.x;
		y = p.y;
	}

	void TrajectoryTick(long elapsed)
	{
		if (trajectoryStep >= trajectory.GetSegmentCount())
			return;
		trajectoryProgress += trajectorySpeed * elapsed;
		SECore.fSegment segment = trajectory.GetSegment(trajectoryStep);
		float t = Math.min(1, trajectoryProgress);
		MoveTo(new TVec2(segment.start.x + (segment.end.x - segment.start.x) * t,
				segment.start.y + (segment.end.y - segment.start.y) * t));
		if (trajectoryProgress >= 1)
		{
			trajectoryProgress = 0;
			trajectoryStep++;
			if (onTrajectoryStep != null)
				onTrajectoryStep.Process();
		}
	}

	// ---- looks ----

	/** Turns from one angle to another (degrees) over time seconds. */
	public void SetRotation(float from, float to, float time)
	{
		rotationFrom = from;
		rotationTo = to;
		rotationTime = time * 1000;
		rotation = from;
		rotationStart = -1;
		if (time <= 0)
			rotation = to;
	}

	public float GetRotation()
	{
		return rotation;
	}

	public void Flip(boolean x, boolean y)
	{
		flipX = x;
		flipY = y;
	}

	public void Flip_X()
	{
		flipX = !flipX;
	}

	/** Tint, as (a, r, g, b). */
	public void SetColor(float a, float r, float g, float b)
	{
		color = new float[] {a, r, g, b};
	}

	public void SetBackgroundColor(float a)
	{
		SetBackgroundColor(a, 0, 0, 0);
	}

	public void SetBackgroundColor(float a, float r, float g, float b)
	{
		backgroundColor = new float[] {a, r, g, b};
	}

	/** A filled rect (the background colour) only in r. */
	public void SetBackgroundRect(TRect r)
	{
		backgroundRect = r;
	}

	public void SetShadow()
	{
		SetShadow(true);
	}

	public void SetShadow(boolean on)
	{
		shadow = on;
	}

	public void SetFlashing(boolean on)
	{
		flashing = on;
	}

	/** Draws only that part of the texture. */
	public void SetSubRect(boolean on, float x1, float y1, float x2, float y2)
	{
		// On an image with frames, the frames (and so the animation) are those in the sub-rect.
		if (on && animation.patternWidth > 0)
		{
			animation.SetUsedArea((int) x1, (int) y1, (int) (x2 - x1), (int) (y2 - y1));
			return;
		}
		subRect = on;
		subX1 = x1;
		subY1 = y1;
		subX2 = x2;
		subY2 = y2;
	}

	/** Draws the current screen into this image's buffer. */
	public void CaptureScreen()
	{
		CSETexture texture = animation.texture;
		if (texture == null || texture.bitmap == null)
			return;
		texture.bitmap.eraseColor(0);
		SECore.Draw(new Canvas(texture.bitmap));
	}

	public void Draw()
	{
		SECore.ForceDraw();
	}

	// ---- hotspots ----

	public int AddHotspot(TRect rect, SECore.CSEEvent event)
	{
		hotspots.add(rect);
		hotspotEvents.add(event);
		return hotspots.size() - 1;
	}

	public void RemoveHotspot(int id)
	{
		if (id >= 0 && id < hotspots.size())
		{
			hotspots.set(id, null);
			hotspotEvents.set(id, null);
		}
	}

	public void ClearHotspots()
	{
		hotspots.clear();
		hotspotEvents.clear();
	}

	int HotspotAt(float lx, float ly)
	{
		TPoint p = new TPoint((int) lx, (int) ly);
		for (int i = hotspots.size() - 1; i >= 0; i--)
			if (hotspots.get(i) != null && hotspots.get(i).Contains(p))
				return i;
		return -1;
	}

	@Override
	public boolean TakesInput(float lx, float ly)
	{
		return HotspotAt(lx, ly) >= 0;
	}

	@Override
	public boolean Inside(float lx, float ly)
	{
		return super.Inside(lx, ly) || HotspotAt(lx, ly) >= 0;
	}

	@Override
	public void OnMouseDown(float lx, float ly)
	{
		pressedHotspot = HotspotAt(lx, ly);
	}

	@Override
	public void OnMouseUp(float lx, float ly, boolean inside)
	{
		int hit = HotspotAt(lx, ly);
		if (hit >= 0 && hit == pressedHotspot && hotspotEvents.get(hit) != null)
			hotspotEvents.get(hit).Process();
		pressedHotspot = -1;
	}

	// ---- frame ----

	@Override
	public void Update(long now)
	{
		long elapsed = lastTick < 0 ? SECore.FRAME_DELAY : now - lastTick;
		lastTick = now;
		if (animating)
			AnimationTick();
		if (fadeTarget >= 0)
			FadeTick();
		if (trajectory != null)
			TrajectoryTick(elapsed);
		if (rotationTime > 0)
		{
			if (rotationStart < 0)
				rotationStart = now;
			float t = Math.min(1, (now - rotationStart) / rotationTime);
			rotation = rotationFrom + (rotationTo - rotationFrom) * t;
			if (t >= 1)
				rotationTime = 0;
		}
	}

	@Override
	public void Paint(Canvas canvas)
	{
		if (onPaint != null)
			onPaint.Process();
		SECoreRendering.DrawImage(canvas, this);
	}
}
