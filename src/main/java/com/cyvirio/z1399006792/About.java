package com.cyvirio.z1399006792;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen with a button that opens the system wallpaper chooser, plus a banner and an interstitial
 * ad.
 */
public class About extends Activity  {
	
	private AdView adView;
	private InterstitialAd interstitial;
	private boolean interstitialShown = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		Button btn = findViewById(R.id.set);
		

		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent("android.intent.action.SET_WALLPAPER"));
				// Finishing here means returning from the chooser does not come back to this
				// screen.
				finish();
			}
		});
        // Create the adView
		adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdSize(AdSize.BANNER);
        
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = findViewById(R.id.banner_admob);
        // R.id.banner_admob must be a LinearLayout, or the line above throws ClassCastException.
        // The banner is appended after any existing children.
        layout.addView(adView);

        // Start loading the ad in the background.
        adView.loadAd(new AdRequest.Builder().build());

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
    @Override
    public void onDestroy() {
      adView.destroy();
      super.onDestroy();
    }


}
