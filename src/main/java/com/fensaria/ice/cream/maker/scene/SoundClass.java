/*
 * Holds one shared set of game sounds, each an AndEngine Music object loaded from the mfx asset
 * folder through the engine's music manager. Other scenes reach a sound through getInstance and
 * play it directly, so load_game_sound must run once the resource manager's activity and engine
 * exist, or every field stays null.
 */
package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

public class SoundClass 
{
	public Music theme_music;							
	public Music click_option_sound;
	public Music camera_sound;			
	public Music eat_sound;
	public Music next;
	public Music clockSound;
	public Music waterSound,grindingSound,eggCrash;
	/**
	 * Created when the class loads; the fields stay null until load_game_sound runs.
	 */
	private static SoundClass instance=new SoundClass();
	
	public static SoundClass getInstance()
	{
		return instance;
	}
	
	public ResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
	
	public void load_game_sound() 
	{
		// Every file name below resolves relative to this base path.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			theme_music = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "themeSound.mp3");
			// Theme and grinding loop; the others play once per call.
			theme_music.setLooping(true);
			theme_music.setVolume(1.0f);
			
			next = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "ting.ogg");
			
			clockSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "clock_time.ogg");

			click_option_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "click.mp3");
			
			camera_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "img_cap_sound.mp3");
			
			eat_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "eat.ogg");
			
			waterSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "waterDrops.mp3");
			waterSound.setVolume(6.0f);
			
			grindingSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "grinding.ogg");
			grindingSound.setLooping(true);
			
			eggCrash = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "egg_crash.ogg");
			eggCrash.setVolume(6f);
			
		} catch (IOException e) {
			// One failing asset skips the loads after it, leaving those fields null; the error is
			// only logged.
			Debug.e(e);
		}				
	}
}
