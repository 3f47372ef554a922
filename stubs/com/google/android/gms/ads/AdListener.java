/*
 * Stand-in for the Google Mobile Ads listener (no ad service here): no ad is ever served, so it is
 * never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
