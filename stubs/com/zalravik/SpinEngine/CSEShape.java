// Stand-in for the maker's engine class CSEShape: a path of straight segments, built in code or
// read from a plain path file in assets (one "x1 y1 x2 y2" segment a line, # for comments).
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TVec2;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CSEShape
{
	final ArrayList<SECore.fSegment> segments = new ArrayList<SECore.fSegment>();

	public void AddSegment(SECore.fSegment segment)
	{
		segments.add(segment);
	}

	public SECore.fSegment GetSegment(int i)
	{
		return segments.get(i);
	}

	public int GetSegmentCount()
	{
		return segments.size();
	}

	public boolean LoadFromFile(String path)
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				AppView.GetInstance().getContext().getAssets().open(path), "UTF-8")))
		{
			for (String line; (line = in.readLine()) != null;)
			{
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] v = line.split("\\s+");
				AddSegment(new SECore.fSegment(new TVec2(Float.parseFloat(v[0]), Float.parseFloat(v[1])),
						new TVec2(Float.parseFloat(v[2]), Float.parseFloat(v[3]))));
			}
			return true;
		}
		catch (Exception e)
		{
			AppDelegate.LogError("Can't read path " + path);
			return false;
		}
	}
}
