// Stand-in for the maker's engine class CSEFireworks: a window that holds emitters and removes
// itself once all of them have died.
package com.zalravik.SpinEngine;

import android.graphics.Canvas;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import java.util.ArrayList;

public class CSEFireworks extends TWindow
{
	public final ArrayList<CSEEmitter> emitters = new ArrayList<CSEEmitter>();

	CSEEmitter Add(CSEEmitter emitter, float lifetime)
	{
		emitter.lifetime = lifetime;
		emitters.add(emitter);
		return emitter;
	}

	/** An emitter walking steps points from origin + left to origin + right. */
	public CSEEmitter GenerateFire(TVec2 origin, TVec2 left, TVec2 right, float size, CSETexture texture,
			TVec2 top, TVec2 bottom, int steps)
	{
		return Add(new CSEEmitter(new TVec2(origin.x + left.x, origin.y + left.y),
				new TVec2(origin.x + right.x, origin.y + right.y), steps, texture), 2000);
	}

	/** A rocket from origin; its lifetime is its flight time, and its end sound plays as it bursts. */
	public CSEEmitter GenerateFireworks(TVec2 origin, CSETexture rocket, CSETexture particle, CSETexture star,
			CSETexture sparks, String endSound)
	{
		CSEEmitter emitter = GenerateFireworks(origin, rocket, particle, star, sparks);
		emitter.endSound = endSound;
		return emitter;
	}

	public CSEEmitter GenerateFireworks(TVec2 origin, CSETexture rocket, CSETexture particle, CSETexture star,
			CSETexture sparks)
	{
		TVec2 burst = new TVec2(origin.x, 100 + SECore.RANDOM(200));
		CSEEmitter emitter = new CSEEmitter(origin, burst, 2, rocket);
		emitter.pathSpeed = 0.02f;
		return Add(emitter, 800 + SECore.RANDOM(400));
	}

	/** An emitter that follows the shape from origin, round and round. */
	public CSEEmitter GeneratePathFollower(TVec2 origin, int particles, CSETexture texture, CSEShape shape)
	{
		return Add(new CSEEmitter(shape, origin, texture), -1);
	}

	@Override
	public void Update(long now)
	{
		if (emitters.isEmpty())
			return;
		for (CSEEmitter emitter : new ArrayList<CSEEmitter>(emitters))
		{
			emitter.Update(now);
			if (emitter.dead)
			{
				emitters.remove(emitter);
				if (emitter.endSound != null)
					SESound.PlaySoundFX(emitter.endSound);
			}
		}
		if (emitters.isEmpty())
			Destroy();
	}

	@Override
	public void Paint(Canvas canvas)
	{
		for (CSEEmitter emitter : emitters)
			SECoreRendering.DrawEmitter(canvas, emitter);
	}
}
