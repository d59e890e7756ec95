package org.cocos2dx.javascript;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

public class VoiceDuration {
	
	// Returns the duration in milliseconds, or -1 if the file is missing or cannot be read.
	public static int getDuration(String wavfilename) {
		
		int duration = -1;
		MediaPlayer player = new MediaPlayer();
		try {
			File f = new File(wavfilename);
			// A missing file skips loading, leaving the -1 result.
			if (f.exists()) {
				player.setDataSource(wavfilename);
				// prepare() is synchronous and blocks the calling thread until the file is loaded.
				player.prepare();
				duration = player.getDuration();
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Releases the native player on every path, including after a caught exception.
			player.release();
		}
		return duration;
	}
}
