package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Stand-in for Facebook Audience Network's interstitial: loads on the main looper, shows a toast. */
public class InterstitialAd implements Ad {
	private final Context context;
	private final String placementId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always succeeds, never calling onError, unlike the real network load.
	 */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
	}

	public void show() {
		Toast.makeText(context, "Test full-screen ad " + placementId, Toast.LENGTH_SHORT).show();
		listener.onInterstitialDisplayed(this);
	}
}
