/*
 * Stand-in for the Google Mobile Ads banner view (the ad SDK is served by no registry here and an
 * ad service is not rebuilt). A plain empty View: no ad is ever served, so it keeps no size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/** No ad is served: the request is dropped. */
	public void loadAd(AdRequest request) {
	}

	/** No ad is served, so nothing is held to release. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
