package evveren.carphotoframes.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The user's photo in the editor.
 */
public class CollageView extends ImageView {

	/**
	 * This constructor lets a layout file inflate the view.
	 */
	public CollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
