/*
 * Displays Photo_Frame_Editor.preveiw_bitmap and writes it through MediaStore. The URI of the last
 * good save is kept in saved; Share saves first only when saved is null, then sends that URI
 * through a chooser. Each Save press inserts a new gallery entry, while repeated Shares reuse the
 * saved one.
 */
package evveren.carphotoframes.photoeditor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows the edited picture; Save puts it into the gallery and Share sends the saved copy.
 */
public class Save_Share_Pics extends Activity {
	Uri saved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_share_pics);
		((ImageView)findViewById(R.id.preview)).setImageBitmap(Photo_Frame_Editor.preveiw_bitmap);

		findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A failed save sets saved back to null, so a later Share tries to save again
				// instead of sending an older copy.
				saved = save();
			}
		});

		findViewById(R.id.share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (saved == null) {
					saved = save();
				}
				if (saved != null) {
					Intent send = new Intent(Intent.ACTION_SEND);
					send.setType("image/png");
					send.putExtra(Intent.EXTRA_STREAM, saved);
					startActivity(Intent.createChooser(send, getString(R.string.share)));
				}
			}
		});
	}

	/**
	 * Saves the picture as a PNG and says how it went; returns its URI, or null on failure.
	 */
	Uri save() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "car_frame_" + System.currentTimeMillis() + ".png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// insert can return null, in which case nothing is written and the failure toast shows.
		Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		boolean ok = false;
		if (uri != null) {
			try (OutputStream out = getContentResolver().openOutputStream(uri)) {
				ok = Photo_Frame_Editor.preveiw_bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				ok = false;
			}
			if (!ok) {
				// Deletes the empty row that insert created, so a failed write leaves no blank
				// entry in the gallery.
				getContentResolver().delete(uri, null, null);
			}
		}
		Toast.makeText(this, ok ? R.string.saved : R.string.save_failed, Toast.LENGTH_SHORT).show();
		return ok ? uri : null;
	}
}
