/*
 * Calls VoiceDuration and ErrorCode the way the game's scripts would. ShadowMediaPlayer is given a
 * 1500 ms length for one file, and a file with no media info is expected to give -1. ErrorCode is
 * expected to map E_NOSDCARD to its message and an unknown code to the default text.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The recording helpers that the game's scripts call: a recording's length and the error texts. */
@RunWith(RobolectricTestRunner.class)
public class RecordingHelpersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void durationAndErrorInfo() throws Exception {
		String path = tmp.newFile("voice.wav").getPath();
		// Registering media info for the path is what gives the empty temporary file a playable
		// length of 1500 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
		assertEquals(1500, VoiceDuration.getDuration(path));
		// This file was never created and has no media info, so getDuration is expected to return
		// -1 instead of throwing.
		assertEquals(-1, VoiceDuration.getDuration(new File(tmp.getRoot(), "missing.wav").getPath()));

		assertEquals("无SD卡", ErrorCode.getErrorInfo(RuntimeEnvironment.getApplication(), ErrorCode.E_NOSDCARD));
		// 42 is used as a code with no message of its own, so getErrorInfo must fall back to the
		// default error text.
		assertEquals("默认错误", ErrorCode.getErrorInfo(RuntimeEnvironment.getApplication(), 42));
	}
}
