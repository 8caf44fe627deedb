/*
 * Plays looping background music through one static MediaPlayer shared by all callers, at half of
 * the shared volume1. While SoundClock is locked, both play methods pause the current track
 * instead of starting one.
 */
package xixi.utlis;

import android.media.MediaPlayer;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

public class MusicPlay extends SoundClock{
	

	
	private static MediaPlayer player;
	private static int id=-1;
	
	public static void play(int id) {
		if(getLock()) dealLock();
		else if(MusicPlay.id==id&&player!=null) {
			if(!player.isPlaying()) {
				playMusic();
			}
		}else {
			if(player!=null) {
				player.stop();
				player.release();
			}
			AAndroidLibgdxActivity context=AAndroidLibgdxActivity.context;
			MusicPlay.id=id;
			player=MediaPlayer.create(context, id);
			player.setLooping(true);
			playMusic();
		}
	}
	
	
	private static void playMusic() {
		

		setVoulume();

		player.start();

	}
	
	
	/**
	 * Applies half of volume1 to both channels, so 0.8 gives 0.4; it does nothing before any track
	 * exists.
	 */
	public static void setVoulume() {
		if(player!=null)
		player.setVolume(getVolume1()*0.5f, getVolume1()*0.5f);
	}
	
	public static void play() {
		
		if(getLock()) dealLock();
		else if(player!=null) {
			if(!player.isPlaying()) {
				player.start();
			}
		}
		
	}
	
	public static void pause() {
		if(player!=null&&player.isPlaying()) player.pause();
	}
	
	
	private static void dealLock(){
		if(player!=null&&player.isPlaying()) {
			player.pause();
		}
	}


}
