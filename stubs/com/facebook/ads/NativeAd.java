package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Stand-in for Facebook Audience Network's native ad: loads a test ad on the main looper. */
public class NativeAd implements Ad {
	private AdListener listener;

	public static class Image {
	}

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
	}

	/**
	 * Fixed text; the real SDK returns the loaded ad's own title.
	 */
	public String getAdTitle() {
		return "Test ad";
	}

	public String getAdSocialContext() {
		return "Test ad";
	}

	public String getAdBody() {
		return "Test ad";
	}

	public String getAdCallToAction() {
		return "Test ad";
	}

	public Image getAdIcon() {
		return new Image();
	}

	/**
	 * Paints grey rather than downloading the image.
	 */
	public static void downloadAndDisplayImage(Image image, ImageView view) {
		view.setImageDrawable(new ColorDrawable(Color.GRAY));
	}

	public void registerViewForInteraction(View view, List<View> clickableViews) {
		// A test ad takes no clicks.
	}
}
