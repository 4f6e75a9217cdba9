package com.bradera.jumping;

import android.graphics.Canvas;

/**
 * A platform. Type 0 holds, type 1 breaks when landed on, type 2 moves sideways.
 * x is the left end and y the top, in Scen's world coordinates.
 */
public class Line {
	static int Speed;
	int type;
	int x, y;
	int width;
	int dir;
	// {left, right, y}: the segment the ball lands on; null once broken
	int[] data;
	Prop mProp;
	// frames a broken line still shows
	int Count;

	public Line(int tp, int px, int py) {
		type = tp;
		x = px;
		y = py;
		width = Scen.LineW;
		data = new int[] { x, x + width, y };
	}

	/**
	 * @return false once a broken line has finished showing
	 */
	public boolean paint(Canvas g) {
		if (data == null) {
			g.drawBitmap(MyCanvas.lineImg[3], x, JumpingNow.SH + Scen.y + y, null);
			Count--;
			return Count > 0;
		}
		if (type == 2) {
			int oldx = x;
			if (dir == Tools.DIR_LEFT) {
				x -= Speed;
				if (x <= 0) {
					x = 0;
					dir = Tools.DIR_RIGHT;
				}
			} else {
				x += Speed;
				if (x >= JumpingNow.SW - width) {
					x = JumpingNow.SW - width;
					dir = Tools.DIR_LEFT;
				}
			}
			data[0] = x;
			data[1] = x + width;
			if (mProp != null) {
				int dx = x - oldx;
				mProp.x += dx;
				mProp.rect.offset(dx, 0);
				if (mProp.type == 11) {
					mProp.data[0] += dx;
					mProp.data[1] += dx;
				}
			}
		}
		g.drawBitmap(MyCanvas.lineImg[type], x, JumpingNow.SH + Scen.y + y, null);
		return true;
	}

	public boolean isOut() {
		// Counts as out once it has scrolled more than 3000 below the view, as Prop does.
		return Scen.y + y > 3000;
	}

	/**
	 * Breaks the line: nothing lands on it any more, and it shows lineImg[3] for a few frames.
	 */
	public void Bao() {
		data = null;
		Count = 5;
	}
}
