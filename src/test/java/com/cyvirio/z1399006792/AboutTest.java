/*
 * Checks under Robolectric that About's banner layout ends with an ad view, and that tapping the
 * set button starts the system's set-wallpaper action and finishes About.
 */
package com.cyvirio.z1399006792;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Test
	public void setOpensTheWallpaperChooserAndFinishes() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		LinearLayout banner = about.findViewById(R.id.banner_admob);
		assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);

		about.findViewById(R.id.set).performClick();
		// Robolectric records started intents instead of launching them, so the next one is the
		// intent that the click sent.
		assertEquals("android.intent.action.SET_WALLPAPER", shadowOf(about).getNextStartedActivity().getAction());
		assertTrue(about.isFinishing());
	}
}
