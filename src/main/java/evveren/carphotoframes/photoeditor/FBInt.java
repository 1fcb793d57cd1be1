/*
 * Each FullScreen call puts a new interstitial in the static field, replacing any earlier one, and
 * starts a load. The listener shows whatever that field holds once a load finishes, and every
 * other callback is empty, so a failed load shows nothing.
 */
package evveren.carphotoframes.photoeditor;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Facebook full-screen ad and shows it once it has loaded.
 */
public class FBInt {

	public static InterstitialAd interstitialAd;

	public static void FullScreen(Context c) {
		interstitialAd = new InterstitialAd(c, "YOUR_PLACEMENT_ID");
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError error) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		interstitialAd.loadAd();
	}
}
