/*
 * Loads one native ad and, once it arrives, inflates a layout into the given container and fills
 * the title, social line, body, button text, icon and media from the ad. It then adds the
 * ad-choices view and registers the container with the ad. The ad and the inflated view are kept
 * in static fields, so each call replaces what the previous call stored. Nothing is built until
 * onAdLoaded runs, and on an error the container is left as it was.
 */
package evveren.carphotoframes.photoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAds {

    /**
     * The listener reads this static field rather than its Ad argument, so it always uses the ad
     * from the most recent LoadNativeAds call.
     */
    public static NativeAd nativeAd;
    public static LinearLayout adView;



    public static void LoadNativeAds(final LinearLayout nativeAdContainer, final Context c){

        nativeAd = new NativeAd(c, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(c);
                // attachToRoot is false so the container's layout params are applied, and the view
                // is added on the next line; each successful load appends another view rather than
                // replacing the previous one.
                adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(c, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and call-to-action are passed as clickable views, so taps on the
                // icon, body or media do not open the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer,clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous: this returns at once, and the views are built later in
        // onAdLoaded.
        nativeAd.loadAd();
    }

}
