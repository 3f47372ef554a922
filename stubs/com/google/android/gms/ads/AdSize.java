/*
 * Stand-in for the Google Mobile Ads banner size (no ad service here): only the size the code
 * names.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
