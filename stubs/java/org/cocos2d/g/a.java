// Stand-in for the cocos2d engine: SoundEngine.
package org.cocos2d.g;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one looping music track, a raw resource, through MediaPlayer.
 */
public class a {
	private static a shared;
	private MediaPlayer player;
	private int playingId;
	private boolean paused;

	public static synchronized a a() {
		if (shared == null) {
			shared = new a();
		}
		return shared;
	}

	/** plays the raw resource in a loop, in place of the track playing */
	public synchronized void a(Context context, int resId) {
		release();
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			playingId = resId;
			paused = false;
			player.setLooping(true);
			player.start();
		}
	}

	/** stops the track if it is the one playing */
	public synchronized void a(int resId) {
		if (player != null && playingId == resId) {
			release();
		}
	}

	/** pause */
	public synchronized void b() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	/** resume */
	public synchronized void c() {
		if (player != null && paused) {
			player.start();
			paused = false;
		}
	}

	/** preloads the sound effects: none are named, so there is nothing to load */
	public void a(Context context) {
	}

	/** plays the reward effect: none is named, so nothing plays */
	public void b(Context context) {
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
			playingId = 0;
			paused = false;
		}
	}
}
