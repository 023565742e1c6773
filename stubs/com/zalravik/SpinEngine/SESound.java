// Stand-in for the maker's audio device SESound: it keeps the enabled flags, the volumes and the
// music that is playing, logs what would play, and plays nothing (no sound files ship).
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.AppDelegate;
import java.util.ArrayList;

public class SESound
{
	public static boolean soundsEnabled = true, musicEnabled = true;
	public static int soundVolume = 100, musicVolume = 100;
	public static final ArrayList<String> playingMusic = new ArrayList<String>();
	public static String lastSound = null;

	public static void EnableSounds(boolean enable)
	{
		soundsEnabled = enable;
	}

	public static void EnableMusic(boolean enable)
	{
		musicEnabled = enable;
	}

	public static void SetSoundVolume(int volume)
	{
		soundVolume = volume;
	}

	public static void SetMusicVolume(int volume)
	{
		musicVolume = volume;
	}

	public static void PlaySoundFX(String path)
	{
		if (!soundsEnabled)
			return;
		lastSound = path;
		AppDelegate.LogMessage("sound " + path);
	}

	public static void PlayMusic(String path)
	{
		playingMusic.remove(path);
		playingMusic.add(path);
		AppDelegate.LogMessage("music " + path);
	}

	public static void StopMusic(String path)
	{
		playingMusic.remove(path);
	}

	public static void StopAllMusic()
	{
		playingMusic.clear();
	}

	public static void StopAllSounds()
	{
		lastSound = null;
	}
}
