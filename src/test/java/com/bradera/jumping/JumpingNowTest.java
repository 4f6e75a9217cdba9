/*
 * Drives the app as a player would, by touching MyCanvas at button positions and drawing frames,
 * then checks pages, stored preferences, the score table and the lists shown. Page numbers follow
 * Start's names: 1 menu, 2 scores, 3 options, 4 game, 5 countdown.
 */
package com.bradera.jumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a player reaches through JumpingNow and MyCanvas's buttons. */
public class JumpingNowTest extends GameCase {

	@Test
	public void startShowsTheMenuAndAsksTheNameOnce() {
		assertEquals(1, canvas.Page);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		((EditText) ask.findViewById(R.id.EditText01)).setText("Ann");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Ann", Pref.loadName(app));

		Pref.saveOption(app, Pref.SOUND, false);
		Pref.saveOption(app, Pref.SHOOT, true);
		controller.pause().stop().destroy();
		start();
		// After a restart the latest dialog is still the first one, so a stored name means no
		// second prompt.
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(JumpingNow.isSound);
		assertTrue(app.isVShoot);
	}

	@Test
	public void nameAndOptionsAreStoredPrivately() {
		final List<Integer> modes = new ArrayList<Integer>();
		Context game = new ContextWrapper(app) {
			@Override
			public SharedPreferences getSharedPreferences(String name, int mode) {
				modes.add(mode);
				return super.getSharedPreferences(name, mode);
			}
		};
		Pref.saveName(game, "Ann");
		assertFalse(Pref.isNull(game));
		Pref.saveOption(game, Pref.SHOOT, true);
		assertTrue(Pref.loadOption(game, Pref.SHOOT));
		// saveName, isNull, saveOption and loadOption each open the preferences once, all in
		// private mode.
		assertEquals(Collections.nCopies(4, Context.MODE_PRIVATE), modes);
	}

	@Test
	public void playCountsDownThenClimbsAndTiltSteers() {
		touch(225, 307);
		// Play shows the countdown first; the game page follows 15 frames later.
		assertEquals(5, canvas.Page);
		frames(15);
		assertEquals(4, canvas.Page);
		frames(30);
		assertTrue(MyCanvas.score > 150);

		// With no arguments the scene is emptied, so nothing is landed on or picked up.
		lines();
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { -6, 0, 9.8f }).build());
		Ball b = ball(100, -200);
		frames(2);
		// A tilt of -6 moves the ball 6 right each frame: 100 becomes 112 after two. From 317 the
		// ball reaches 323, and taking off the width of 320 leaves 3, the position on the left
		// edge the test expects.
		assertEquals(112, b.x, 0);
		b.x = 317;
		frames(1);
		assertEquals(3, b.x, 0);
	}

	@Test
	public void touchFiresABulletThatDestroysAnEnemy() {
		play();
		lines();
		// With no gravity the still ball keeps the bullet's start fixed.
		MyCanvas.accy = 0;
		ball(160, -200);
		// 90 away from the bullet's start (160, -220), three frames' flight
		Prop enemy = prop(21, 214, -283);
		// The world y -292 turns into a touch y as SH 480 + Scen.y - 292, the same conversion
		// Ball.paint uses.
		touch(214, (int) (480 + Scen.y - 292));
		assertEquals(1, canvas.zidanV.size());
		frames(3);
		assertEquals(-1, enemy.state);
		assertTrue(canvas.zidanV.isEmpty());

		app.isVShoot = true;
		// With isVShoot on, the bullet goes straight up at 30 wherever the touch is.
		touch(30, 300);
		ZiDan up = canvas.zidanV.lastElement();
		assertEquals(0, up.speed[0], 0);
		assertEquals(-30, up.speed[1], 0);
	}

	@Test
	public void underWaterTheTimeBarRunsDownToGameOver() {
		// A stored total above the game score becomes hightestScore through message 4.
		store("Bob", 5000);
		play();
		frames(1);
		assertTrue(canvas.waterY < 0);
		// A water level far above the ball puts it under water; the bar's state runs 1 then 2
		// under water, and 3 then 0 once out.
		canvas.waterY = -100000;
		frames(1);
		assertEquals(1, canvas.mTimeBar.state);
		frames(10);
		assertEquals(2, canvas.mTimeBar.state);
		canvas.waterY = 100000;
		frames(1);
		assertEquals(3, canvas.mTimeBar.state);
		frames(10);
		assertEquals(0, canvas.mTimeBar.state);

		drown();
		assertTrue(MyCanvas.mBall.isDead);
		assertTrue(canvas.isStop);
		assertEquals(5000, app.hightestScore);
	}

	@Test
	public void pauseResumesOrGoesBackToTheMenu() {
		play();
		// While paused the ball doesn't move between frames; the next touch resumes and the last
		// returns to the menu.
		touch(270, 25);
		assertEquals(1, canvas.state);
		float y = MyCanvas.mBall.y;
		frames(3);
		assertEquals(y, MyCanvas.mBall.y, 0);
		touch(215, 275);
		assertEquals(0, canvas.state);
		touch(270, 25);
		touch(215, 405);
		assertEquals(1, canvas.Page);
		assertTrue(canvas.isStop);
	}

	@Test
	public void againStartsANewGameAndBothStoreTheScore() {
		Pref.saveName(app, "Ann");
		play();
		drown();
		long first = MyCanvas.score;
		touch(167, 99);
		assertEquals(5, canvas.Page);
		assertEquals(0, MyCanvas.score);
		// Again resets the score, starts a countdown and stores the finished score under the
		// player's name.
		assertEquals(List.of("Ann " + first), stored());

		frames(15);
		drown();
		long second = MyCanvas.score;
		touch(215, 408);
		assertEquals(1, canvas.Page);
		assertEquals(2, stored().size());
		assertTrue(stored().contains("Ann " + second));
	}

	@Test
	public void scorePageListsStoredScoresBestFirst() {
		store("Ann", 300);
		store("Bob", 900);
		store("Cy", 500);
		touch(238, 356);
		assertEquals(2, canvas.Page);
		assertEquals(List.of("Bob 900", "Cy 500", "Ann 300"), listed());
		touch(220, 420);
		assertNull(app.list);
		assertEquals(1, canvas.Page);
	}

	@Test
	public void globalTabRanksSubmittedScores() {
		Pref.saveName(app, "Ann");
		store("Bob", 900);
		play();
		drown();
		long a = MyCanvas.score;
		touch(187, 163);
		MyCanvas.score = a + 100;
		touch(187, 163);
		touch(215, 408);
		touch(238, 356);
		// The global tab ranks both submissions of the same name, best first; the local tab then
		// matches the table.
		touch(144, 391);
		assertFalse(canvas.isFreezed);
		assertEquals(List.of("Ann " + (a + 100), "Ann " + a), listed());
		touch(72, 390);
		assertEquals(stored(), listed());
	}

	@Test
	public void optionsAreKeptAndResetEmptiesTheScores() throws Exception {
		store("Ann", 300);
		touch(228, 408);
		assertEquals(3, canvas.Page);
		// The private sound pool is read by reflection to see which sound was played.
		Field pool = SoundClass.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		touch(249, 140);
		assertFalse(Pref.loadOption(app, Pref.SOUND));
		Tools.Sound.PlaySound(7);
		assertFalse(shadowOf((SoundPool) pool.get(Tools.Sound)).wasResourcePlayed(R.raw.toline));
		touch(177, 141);
		assertTrue(Pref.loadOption(app, Pref.SOUND));
		Tools.Sound.PlaySound(7);
		assertTrue(shadowOf((SoundPool) pool.get(Tools.Sound)).wasResourcePlayed(R.raw.toline));

		touch(177, 296);
		assertTrue(app.isVShoot);
		assertTrue(Pref.loadOption(app, Pref.SHOOT));
		// Reset empties the score table.
		touch(93, 358);
		assertTrue(stored().isEmpty());
		touch(224, 415);
		assertEquals(1, canvas.Page);
	}

	@Test
	public void volumeKeysMoveTheMusicVolume() {
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		app.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(7, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int i = 0; i < 9; i++)
			app.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// From 7, nine presses end at 0, so the volume doesn't go below it.
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/** The score list's rows as shown: text1 and text2. */
	List<String> listed() {
		List<String> rows = new ArrayList<String>();
		// Each row is built through the adapter, so the check reads what is displayed.
		for (int i = 0; i < app.list.getAdapter().getCount(); i++) {
			View row = app.list.getAdapter().getView(i, null, app.list);
			rows.add(((TextView) row.findViewById(R.id.text1)).getText() + " "
					+ ((TextView) row.findViewById(R.id.text2)).getText());
		}
		return rows;
	}
}
