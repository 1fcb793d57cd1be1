package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Stand-in for Google Mobile Ads' interstitial: loads on the main looper, shows a toast. */
public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the request and always succeeds, unlike the real network load.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void show() {
		Toast.makeText(context, "Test interstitial ad " + adUnitId, Toast.LENGTH_SHORT).show();
	}
}
