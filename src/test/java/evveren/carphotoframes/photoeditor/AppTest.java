/*
 * Robolectric tests that use the app as a user would: launching through the manifest's launcher
 * intent, picking a generated blue PNG served from a registered content stream, and touching views
 * with built MotionEvents. The ad classes load on the main looper and show toasts, so tests
 * advance the paused looper with idle and count toasts to see ads. Some tests reset static fields
 * of Photo_Frame_Editor that outlive a single test.
 */
package evveren.carphotoframes.photoeditor;

import static android.view.MotionEvent.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static evveren.carphotoframes.photoeditor.Photo_Frame_Editor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.net.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import java.io.*;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, driven as a user drives the app. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/** Starts the activity that the manifest names MAIN/LAUNCHER, as a phone's launcher does. */
	static Start_Photo_Editor launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Taking the class from the launch intent makes the cast fail if the manifest's launcher
		// is no longer Start_Photo_Editor.
		return (Start_Photo_Editor) Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
	}

	/** Picks a blue photo w pixels wide; returns the intent that this starts. */
	static Intent pick(Start_Photo_Editor start, int w) {
		start.findViewById(R.id.pick_photo).performClick();
		// The picker intent is kept so the result below matches its request code.
		Intent picker = shadowOf(start).getNextStartedActivity();
		Bitmap photo = Bitmap.createBitmap(w, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://gallery/1");
		// Serves the PNG bytes under this URI to openInputStream in Start_Photo_Editor.
		shadowOf(start.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(start).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
		return shadowOf(start).getNextStartedActivity();
	}

	static Photo_Frame_Editor editor() throws Exception {
		Photo_Frame_Editor editor = Robolectric.buildActivity(Photo_Frame_Editor.class, pick(launch(), 40)).setup().get();
		// The photo appears one second after the editor starts (see the first test), so 1100 ms
		// lets it load before a test touches it.
		idle(1100);
		return editor;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static int resId(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/** Sends v a touch with one pointer per x, y pair. */
	static void touch(View v, int action, float... xy) {
		// Pointer i gets id i, so the order of x, y pairs decides which point is pointer 0 and
		// which is 1 for span and angle.
		int n = xy.length / 2;
		PointerProperties[] ids = new PointerProperties[n];
		PointerCoords[] at = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new PointerProperties();
			ids[i].id = i;
			at[i] = new PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		v.dispatchTouchEvent(obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static void tap(View v, float x, float y) {
		touch(v, ACTION_DOWN, x, y);
		touch(v, ACTION_UP, x, y);
		// Runs the click that View's own touch handling posts on ACTION_UP, needed for views with
		// no MultiTouchListener.
		idle(0);
	}

	static void click(View v, int times) {
		for (int i = 0; i < times; i++) {
			v.performClick();
		}
	}

	@Test
	public void pickOpensEditorWithFirstFrameAndPhotoOneSecondLater() throws Exception {
		Start_Photo_Editor start = launch();
		start.findViewById(R.id.pick_photo).performClick();
		Intent picker = shadowOf(start).getNextStartedActivity();
		assertEquals("image/*", picker.getType());
		shadowOf(start).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(start).getNextStartedActivity());
		View ad = start.findViewById(R.id.native_ad_container);
		// The title matches the native ad's fixed text, so the container was filled after the
		// load.
		assertEquals("Test ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText());
		assertEquals(1, ((LinearLayout) ad.findViewById(R.id.ad_choices_container)).getChildCount());

		Photo_Frame_Editor editor = Robolectric.buildActivity(Photo_Frame_Editor.class, pick(start, 30)).setup().get();
		assertEquals(R.drawable.photo1, resId(editor.set_frame.getDrawable()));
		// At 900 ms the photo is still absent and by 1000 ms it shows at the picked 30-pixel
		// width, so the editor delays it by one second.
		idle(900);
		assertNull(editor.set_img1.getDrawable());
		idle(100);
		assertEquals(30, editor.set_img1.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void oneFingerDragsPhotoAndTwoScaleAndRotateIt() throws Exception {
		View photo = editor().set_img1;
		touch(photo, ACTION_DOWN, 100, 100);
		touch(photo, ACTION_MOVE, 130, 150);
		touch(photo, ACTION_UP, 130, 150);
		touch(photo, ACTION_DOWN, 100, 100);
		// Index 1 sits in the action's pointer-index bits, as ACTION_POINTER_DOWN for a second
		// finger requires.
		touch(photo, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 100, 100, 140, 100);
		touch(photo, ACTION_MOVE, 100, 100, 100, 180);
		// Worked: the drag adds 130 - 100 = 30; the second finger moves from (140,100) to
		// (100,180) around (100,100), span 40 to 80 and angle 0 to 90 degrees.
		assertEquals(30, photo.getTranslationX(), 0.01);
		assertEquals(2, photo.getScaleX(), 0.01);
		assertEquals(90, photo.getRotation(), 0.01);
	}

	@Test
	public void framePanelTogglesAndFramesStopAtBothEnds() throws Exception {
		Photo_Frame_Editor editor = editor();
		editor.sticker_btn.performClick();
		editor.frame_btn.performClick();
		assertEquals(GONE, editor.sticker_layout.getVisibility());
		assertEquals(VISIBLE, editor.frame_layout.getVisibility());
		// Thirty presses run past both ends, and the frames stop at photo25 going forward and
		// photo1 going back instead of wrapping.
		click(editor.next_frame, 30);
		assertEquals(R.drawable.photo25, resId(editor.set_frame.getDrawable()));
		click(editor.pre_frame, 30);
		assertEquals(R.drawable.photo1, resId(editor.set_frame.getDrawable()));
		editor.frame_btn.performClick();
		assertEquals(GONE, editor.frame_layout.getVisibility());
	}

	@Test
	public void stickersAreAddedSelectedAndMovedAndTapsDeselectAll() throws Exception {
		Photo_Frame_Editor editor = editor();
		editor.sticker_btn.performClick();
		// Position 4 adds the fifth sticker, t5, and picking it also closes the sticker panel.
		editor.sticker_grid.performItemClick(null, 4, 4);
		assertEquals(GONE, editor.sticker_layout.getVisibility());
		editor.sticker_grid.performItemClick(null, 0, 0);
		ClipArt fifth = editor.findViewById(count - 2), first = editor.findViewById(count - 1);
		assertEquals(R.drawable.t5, resId(fifth.getDrawable()));
		assertTrue(fifth.isSelected());
		touch(first, ACTION_DOWN, 10, 10);
		assertFalse(fifth.isSelected());
		touch(first, ACTION_MOVE, 50, 30);
		touch(first, ACTION_UP, 50, 30);
		assertEquals(40, first.getTranslationX(), 0.01);
		assertTrue(first.isSelected());
		// A tap within the slop ends in performClick, which here must clear every sticker, the
		// tapped one included.
		tap(fifth, 10, 10);
		assertFalse(first.isSelected() || fifth.isSelected());
		touch(first, ACTION_DOWN, 10, 10);
		View area = editor.capture_sc;
		// Tapping the edit area itself, near its bottom right corner, also clears the selection.
		tap(area, area.getWidth() - 5, area.getHeight() - 5);
		assertFalse(first.isSelected());
	}

	@Test
	public void backClosesOpenPanelBeforeFinishing() throws Exception {
		Photo_Frame_Editor editor = editor();
		editor.frame_btn.performClick();
		// The first back press only hides the open panel; the second, with none open, finishes.
		editor.onBackPressed();
		assertEquals(GONE, editor.frame_layout.getVisibility());
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void okCapturesWithoutOutlinesAndShowsFullScreenAdEveryOtherPress() throws Exception {
		Photo_Frame_Editor editor = editor();
		// fb_okk_count is static and keeps its value across tests, so it is reset to start the ad
		// count here.
		fb_okk_count = 0;
		editor.sticker_grid.performItemClick(null, 0, 0);
		idle(100);
		editor.okk.performClick();
		assertEquals(Save_Share_Pics.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Color.BLUE, preveiw_bitmap.getPixel(editor.capture_sc.getWidth() / 2, editor.capture_sc.getHeight() / 2));
		// Pixel (2,2) must match the frame image, not a red sticker outline.
		assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.photo1).getPixel(0, 0), preveiw_bitmap.getPixel(2, 2));
		idle(0);
		// The full-screen ad loads on the looper and shows a toast naming its placement, so
		// idle(0) lets it appear.
		assertEquals("Test full-screen ad YOUR_PLACEMENT_ID", ShadowToast.getTextOfLatestToast());
		click(editor.okk, 2);
		idle(0);
		// Two more presses add only one toast, so the ad comes on every other OK press.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void saveWritesPngToGalleryAndShareSendsIt() throws Exception {
		preveiw_bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		Save_Share_Pics pics = Robolectric.buildActivity(Save_Share_Pics.class).setup().get();
		Uri uri = Uri.parse("content://media/external/images/media/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Catches what save() writes to the URI that the test expects the gallery insert to
		// return.
		shadowOf(pics.getContentResolver()).registerOutputStream(uri, png);
		pics.findViewById(R.id.save).performClick();
		assertEquals(30, BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size()).getWidth());
		assertEquals(pics.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		pics.findViewById(R.id.share).performClick();
		Intent send = shadowOf(pics).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void bannerAndInterstitialShowAsTheirRulesSay() throws Exception {
		// The banner shows 4 s after the 2nd frame tap, the interstitial 3 s after the 8th of 15.
		Photo_Frame_Editor editor = editor();
		editor.next_frame.performClick();
		idle(5000);
		assertEquals(GONE, editor.adView.getVisibility());
		editor.next_frame.performClick();
		idle(3900);
		assertEquals(GONE, editor.adView.getVisibility());
		idle(100);
		assertEquals(VISIBLE, editor.adView.getVisibility());

		// Next-frame and frame-button taps share one count: 2 + 6 makes the eighth.
		click(editor.frame_btn, 6);
		idle(2900);
		assertEquals(0, ShadowToast.shownToastCount());
		idle(100);
		assertEquals("Test interstitial ad " + editor.getString(R.string.full_id), ShadowToast.getTextOfLatestToast());
		// Taps 9 to 22 show nothing; the 23rd, 15 after the 8th, shows the next interstitial 3 s
		// later.
		click(editor.frame_btn, 14);
		idle(5000);
		assertEquals(1, ShadowToast.shownToastCount());
		editor.frame_btn.performClick();
		idle(3000);
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
