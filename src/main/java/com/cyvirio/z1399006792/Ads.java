package com.cyvirio.z1399006792;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Preference row that appends a banner ad beneath its default view.
 */
public class Ads extends Preference {
	private AdView adView;

	public Ads(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Ads(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Ads(Context context) {
		super(context);
	}
	@Override
	protected View onCreateView(ViewGroup parent) {
		
		View view = super.onCreateView(parent);
		// The preference must be hosted by an Activity, or this cast throws.
		Activity ctx = (Activity)getContext();
        // Create the adView
		adView = new AdView(ctx);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdSize(AdSize.BANNER);
        
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout=(LinearLayout)view;
        // The view from super must be a LinearLayout. Each call creates a new AdView, and the
        // field keeps only the latest.
        layout.addView(adView);

        // Start loading the ad in the background.
        adView.loadAd(new AdRequest.Builder().build());
        
		return view;
	}
}
