/*
 * Full-screen editor that places the user's photo under one of 25 frame images, lets the user add
 * stickers from a 33-item grid, and captures the composed capture_sc area into a static bitmap
 * before starting Save_Share_Pics. Frame browsing moves all_frame_count through frame_array,
 * clamped at both ends. Stickers become ClipArt views added to the static rel_layout, each with an
 * increasing id. Frame, sticker and arrow taps also feed big_ads, which requests an interstitial
 * on the eighth tap of every fifteen, while the arrows hide the banner and show it again on a
 * timer.
 */
package evveren.carphotoframes.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Photo_Frame_Editor extends Activity {
	public CollageView set_img1;
	ImageView frame_btn, sticker_btn, set_frame , okk, next_frame, pre_frame;
	/**
	 * Static; written from takeScreenshot when okk is pressed, just before Save_Share_Pics is
	 * started.
	 */
	public static Bitmap preveiw_bitmap;
	public LinearLayout sticker_layout, frame_layout;
	FrameLayout capture_sc;
	GridView sticker_grid;
	/**
	 * Static so the static helpers add_img and disableall_sticker can reach it; it is set in
	 * onCreate and cleared in onDestroy, so those helpers work only in between.
	 */
	static RelativeLayout rel_layout;
	/**
	 * Next view id for a sticker; it starts at 1000 and keeps rising across editor instances
	 * because it is static.
	 */
	static int count = 1000;
	AdView adView;
	InterstitialAd interstitial;
	/**
	 * ads_count is the big_ads tap counter in a cycle of 15; b_time is the banner reshow delay in
	 * ms, alternating between 1000 and 4000.
	 */
	int ads_count , b_time=1000;
	int hide_ok;

	/**
	 * Index into frame_array of the frame now shown; the prev and next handlers keep it within
	 * 0..size-1.
	 */
	int all_frame_count = 0;
	public static int fb_ads_count = 0, fb_okk_count = 0 ;
	public static ArrayList<Integer> sticker_array = new ArrayList<Integer>();
	public static ArrayList<Integer> frame_array = new ArrayList<Integer>();
	/**
	 * Number of LoadBannerAd calls made by this instance; the banner is only shown again from the
	 * second call on.
	 */
	int banner_ads_val;
	Handler main;
	int suit_pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.photo_frame_editor);

		// Both lists are static and outlive an activity instance, so they are cleared before being
		// refilled to avoid duplicate entries.
		sticker_array.clear();

		sticker_array.add(R.drawable.t1);
		sticker_array.add(R.drawable.t2);
		sticker_array.add(R.drawable.t3);
		sticker_array.add(R.drawable.t4);
		sticker_array.add(R.drawable.t5);
		sticker_array.add(R.drawable.t6);
		sticker_array.add(R.drawable.t7);
		sticker_array.add(R.drawable.t8);
		sticker_array.add(R.drawable.t9);
		sticker_array.add(R.drawable.t10);
		sticker_array.add(R.drawable.t11);
		sticker_array.add(R.drawable.t12);
		sticker_array.add(R.drawable.t13);
		sticker_array.add(R.drawable.t14);
		sticker_array.add(R.drawable.t15);
		sticker_array.add(R.drawable.t16);
		sticker_array.add(R.drawable.t17);
		sticker_array.add(R.drawable.t18);
		sticker_array.add(R.drawable.t19);
		sticker_array.add(R.drawable.t20);
		sticker_array.add(R.drawable.t21);
		sticker_array.add(R.drawable.t22);
		sticker_array.add(R.drawable.t23);
		sticker_array.add(R.drawable.t24);
		sticker_array.add(R.drawable.t25);
		sticker_array.add(R.drawable.t26);
		sticker_array.add(R.drawable.t27);
		sticker_array.add(R.drawable.t28);
		sticker_array.add(R.drawable.t29);
		sticker_array.add(R.drawable.t30);
		sticker_array.add(R.drawable.t31);
		sticker_array.add(R.drawable.t32);
		sticker_array.add(R.drawable.t33);

		frame_array.clear();
		
		frame_array.add(R.drawable.photo1);
		frame_array.add(R.drawable.photo2);
		frame_array.add(R.drawable.photo3);
		frame_array.add(R.drawable.photo4);
		frame_array.add(R.drawable.photo5);
		frame_array.add(R.drawable.photo6);
		frame_array.add(R.drawable.photo7);
		frame_array.add(R.drawable.photo8);
		frame_array.add(R.drawable.photo9);
		frame_array.add(R.drawable.photo10);
		frame_array.add(R.drawable.photo11);
		frame_array.add(R.drawable.photo12);
		frame_array.add(R.drawable.photo13);
		frame_array.add(R.drawable.photo14);
		frame_array.add(R.drawable.photo15);
		frame_array.add(R.drawable.photo16);
		frame_array.add(R.drawable.photo17);
		frame_array.add(R.drawable.photo18);
		frame_array.add(R.drawable.photo19);
		frame_array.add(R.drawable.photo20);
		frame_array.add(R.drawable.photo21);
		frame_array.add(R.drawable.photo22);
		frame_array.add(R.drawable.photo23);
		frame_array.add(R.drawable.photo24);
		frame_array.add(R.drawable.photo25);

		set_img1 = findViewById(R.id.move_img);
		frame_btn = findViewById(R.id.select_frame);
		sticker_btn = findViewById(R.id.select_sticker);
		set_frame = findViewById(R.id.suit);
		okk = findViewById(R.id.okk);
		
		capture_sc = findViewById(R.id.capture_sc);
		sticker_layout = findViewById(R.id.sticker_layout);
		frame_layout = findViewById(R.id.frame_layout);
		
		adView = findViewById(R.id.b_adView);
		pre_frame = findViewById(R.id.pre_frame);
		next_frame = findViewById(R.id.next_frame);

		sticker_grid = findViewById(R.id.sticker_grid);
		
		rel_layout = findViewById(R.id.rel_layout);
		
		// Starts on index 0, matching the initial value of all_frame_count.
		set_frame.setImageResource(frame_array.get(0));

		// The photo comes from a static field of Start_Photo_Editor and is applied one second
		// after creation rather than immediately.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				set_img1.setImageBitmap(Start_Photo_Editor.tempBMP);
			}
		}, 1000);

		// Requests the banner but keeps it hidden; LoadBannerAd reveals it later.
		LoadBannerAd2();
		
		set_img1.setOnTouchListener(new MultiTouchListener());

		pre_frame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves back only when not already at index 0, so a tap on the first frame leaves
				// it in place.
				if(all_frame_count>=1){
					all_frame_count--;
					set_frame.setImageResource(frame_array.get(all_frame_count));
				}
				// Every arrow tap, even one that does not change the frame, hides the banner,
				// schedules it to reappear and counts toward the interstitial cycle.
				adView.setVisibility(View.GONE);
				LoadBannerAd();
				big_ads();
			}
		});

		next_frame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 25 frames, size-2 is 23, so the index can rise to at most 24, the last
				// element; a tap at 24 leaves the frame unchanged.
				if(all_frame_count<=frame_array.size()-2){
					all_frame_count++;
					set_frame.setImageResource(frame_array.get(all_frame_count));
				}
				adView.setVisibility(View.GONE);
				LoadBannerAd();
				big_ads();
			}
		});
		
		capture_sc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableall_sticker();
			}
		});
		
		frame_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableall_sticker();
				
				// Toggles the frame panel; opening it closes the sticker panel and hides the
				// banner.
				if(frame_layout.getVisibility() == View.VISIBLE){
					frame_layout.setVisibility(View.GONE);
					}else{
					frame_layout.setVisibility(View.VISIBLE);
					sticker_layout.setVisibility(View.GONE);
					adView.setVisibility(View.GONE);
				}
				big_ads();
			}
		});
		
		sticker_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				disableall_sticker();
				if(sticker_layout.getVisibility() == View.VISIBLE){
					sticker_layout.setVisibility(View.GONE);
					}else{
					sticker_layout.setVisibility(View.VISIBLE);
					frame_layout.setVisibility(View.GONE);
				}

				big_ads();
			}
		});
		
		okk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableall_sticker();

				// disableall_sticker runs first so every ClipArt has had disableAll called before
				// the drawing cache is taken.
				Photo_Frame_Editor.preveiw_bitmap = takeScreenshot();

				// Alternates between presses: the first calls FBInt.FullScreen and sets 1, the
				// second resets to 0 without it, and so on; the next screen starts either way.
				if(fb_okk_count == 0){
					fb_okk_count = 1;
					FBInt.FullScreen(getApplicationContext());
				}else {
					fb_okk_count = 0;
				}

				Intent p = new Intent(getApplicationContext(),Save_Share_Pics.class);
				startActivity(p);
			}
		});

		Sticker_Adapter adapter = new Sticker_Adapter(this, sticker_array);
		sticker_grid.setAdapter(adapter);

		sticker_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position indexes sticker_array, the same list the adapter was built from, so the
				// tapped cell maps to its drawable; the panel closes after one sticker is added.
				Drawable drawable = getResources().getDrawable(
						sticker_array.get(position));
				add_img(Photo_Frame_Editor.this, drawable);
				sticker_layout.setVisibility(View.GONE);
			}
		});
		
	}
	
	/**
	 * Wraps the drawable in a ClipArt, appends it to rel_layout and gives it the next id from
	 * count. Tapping any sticker calls disableall_sticker, which reaches every sticker including
	 * the tapped one.
	 */
	public static void add_img(Context context, Drawable img) {
		ClipArt ca = new ClipArt(context, img);
		rel_layout.addView(ca);
		ca.setId(count++);
		ca.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disableall_sticker();
			}
		});
	}
	
	
	/**
	 * Walks every child of rel_layout and calls disableAll on each child that is a ClipArt; other
	 * children are skipped.
	 */
	public static void disableall_sticker() {
		for (int i = 0; i < rel_layout.getChildCount(); i++) {

			if ((rel_layout.getChildAt(i) instanceof ClipArt)) {
				((ClipArt) rel_layout.getChildAt(i)).disableAll();
			
			}
		
		}

	}

	
	/**
	 * Counts calls in a cycle of 15: on the eighth an interstitial is requested three seconds
	 * later, and on the fifteenth the count returns to 0. Starting from 0, taps 8 and 23 each
	 * schedule one.
	 */
	void big_ads() {

		ads_count = ads_count + 1;
		
		if (ads_count == 8) {

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					setAdMobInterstitial();

				}
			}, 3000);

		}

		if (ads_count == 15) {
			ads_count = 0;
		}

	}
	
	/**
	 * True only when an active network exists and is connected or connecting; with no active
	 * network it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}


	/**
	 * Destroying the cache first makes getDrawingCache build a new image from the current content
	 * of capture_sc rather than return an earlier one.
	 */
	public Bitmap takeScreenshot() {

		View rootView = capture_sc;
		rootView.destroyDrawingCache();
		rootView.setDrawingCacheEnabled(true);

		return rootView.getDrawingCache();
	}

	private void LoadBannerAd(){
		// ads_val keeps this call's number, so the delayed check sees the count as it was when
		// scheduled. The first call waits 1000 ms and sets b_time to 4000, the second waits 4000
		// ms and sets it back to 1000. From the second call on, the banner is shown if the device
		// is online when the delay ends.
		final int ads_val = ++banner_ads_val;
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(ads_val >= 2){
				if (isOnline()) {
					adView.setVisibility(View.VISIBLE);
				}
					}
			}
		}, b_time);

		if(b_time == 4000){
		b_time = 1000;
		}else{
			b_time = 4000;
		}
	}
	
	/**
	 * Called once from onCreate; the banner request is made here and the view stays hidden until
	 * LoadBannerAd shows it.
	 */
	void LoadBannerAd2(){

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
		adView.setVisibility(View.GONE);
	}

	/**
	 * Each call creates a new interstitial and shows it as soon as it loads, without further user
	 * action; if loading fails, nothing is shown.
	 */
	public void setAdMobInterstitial() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.full_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}
    
    @Override
	public void onBackPressed() {
		// Back first closes whichever panel is open; only when neither panel is visible does it
		// finish the activity.
		if(sticker_layout.getVisibility() == View.VISIBLE ||frame_layout.getVisibility() == View.VISIBLE){
			sticker_layout.setVisibility(View.GONE);
			frame_layout.setVisibility(View.GONE);
		}else{
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so the finished activity's layout is not kept after it ends.
		rel_layout = null;
	}
}
