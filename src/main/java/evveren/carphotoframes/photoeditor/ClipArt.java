/*
 * An ImageView sticker that draws a 4-pixel red rectangle around its edge while selected; each
 * press first calls Photo_Frame_Editor.disableall_sticker(), then reselects this sticker, and
 * MultiTouchListener moves, scales or rotates it.
 */
package evveren.carphotoframes.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A sticker; it starts selected, a touch selects it alone, and it shows an outline while selected.
 */
public class ClipArt extends ImageView {
	Paint outline = new Paint();

	public ClipArt(Context context, Drawable img) {
		super(context);
		setImageDrawable(img);
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(4);
		outline.setColor(Color.RED);
		setSelected(true);
		setOnTouchListener(new MultiTouchListener());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			Photo_Frame_Editor.disableall_sticker();
			setSelected(true);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isSelected()) {
			// The rectangle is inset by 2, half of the 4-pixel stroke, so the stroke covers the
			// outermost 4 pixels and stays inside the view's bounds.
			canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, outline);
		}
	}

	public void disableAll() {
		setSelected(false);
	}
}
