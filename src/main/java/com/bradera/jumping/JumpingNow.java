/*
 * Runs the game's screen: it measures the display into SW and SH, loads the sound and shoot
 * options, creates the shared sound player, adds MyCanvas to the main layout and feeds it the
 * accelerometer. MyCanvas posts message codes to the handler, which does the view and database
 * work on the UI thread. Those codes fade pages in, show or remove the score list, submit to and
 * read the leaderboard, and read, insert or clear rows of the score table. onDestroy stops the
 * sensor and releases the canvas and the sound player.
 */
package com.bradera.jumping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bradera.jumping.SQL.Notes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import leaderboard.Leaderboard;

/**
 * The start: builds MyCanvas, which draws every page, and answers its messages.
 */
public class JumpingNow extends Activity implements SensorEventListener {
	/**
	 * Screen size in pixels, set in onCreate before MyCanvas is built; Ball and Line read them
	 * when placing bitmaps, since a world y becomes screen y as SH + Scen.y + y.
	 */
	static int SW, SH;
	/**
	 * Static, so it is read without an instance; loaded from Pref on every onCreate.
	 */
	static boolean isSound;
	boolean isVShoot;
	Typeface font;
	View main;
	MyCanvas mCanvas;
	ListView list;
	SensorManager mSensorManager;
	/**
	 * Set only by message 4: the larger of the current score and the best stored total.
	 */
	long hightestScore;
	boolean isSnapping;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * one, so every list and view change below runs there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MyCanvas.toSCORE:
			case MyCanvas.toOPTION:
				// Both codes fade main in; only toSCORE also adds the local score list once the
				// fade ends.
				fadeIn(msg.what == MyCanvas.toSCORE);
				break;
			case 0:
				((ViewGroup) main).removeView(list);
				// Nulling it makes the next showList inflate and add a fresh list view.
				list = null;
				break;
			case 6: {
				// Rows come from the in-memory ranking, best first; after the list is shown the
				// canvas is unfrozen.
				List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
				for (Leaderboard.Entry e : Leaderboard.ranking())
					rows.add(row(e.name, e.score));
				showList(rows);
				mCanvas.isFreezed = false;
				break;
			}
			case 7:
				// Each call adds a new entry, so submitting twice gives two rows for the same
				// name.
				Leaderboard.submit(Pref.loadName(JumpingNow.this), MyCanvas.score);
				break;
			case 4: {
				// The totals are sorted descending, so the first row is the maximum; with score
				// 1200 and a stored 5000 the result is 5000. An empty table leaves moveToFirst
				// false and the score stands.
				hightestScore = MyCanvas.score;
				Cursor c = getContentResolver().query(Notes.CONTENT_URI,
						new String[] { Notes.TOTAL }, null, null, Notes.TOTAL + " DESC");
				if (c.moveToFirst() && c.getLong(0) > hightestScore)
					hightestScore = c.getLong(0);
				c.close();
				break;
			}
			case 5: {
				ContentValues values = new ContentValues();
				values.put(Notes.NAME, Pref.loadName(JumpingNow.this));
				values.put(Notes.TOTAL, MyCanvas.score);
				getContentResolver().insert(Notes.CONTENT_URI, values);
				break;
			}
			case 20:
				// Null selection removes every row of the table.
				getContentResolver().delete(Notes.CONTENT_URI, null, null);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before MyCanvas is created, because drawing uses SW and SH.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SW = dm.widthPixels;
		SH = dm.heightPixels;
		isSound = Pref.loadOption(this, Pref.SOUND);
		isVShoot = Pref.loadOption(this, Pref.SHOOT);
		font = Typeface.DEFAULT_BOLD;
		Tools.Sound = new SoundClass(this);

		setContentView(R.layout.main);
		main = findViewById(R.id.main);
		mCanvas = new MyCanvas(this);
		((ViewGroup) main).addView(mCanvas);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Each event hands only the x axis to MyCanvas.setFX; Ball.paint negates it into speedX.
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);

		// Asks only while no name is stored; the dialog can't be cancelled, so OK is the only way
		// out.
		if (Pref.isNull(this)) {
			final EditText name = (EditText) getLayoutInflater().inflate(R.layout.input_name, null)
					.findViewById(R.id.EditText01);
			new AlertDialog.Builder(this).setTitle(R.string.app_name).setView(name)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Pref.saveName(JumpingNow.this, name.getText().toString());
						}
					}).show();
		}
	}

	public void onSensorChanged(SensorEvent event) {
		mCanvas.setFX(event.values[0]);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Fades main in, then keeps a snapshot of the page for MyCanvas to draw.
	 */
	void fadeIn(final boolean withScores) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Dropping the old bitmap first means it is no longer held while a new SW x SH one
				// is allocated.
				mCanvas.ScreenBuffer = null;
				mCanvas.ScreenBuffer = snapScreen();
				// The list is added after the snapshot, so it isn't in the snapshot.
				if (withScores)
					addScoreList();
			}
		});
		main.startAnimation(anim);
	}

	/**
	 * Draws main into a new SW x SH bitmap; pages 2 and 3 leave their buttons out meanwhile.
	 */
	Bitmap snapScreen() {
		// ARGB_8888 takes 4 bytes a pixel: 320 x 480 is 614,400 bytes.
		Bitmap bmp = Bitmap.createBitmap(SW, SH, Bitmap.Config.ARGB_8888);
		isSnapping = true;
		main.draw(new Canvas(bmp));
		isSnapping = false;
		return bmp;
	}

	/**
	 * Lists the local scores, best first.
	 */
	void addScoreList() {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		Cursor c = getContentResolver().query(Notes.CONTENT_URI,
				new String[] { Notes.NAME, Notes.TOTAL }, null, null, Notes.TOTAL + " DESC");
		// Descending order puts the best score first; an empty table gives an empty list.
		while (c.moveToNext())
			rows.add(row(c.getString(0), c.getLong(1)));
		c.close();
		showList(rows);
	}

	static HashMap<String, Object> row(String name, long total) {
		// The keys match the from-array in showList, which maps name to text1 and total to text2.
		HashMap<String, Object> r = new HashMap<String, Object>();
		r.put(Notes.NAME, name);
		r.put(Notes.TOTAL, total);
		return r;
	}

	void showList(List<HashMap<String, Object>> rows) {
		// One list view is inflated and kept; later calls only swap its adapter, so the local and
		// global tabs share it.
		if (list == null) {
			list = (ListView) getLayoutInflater().inflate(R.layout.score, (ViewGroup) main, false);
			((ViewGroup) main).addView(list);
		}
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.listviewitem,
				new String[] { Notes.NAME, Notes.TOTAL }, new int[] { R.id.text1, R.id.text2 }));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Tools.Sound.setDecibel(1);
			// Returning true consumes the key, so the system doesn't also change the volume.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			Tools.Sound.setDecibel(-1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before the canvas is released means no further sensor event reaches setFX
		// on a released canvas.
		mSensorManager.unregisterListener(this);
		mCanvas.release();
		Tools.Sound.release();
		super.onDestroy();
	}
}
