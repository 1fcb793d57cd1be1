package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for Facebook Audience Network's MediaView: a bound ad shows as a grey area. */
public class MediaView extends View {

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNativeAd(NativeAd ad) {
		setBackgroundColor(Color.LTGRAY);
	}
}
