/*
 * Moves one view through fields that last across events: the last raw screen point of the dragging
 * finger, and the span and angle between pointers 0 and 1. Raw coordinates are used because the
 * view itself moves, which would shift view-relative ones. A press that neither leaves the touch
 * slop nor adds a finger ends in performClick.
 */
package evveren.carphotoframes.photoeditor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the touched view with one finger, scales and rotates it with two; a tap performs a click.
 */
public class MultiTouchListener implements View.OnTouchListener {
	float lastX, lastY, lastSpan, lastAngle;
	boolean tap;

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			tap = true;
			lastX = e.getRawX();
			lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			tap = false;
			lastSpan = span(e);
			lastAngle = angle(e);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays drags on from where it is.
			int stays = e.getActionIndex() == 0 ? 1 : 0;
			lastX = e.getRawX(stays);
			lastY = e.getRawY(stays);
			break;
		case MotionEvent.ACTION_MOVE:
			if (e.getPointerCount() > 1) {
				float span = span(e), angle = angle(e);
				// A zero span, from two pointers on one point, would make the scale infinite or
				// NaN, so scaling waits for the next move.
				if (lastSpan > 0) {
					v.setScaleX(v.getScaleX() * span / lastSpan);
					v.setScaleY(v.getScaleY() * span / lastSpan);
				}
				// Example: pointers (100,100),(140,100) moving to (100,100),(100,180) take the
				// span from 40 to 80, doubling the scale, and the angle from 0 to 90 degrees.
				v.setRotation(v.getRotation() + angle - lastAngle);
				lastSpan = span;
				lastAngle = angle;
			} else {
				float dx = e.getRawX() - lastX, dy = e.getRawY() - lastY;
				int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
				if (tap && Math.hypot(dx, dy) < slop) {
					break;
				}
				tap = false;
				v.setTranslationX(v.getTranslationX() + dx);
				v.setTranslationY(v.getTranslationY() + dy);
				lastX = e.getRawX();
				lastY = e.getRawY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (tap) {
				v.performClick();
			}
			break;
		}
		return true;
	}

	static float span(MotionEvent e) {
		return (float) Math.hypot(e.getRawX(1) - e.getRawX(0), e.getRawY(1) - e.getRawY(0));
	}

	static float angle(MotionEvent e) {
		return (float) Math.toDegrees(Math.atan2(e.getRawY(1) - e.getRawY(0), e.getRawX(1) - e.getRawX(0)));
	}
}
