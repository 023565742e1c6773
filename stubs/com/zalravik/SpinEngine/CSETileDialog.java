// Stand-in for the maker's engine class CSETileDialog: a dialog that tiles in when it pops in and
// tiles out, then is destroyed, when it pops out.
package com.zalravik.SpinEngine;

public class CSETileDialog extends CSEDialog
{
	public enum TileDirection
	{
		Tile_FromTopLeft, Tile_FromTop, Tile_FromTopRight, Tile_FromRight,
		Tile_FromBottomRight, Tile_FromBottom, Tile_FromBottomLeft, Tile_FromLeft;

		public static TileDirection forValue(int value)
		{
			return values()[value];
		}
	}

	/** ms a whole tiling takes. */
	static final int TILE_TIME = 600;

	public TileDirection tileDirection = TileDirection.Tile_FromTopLeft;
	public int tilesAcross = 10, tilesDown = 10;
	/** Share of the tiles showing, 0..1. */
	public float tiled = 0;
	protected long transitionStart = -1;

	public void SetNumberOfTiles(int across, int down)
	{
		tilesAcross = across;
		tilesDown = down;
	}

	public void SetTileDirection(TileDirection d)
	{
		tileDirection = d;
	}

	@Override
	public void PopIn()
	{
		Enable();
		state = POPPING_IN;
		transitionStart = -1;
	}

	@Override
	public void PopOut()
	{
		state = POPPING_OUT;
		transitionStart = -1;
		opaque = false;
		expireAt = -1;
		autoDelete = true;
	}

	@Override
	protected void Transition()
	{
		if (transitionStart < 0)
			transitionStart = now;
		float t = Math.min(1, (now - transitionStart) / (float) TILE_TIME);
		tiled = state == POPPING_IN ? t : 1 - t;
		if (t < 1)
			return;
		if (state == POPPING_IN)
			FinishIn();
		else
			FinishOut();
	}
}
