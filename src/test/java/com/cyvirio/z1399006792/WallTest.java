package com.cyvirio.z1399006792;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * anim.gif is 48x32: two frames of 50 hundredths each, red then blue, each coloured but for its
 * top-right quarter, which is black.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallTest {
	static Start.Host show(int width, int height, String size, String speed, String fps) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("size", size).putString("speed", speed).putString("fps", fps).commit();
		Start.Host host = new Start.Host(Wall.class, width, height);
		host.show();
		host.run(Duration.ofMillis(100));
		return host;
	}

	/** Asserts that the first points, given as x, y pairs, are not black and the second ones are. */
	static void assertColoured(Start.Host host, int[] coloured, int[] black) {
		for (int i = 0; i < coloured.length; i += 2)
			assertNotEquals("at " + coloured[i] + "," + coloured[i + 1], Color.BLACK, host.screen.getPixel(coloured[i], coloured[i + 1]));
		for (int i = 0; i < black.length; i += 2)
			assertEquals("at " + black[i] + "," + black[i + 1], Color.BLACK, host.screen.getPixel(black[i], black[i + 1]));
	}

	@Test
	public void drawsTheLineThenTheGifStretchedAndTurnedUntilHidden() throws Exception {
		Start.Host host = new Start.Host(Wall.class, 300, 400);
		host.show();
		// The line, through the centre, on black.
		assertColoured(host, new int[] {150, 200}, new int[] {2, 2, 297, 397});

		host.run(Duration.ofMillis(50));
		// Turned a quarter: the black quarter is at the top left.
		assertColoured(host, new int[] {297, 2, 2, 397, 297, 397}, new int[] {2, 2});

		host.engine.onVisibilityChanged(false);
		int frames = host.frames;
		host.run(Duration.ofSeconds(1));
		assertEquals(frames, host.frames);
		host.engine.onVisibilityChanged(true);
		host.run(Duration.ofMillis(100));
		host.engine.onSurfaceDestroyed(host.holder);
		frames = host.frames;
		host.run(Duration.ofSeconds(1));
		assertEquals(frames, host.frames);
	}

	@Test
	public void eachSizePlacesTheGifCentred() throws Exception {
		// Original size, turned: 32x48 at 134,176.
		assertColoured(show(300, 400, "1", "1", "20"), new int[] {150, 200},
				new int[] {130, 200, 170, 200, 150, 172, 150, 227});
		// Fitted, turned: 266x400 between bars of 17 at the left and right.
		assertColoured(show(300, 400, "3", "1", "20"), new int[] {200, 2, 200, 397, 21, 390, 278, 390},
				new int[] {8, 200, 291, 200});
		// Fitted, not turned on a landscape surface: 400x266 between bars of 17 above and below.
		assertColoured(show(400, 300, "3", "1", "20"), new int[] {2, 30, 2, 280},
				new int[] {200, 8, 200, 291, 397, 30});
		// Filled, turned: 300x450, cropped by 25 above and below.
		assertColoured(show(300, 400, "4", "1", "20"), new int[] {297, 2, 2, 397, 297, 397}, new int[] {2, 2});
	}

	@Test
	public void speedAndTimeChangeTheFrameAtTheChosenRate() throws Exception {
		Start.Host host = show(300, 400, "2", "1", "20");
		int before = host.screen.getPixel(299, 399);
		host.run(Duration.ofMillis(500));
		assertNotEquals(before, host.screen.getPixel(299, 399));

		host = show(300, 400, "2", "2", "10");
		before = host.screen.getPixel(299, 399);
		int frames = host.frames;
		host.run(Duration.ofMillis(250));
		assertNotEquals(before, host.screen.getPixel(299, 399));
		host.run(Duration.ofMillis(250));
		assertEquals(before, host.screen.getPixel(299, 399));
		assertEquals(frames + 5, host.frames);
	}
}
