package org.ralrenix.laabadiapps;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Decides whether a touch event should sound a given key view. For each pointer id it remembers
 * the last key that pointer hit, so a down press fires once and a sliding finger fires only when
 * it enters a different key.
 */
public class TouchActions {

	/**
	 * Tracks pointer ids 0 to 3; a higher id throws inside isOver, the exception is caught, and
	 * the result is false.
	 */
	private View[] ultimaViewPointer = new View[4];

	@SuppressLint("NewApi")
	public boolean isOver(View viewTecla, View backgroundInicial, MotionEvent motionEvent) {
		boolean result = false;
		try {
			int action = motionEvent.getAction();
			int pointerId = motionEvent.getPointerId(0);

			if (motionEvent.getPointerCount() > 1) {
				// Takes the pointer bits from the action: 0x0105 & 0xff00 shifted right by 8 gives
				// 1.
				pointerId = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
			}
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// Pointer-up actions of the second and third pointers.
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_3_UP:
				// Lifting a pointer clears its last key, so its next down press sounds again.
				ultimaViewPointer[pointerId] = null;
				result = false;
				break;
			default:

				int[] location = new int[2];
				viewTecla.getLocationOnScreen(location);

				final int viewTeclaLeft = location[0];
				final int viewTeclaRight = viewTeclaLeft + viewTecla.getWidth();
				final int viewTeclaTop = location[1];
				final int viewTeclaBottom = viewTeclaTop + viewTecla.getHeight();

				int[] backgroundLoc = new int[2];
				backgroundInicial.getLocationOnScreen(backgroundLoc);

				// Touch coordinates are relative to the background view; adding its screen
				// position converts them. Background at (0,100) with touch (50,20) gives (50,120).
				float xScreen = motionEvent.getX(motionEvent.findPointerIndex(pointerId)) + backgroundLoc[0];
				float yScreen = motionEvent.getY(motionEvent.findPointerIndex(pointerId)) + backgroundLoc[1];
				// Key bounds and touch points are both screen coordinates.
				boolean isInScreen = (xScreen >= viewTeclaLeft && xScreen <= viewTeclaRight)
						&& (yScreen >= viewTeclaTop && yScreen <= viewTeclaBottom);

				result = false;
				if (isInScreen) {
					switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
					// Pointer-down actions of the second and third pointers.
					case MotionEvent.ACTION_POINTER_2_DOWN:
					case MotionEvent.ACTION_POINTER_3_DOWN:
						result = true;

						ultimaViewPointer[pointerId] = viewTecla;
						break;
					case MotionEvent.ACTION_MOVE:
						// only report when the pointer slides onto a different key
						if (ultimaViewPointer[pointerId] != viewTecla) {

							result = true;
							ultimaViewPointer[pointerId] = viewTecla;
						}
						break;
					default:
						break;
					}
				}
				break;
			}
		} catch (Exception ex) {
		}
		return result;
	}

}
