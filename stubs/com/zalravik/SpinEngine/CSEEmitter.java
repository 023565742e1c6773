// Stand-in for the maker's engine class CSEEmitter: a source of sparks that walks a path (a row
// of points or a shape) running its step event at each point, and dies after its lifetime. It is
// drawn as its texture at its position; no particle physics.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TVec2;

public class CSEEmitter
{
	public enum TrajectoryType
	{
		Trajectory_Path, Trajectory_Straight
	}

	public CSETexture texture;
	public TVec2 position = new TVec2();
	public float[] color = {1, 1, 1, 1};
	TVec2 from, to;
	CSEShape shape;
	int steps = 0, step = 0;
	float progress = 0, pathSpeed = 0.05f;
	boolean walking = true, singleShot = false, dead = false;
	float lifetime = -1;
	long born = -1, now = 0;
	String endSound;
	SECore.CSEEmitterEvent onTrajectoryStep;

	/** Walks steps points from a to b. */
	CSEEmitter(TVec2 a, TVec2 b, int steps, CSETexture texture)
	{
		from = a;
		to = b;
		this.steps = steps;
		this.texture = texture;
		position = new TVec2(a.x, a.y);
	}

	/** Follows the segments of shape. */
	CSEEmitter(CSEShape shape, TVec2 origin, CSETexture texture)
	{
		this.shape = shape;
		this.texture = texture;
		from = origin;
		steps = shape.GetSegmentCount();
		if (steps > 0)
			position = new TVec2(origin.x + shape.GetSegment(0).start.x, origin.y + shape.GetSegment(0).start.y);
	}

	public int GetCurrentTrajectoryStep()
	{
		return step;
	}

	public float GetLifetime()
	{
		return lifetime;
	}

	public void SetLifetime(float ms)
	{
		lifetime = ms;
	}

	/** Dies soon. */
	public void KillSlowly()
	{
		lifetime = Math.max(0, now - born) + 300;
	}

	public void SetPathSpeed(float speed)
	{
		pathSpeed = speed;
	}

	public void SetOnTrajectoryStep(SECore.CSEEmitterEvent event)
	{
		onTrajectoryStep = event;
	}

	public void SetSingleShot()
	{
		SetSingleShot(true);
	}

	public void SetSingleShot(boolean on)
	{
		singleShot = on;
		if (on)
			walking = false;
	}

	public void SetTrajectoryType(TrajectoryType type)
	{
		if (type == TrajectoryType.Trajectory_Straight)
			walking = false;
	}

	/** Direction, bursts and particles only change looks: no particle physics here. */
	public void SetDirection(TVec2 d) {}

	public void SetParticleColor(float r, float g, float b, float a)
	{
		color = new float[] {r, g, b, a};
	}

	public void SetBurstCount(int count) {}

	public void SetMaxParticles(int count) {}

	public void SetParticleLifetime(int ms) {}

	TVec2 PointOf(int k)
	{
		if (shape != null)
		{
			TVec2 p = shape.GetSegment(Math.min(k, steps - 1)).end;
			return new TVec2(from.x + p.x, from.y + p.y);
		}
		float t = steps > 1 ? k / (float) (steps - 1) : 0;
		return new TVec2(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
	}

	void Update(long time)
	{
		now = time;
		if (born < 0)
		{
			born = time;
			if (walking && steps > 0 && shape == null && onTrajectoryStep != null)
				onTrajectoryStep.Process(this);
		}
		if (lifetime >= 0 && time - born >= lifetime)
		{
			dead = true;
			return;
		}
		if (!walking || steps == 0)
			return;
		progress += pathSpeed;
		if (progress < 1)
		{
			// A shape's step runs along its segment, from the segment's start to its end.
			TVec2 s = shape != null ? shape.GetSegment(step).start : null;
			TVec2 a = s != null ? new TVec2(from.x + s.x, from.y + s.y) : PointOf(step);
			TVec2 b = PointOf(s != null ? step : Math.min(step + 1, steps - 1));
			position = new TVec2(a.x + (b.x - a.x) * progress, a.y + (b.y - a.y) * progress);
			return;
		}
		progress = 0;
		if (shape != null)
		{
			position = PointOf(step);
			if (onTrajectoryStep != null)
				onTrajectoryStep.Process(this);
			step = (step + 1) % steps;
			return;
		}
		if (step >= steps - 1)
		{
			walking = false;
			return;
		}
		step++;
		position = PointOf(step);
		if (onTrajectoryStep != null)
			onTrajectoryStep.Process(this);
		if (step >= steps - 1)
			walking = false;
	}
}
