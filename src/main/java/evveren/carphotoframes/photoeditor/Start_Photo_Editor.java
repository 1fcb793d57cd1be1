/*
 * Shows a native ad, then opens the system content picker for any image type. The chosen image is
 * decoded at full size, on the main thread, into the static tempBMP; the editor starts only when
 * that decode gives a bitmap, and a failed read or undecodable file leaves tempBMP null.
 */
package evveren.carphotoframes.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher screen: the picked photo goes into tempBMP for the editor.
 */
public class Start_Photo_Editor extends Activity {
	public static Bitmap tempBMP;
	static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_photo_editor);

		NativeAds.LoadNativeAds(findViewById(R.id.native_ad_container), this);

		findViewById(R.id.pick_photo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick and a file that is no picture stay here.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// decodeStream gives null rather than throwing for data that is no image, while an
		// IOException covers a stream that cannot be opened or read.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			tempBMP = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			tempBMP = null;
		}
		if (tempBMP != null) {
			startActivity(new Intent(this, Photo_Frame_Editor.class));
		}
	}
}
