/*
 * Checks a cold start: the application object comes from the manifest and has already initialised
 * the Xiaomi platform before any activity exists. Then bombboy is created, resumed and paused. The
 * test checks that the activity registers itself, reports its channel to the ad SDK and has the
 * native library loaded into the process.
 */
package com.sa.bombboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does: GameApplication from the manifest, then bombboy created, resumed and paused. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startsTheGame() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		// The first MiCommplatform log line is the Init call made while the application started,
		// with the placeholder id and key.
		assertEquals("Init appId=YOUR_XIAOMI_APP_ID appKey=YOUR_XIAOMI_APP_KEY",
				ShadowLog.getLogsForTag("MiCommplatform").get(0).msg);

		ActivityController<bombboy> controller = Robolectric.buildActivity(bombboy.class).create().resume().pause();
		// The static mActivity must point to the activity that was just built.
		assertSame(controller.get(), bombboy.mActivity);
		assertEquals("c channel=MXDBZ_XIAOMI", ShadowLog.getLogsForTag("M").get(0).msg);
		// /proc/self/maps lists the files mapped into this process on Linux, so the path only
		// appears once the native library has been loaded.
		assertTrue(new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains("/libBombBoy.so"));
		// reaches libBombBoy's stand-in, which prints payOK(0) on stderr
		bombboy.payOK(0);
	}
}
