/*
 * Shows the preference screen built from R.xml.settings and, in onCreate, starts loading one
 * interstitial ad that a listener displays as soon as loading finishes.
 */
package com.cyvirio.z1399006792;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends PreferenceActivity {
	private AdView adView;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wall reads the keys size, speed and fps from the default shared preferences as strings
		// and parses them with Integer.valueOf, so values stored here must be digit strings.
		addPreferencesFromResource(R.xml.settings);

        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

        // Begin loading your interstitial.
        interstitial.loadAd(new AdRequest.Builder().build());
		// Show it once it has loaded: before that, show() does nothing.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (interstitial.isLoaded()) {
        }
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
