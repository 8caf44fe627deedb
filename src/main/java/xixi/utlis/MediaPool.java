/*
 * Plays one-shot sounds by resource id through a single reused MediaPlayer, at the shared volume2
 * level, and only while the shared SoundClock lock is off.
 */
package xixi.utlis;

import android.media.MediaPlayer;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

public class MediaPool extends SoundClock{
	
	
	private MediaPlayer player;
	private int id=-1;
	
	public void play(int id) {
		if(!getLock()) {
			// The same id with a live player restarts it only when idle, so repeated calls don't
			// cut the sound short.
			if(this.id==id&&player!=null) {
				if(!player.isPlaying()) {
					playMusic();
				}
			}else {
				// A different id replaces the player: the old one is stopped and released before
				// the new one is created.
				if(player!=null) {
					player.stop();
					player.release();
				}
				AAndroidLibgdxActivity context=AAndroidLibgdxActivity.context;
				this.id=id;
				player=MediaPlayer.create(context, id);
				player.setLooping(false);
				playMusic();
			}
		}
	}
	
	
	private void playMusic() {
		

		player.setVolume(getVolume2(), getVolume2());

		player.start();

	}
	
	
	public void play() {
		if(!getLock()) {
			if(player!=null) {
				if(!player.isPlaying()) {
					player.start();
				}
			}
		}	
	}
	
	public void pause() {
		if(player!=null) player.pause();
	}

	
	
	
}
