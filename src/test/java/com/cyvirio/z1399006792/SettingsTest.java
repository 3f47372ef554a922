/*
 * Drives the Settings activity under Robolectric with native graphics. One test picks a size from
 * the dialog, checks the stored preference, then renders Wall through Start.Host to confirm that
 * the size takes effect. The other test checks that the Ads row ends with an ad view.
 */
package com.cyvirio.z1399006792;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	@Test
	public void aSizePickedIsStoredAndWallDrawsWithIt() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		ListView rows = settings.getListView();
		// Row 1 is Size, since row 0 is the Image category, so this click opens the list of sizes.
		rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
		// Idling runs the click's queued work, so the dialog exists before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		sizes.performItemClick(sizes.getChildAt(2), 2, sizes.getItemIdAtPosition(2));
		shadowOf(Looper.getMainLooper()).idle();
		// The third entry, at index 2, stores "3".
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(settings).getString("size", null));

		Start.Host host = new Start.Host(Wall.class, 300, 400);
		host.show();
		host.run(Duration.ofMillis(50));
		// Size 3 on a 300x400 surface fits the turned gif with a black bar 17 wide at each side,
		// so x 8 and 291 are black.
		WallTest.assertColoured(host, new int[] {200, 2, 200, 397}, new int[] {8, 200, 291, 200});
	}

	@Test
	public void theAdsRowHoldsTheBanner() {
		ListView rows = Robolectric.buildActivity(Settings.class).setup().get().getListView();
		// Rows: the Image category, Size, Speed, FPS, the Additional category, Ads.
		ViewGroup ads = (ViewGroup) rows.getChildAt(5);
		assertTrue(ads.getChildAt(ads.getChildCount() - 1) instanceof AdView);
	}
}
