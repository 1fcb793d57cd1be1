/*
 * Backs the sticker grid with a list of drawable resource ids, each getView call returning a new
 * ImageView that shows the id at that position.
 */
package evveren.carphotoframes.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Fills the sticker grid with one image per drawable id.
 */
public class Sticker_Adapter extends ArrayAdapter<Integer> {

	public Sticker_Adapter(Context context, ArrayList<Integer> stickers) {
		super(context, 0, stickers);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(getContext());
		image.setImageResource(getItem(position));
		return image;
	}
}
