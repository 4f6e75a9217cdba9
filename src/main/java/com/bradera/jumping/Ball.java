package com.bradera.jumping;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The player's ball. x, y is its bottom centre in Scen's world coordinates.
 * img[0..11] are a roll cycle, img[12] shows while hurt or dead.
 */
public class Ball {
	Bitmap[] img;
	int width, height;
	int frame;
	float x, y;
	float speedX, speedY, speedYMax;
	boolean isDead;
	Prop mProp;
	// frames the held prop has left
	int Count;
	Line curLine;

	public Ball(Bitmap[] bmp) {
		img = bmp;
		width = img[0].getWidth();
		height = img[0].getHeight();
	}

	public void Init(float px, float py, Line line) {
		x = px;
		y = py;
		curLine = line;
		speedX = 0;
		speedY = 0;
		isDead = false;
		mProp = null;
	}

	/**
	 * Takes this frame's speeds, then draws. MyCanvas.DataRun moves the ball by them.
	 */
	public void paint(Canvas g) {
		// Tilting right gives a negative accelerometer x.
		speedX = -MyCanvas.accx;
		if (mProp != null && mProp.type == 1) {
			speedY = -speedYMax;
		} else {
			speedY += MyCanvas.accy;
			if (speedY > speedYMax)
				speedY = speedYMax;
		}
		if (mProp != null) {
			Count--;
			if (Count <= 0)
				mProp = null;
		}
		if (speedX > 0)
			frame = (frame + 1) % 12;
		else if (speedX < 0)
			frame = (frame + 11) % 12;

		float top = JumpingNow.SH + Scen.y + y;
		g.drawBitmap(isDead || isHurt() ? img[12] : img[frame], x - width / 2, top - height, null);
		if (mProp != null && mProp.type <= 2) {
			Bitmap p = mProp.img[mProp.type == 1 ? Count % 2 : 0];
			g.drawBitmap(p, x - p.getWidth() / 2, top - height / 2 - p.getHeight() / 2, null);
		}
	}

	/**
	 * Landed on a line: bounces up again.
	 */
	public void got(float px, float py, Line line) {
		x = px;
		y = py;
		curLine = line;
		speedY = -speedYMax;
		Tools.Sound.PlaySound(7);
	}

	/**
	 * Landed on a spring: leaps twice as high.
	 */
	public void gotProp(float px, float py) {
		x = px;
		y = py;
		speedY = -2 * speedYMax;
	}

	public void addProp(Prop p) {
		mProp = p;
		Count = p.time;
		if (p.type == 0) {
			speedY = -1.5f * speedYMax;
			Tools.Sound.PlaySound(6);
		} else if (p.type == 1) {
			Tools.Sound.PlaySound(4);
		} else if (p.type > 20) {
			Tools.Sound.PlaySound(3);
		}
	}

	/**
	 * While an enemy is held the ball falls through lines.
	 */
	public boolean isHurt() {
		return mProp != null && mProp.type > 20;
	}
}
