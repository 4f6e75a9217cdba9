package com.bradera.jumping;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bradera.jumping.SQL.Notes;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runs the game as the phone would: JumpingNow started by Android, frames drawn, touches on
 * MyCanvas, the main looper idled between them. The screen is 320x480.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public abstract class GameCase {
	ActivityController<JumpingNow> controller;
	JumpingNow app;
	MyCanvas canvas;
	Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void launch() {
		Tools.ran1 = new Random(7);
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start();
	}

	void start() {
		controller = Robolectric.buildActivity(JumpingNow.class).setup();
		app = controller.get();
		canvas = app.mCanvas;
	}

	@After
	public void finish() {
		controller.pause().stop().destroy();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			canvas.draw(screen);
			idle();
		}
	}

	void touch(int x, int y) {
		long t = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Play on the menu, then the countdown. */
	void play() {
		touch(225, 307);
		frames(15);
	}

	/** Puts the ball in the water until the game-over face has faded in. */
	void drown() {
		canvas.waterY = -100000;
		for (int i = 0; i < 400 && !(canvas.state == 2 && canvas.isStop); i++)
			frames(1);
	}

	/** Only these lines in the scene, highest last, and no more are built. */
	Line[] lines(Line... ls) {
		canvas.mScen.lineV.clear();
		canvas.mScen.propV.clear();
		for (Line l : ls)
			canvas.mScen.lineV.add(l);
		canvas.mScen.LastLineY = -1000000;
		return ls;
	}

	Prop prop(int type, int x, int y) {
		Prop p = new Prop(type, x, y);
		canvas.mScen.propV.add(p);
		return p;
	}

	/** A prop sitting on a line, as Scen.addLine puts it. */
	Prop prop(int type, Line l) {
		Prop p = prop(type, l.x + l.width / 2, l.y);
		p.mLine = l;
		l.mProp = p;
		return p;
	}

	/** The ball at (x, y), still. */
	Ball ball(float x, float y) {
		Ball b = MyCanvas.mBall;
		b.x = x;
		b.y = y;
		b.speedY = 0;
		return b;
	}

	static Uri store(String name, long total) {
		ContentValues v = new ContentValues();
		v.put(Notes.NAME, name);
		v.put(Notes.TOTAL, total);
		return RuntimeEnvironment.getApplication().getContentResolver().insert(Notes.CONTENT_URI, v);
	}

	static List<String> stored() {
		return rows(Notes.CONTENT_URI);
	}

	/** The rows at uri, best first, as "name total". */
	static List<String> rows(Uri uri) {
		List<String> rows = new ArrayList<String>();
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null,
				null, "total DESC");
		while (c.moveToNext())
			rows.add(c.getString(c.getColumnIndex(Notes.NAME)) + " " + c.getLong(c.getColumnIndex(Notes.TOTAL)));
		c.close();
		return rows;
	}
}
