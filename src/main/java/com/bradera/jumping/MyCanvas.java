/*
 * Runs every screen of a vertical jumping game from one custom View: the main menu, the score
 * page, the options page, a short pre-game page and the play page. Page picks the screen and sets
 * the static OX/OY offsets. State picks playing, paused or over within the play page, and each of
 * those has its own button row in Button4. While playing, onDraw paints the scene, ball, bullets,
 * water and time bar, then calls DataRun, so each redraw is exactly one physics tick. A background
 * thread started from page 5 drives those redraws about every 35 ms until isStop is set. Touches
 * press a button on ACTION_DOWN and act on ACTION_UP, and on the play page a touch that misses
 * every button fires a bullet.
 */
package com.bradera.jumping;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bradera.jumping.SQL.Notes;

import java.util.Vector;

public class MyCanvas extends View implements Runnable {
	JumpingNow mActivity;
	Paint paint;
	Bitmap ScreenBuffer;
	/**
	 * Message code sent to the activity handler when the menu opens the score page.
	 */
	final static int toSCORE = 10;
	/**
	 * Message code sent to the activity handler when the menu opens the options page.
	 */
	final static int toOPTION = 11;
	/**
	 * Set when the GLOBAL score tab is chosen. While true, onTouchEvent ignores all input. This
	 * class only ever sets it.
	 */
	boolean isFreezed;

	Bitmap[] ballImg;
	static Ball mBall;
	Scen mScen;
	Vector<ZiDan> zidanV;
	TimeBar mTimeBar;
	Vector<people> scoresMap;
	/**
	 * Best height reached in the current game, measured as BallOY minus the ball's y. It only
	 * grows while the ball is alive and is reset by initGame.
	 */
	static long score;
	long disTime;
	/**
	 * Frame counter shared by three timed sequences: the 30-tick delay after time runs out, the
	 * 15-frame fade of the game-over face, and the 15-frame wait on page 5. Touch input is ignored
	 * whenever it is not 0.
	 */
	int Count;
	/**
	 * Written on the UI thread and read by the render thread's loop, hence volatile. True ends
	 * run() and switches the game-over face from fading to static.
	 */
	volatile boolean isStop;
	/**
	 * Target frame period in milliseconds for run().
	 */
	long sleepTime;
	long time;
	long fore;
	/**
	 * World y of the starting line, the baseline from which score is measured.
	 */
	int BallOY;

	Bitmap waterBmp;
	/**
	 * Highest on-screen y at which the water image is drawn. For example, SH = 480 gives -120.
	 */
	int waterLimit;
	/**
	 * Water level in world coordinates; DataRun lowers it by waterSpeed each tick, so the water
	 * rises.
	 */
	float waterY;
	static Bitmap bulletBmp;
	Bitmap back, pauseFace, overFace;

	static Bitmap[] lineImg;
	static Bitmap[][] propImg;
	Bitmap lineBmp;

	/**
	 * Static horizontal and vertical accelerations: initGame zeroes both, startGame sets accy to
	 * 1.45 and setFX sets accx.
	 */
	static float accx;
	static float accy;
	/**
	 * Only meaningful on page 4, where it also indexes Button4.
	 */
	int state;
	// 0 playing 1pause 2over

	myButton curButton;
	myButton[] Button1; // main
	myButton[] Button2; // score
	myButton[] Button3; // option
	myButton[][] Button4; // game:[0]play [1] pause [2] over

	/**
	 * 1 menu, 2 scores, 3 options, 4 play, 5 the pre-game wait that leads into play.
	 */
	int Page;
	/**
	 * Static view offsets set by setPage. Buttons for pages 2 to 5 are laid out in the same
	 * virtual space, shifted by SW and/or SH to match.
	 */
	static int OX, OY;

	/**
	 * Picks one of three layouts by screen height: exactly 480, below 540, or anything else. Each
	 * layout gets its own background, pause and over faces and button positions. Images shared by
	 * every layout are loaded afterwards, and the view opens on the menu.
	 */
	public MyCanvas(JumpingNow context) {
		super(context);
		this.mActivity = context;
		paint = new Paint();
		paint.setTypeface(mActivity.font);
		paint.setTextSize(22);
		paint.setAntiAlias(true);
		sleepTime = 35;
		// Example: SH = 533 gives -67, SH = 569 gives -31.
		waterLimit = JumpingNow.SH - 600;

		if (JumpingNow.SH == 480) {
			back = Tools.loadPNG(context, R.drawable.back);
			pauseFace = Tools.loadPNG(getContext(), R.drawable.pauseface);
			overFace = Tools.loadPNG(getContext(), R.drawable.overface);

			Button1 = new myButton[] {
					new myButton(myButton.PLAY, 175, 282, 100, 50, Tools.loadPNG(context,
							R.drawable.face0_0)),
					new myButton(myButton.SCORE, 173, 331, 130, 50, Tools.loadPNG(context,
							R.drawable.face0_1)),
					new myButton(myButton.OPTION, 143, 383, 170, 50, Tools.loadPNG(context,
							R.drawable.face0_2)), };

			Button2 = new myButton[] {
					new myButton(myButton.BACKOFSCORE, JumpingNow.SW + 175, 385, 90, 70,
							Tools.loadPNG(context, R.drawable.face_backtomenu)),
					new myButton(myButton.LOCAL, JumpingNow.SW + 35, 355, 74, 70,
							Tools.loadPNG(context, R.drawable.face1_0)),
					new myButton(myButton.GLOBAL, JumpingNow.SW + 107, 356, 74, 70,
							Tools.loadPNG(context, R.drawable.face1_1)) };

			Button3 = new myButton[] {
					new myButton(myButton.BACKOFOPTION, 179, JumpingNow.SH + 380, 90, 70,
							Tools.loadPNG(context, R.drawable.face_backtomenu)),
					new myButton(myButton.SOUND_ON, 137, JumpingNow.SH + 106, 80, 70,
							Tools.loadPNG(context, R.drawable.face2_0)),
					new myButton(myButton.SOUND_OFF, 209, JumpingNow.SH + 105, 80, 70,
							Tools.loadPNG(context, R.drawable.face2_1)),
					new myButton(myButton.SHOT_ON, 137, JumpingNow.SH + 261, 80, 70,
							Tools.loadPNG(context, R.drawable.face2_0)),
					new myButton(myButton.SHOT_OFF, 209, JumpingNow.SH + 256, 80, 70,
							Tools.loadPNG(context, R.drawable.face2_1)),
					new myButton(myButton.RESET_SCORES, 8, JumpingNow.SH + 328, 170, 60,
							Tools.loadPNG(context, R.drawable.face2_2)) };

			Button4 = new myButton[][] {
					{
							new myButton(myButton.PAUSE, JumpingNow.SW + 223,
									JumpingNow.SH, 100, 50, Tools.loadPNG(context,
											R.drawable.face3_0)),// pause
					},
					{
							new myButton(myButton.RESUME, JumpingNow.SW + 140,
									JumpingNow.SH + 230, 150, 90, Tools.loadPNG(context,
											R.drawable.face4_0)),
							new myButton(myButton.BACKOFPAUSE, JumpingNow.SW + 165,
									JumpingNow.SH + 375, 100, 60, Tools.loadPNG(context,
											R.drawable.face_backtomenu)) },
					{
							new myButton(myButton.AGAIN, JumpingNow.SW + 72,
									JumpingNow.SH + 69, 190, 60, Tools.loadPNG(context,
											R.drawable.face5_0)),
							new myButton(myButton.SUBMIT, JumpingNow.SW + 67,
									JumpingNow.SH + 128, 240, 70, Tools.loadPNG(context,
											R.drawable.face5_1)),
							new myButton(myButton.BACKOFOVER, JumpingNow.SW + 170,
									JumpingNow.SH + 373, 90, 70, Tools.loadPNG(context,
											R.drawable.face_backtomenu)), } };

		} else {
			if (JumpingNow.SH < 540) {
				back = Tools.loadPNG(context, R.drawable.back533);
				pauseFace = Tools.loadPNG(getContext(), R.drawable.pauseface533);
				overFace = Tools.loadPNG(getContext(), R.drawable.overface533);

				Button1 = new myButton[] {
						new myButton(myButton.PLAY, 177, 320, 100, 50, Tools.loadPNG(
								context, R.drawable.face0_0)),
						new myButton(myButton.SCORE, 154, 380, 130, 50, Tools.loadPNG(
								context, R.drawable.face0_1)),
						new myButton(myButton.OPTION, 143, 428, 170, 50, Tools.loadPNG(
								context, R.drawable.face0_2)), };

				Button2 = new myButton[] {
						new myButton(myButton.BACKOFSCORE, JumpingNow.SW + 179, 426, 90, 70,
								Tools.loadPNG(context, R.drawable.face_backtomenu)),
						new myButton(myButton.LOCAL, JumpingNow.SW + 35, 366, 74, 70,
								Tools.loadPNG(context, R.drawable.face1_0)),
						new myButton(myButton.GLOBAL, JumpingNow.SW + 107, 367, 74, 70,
								Tools.loadPNG(context, R.drawable.face1_1)) };

				Button3 = new myButton[] {
						new myButton(myButton.BACKOFOPTION, 176, JumpingNow.SH + 380 + 14, 90,
								70, Tools.loadPNG(context, R.drawable.face_backtomenu)),
						new myButton(myButton.SOUND_ON, 137, JumpingNow.SH + 106 + 15, 80,
								70, Tools.loadPNG(context, R.drawable.face2_0)),
						new myButton(myButton.SOUND_OFF, 209, JumpingNow.SH + 105 + 15, 80,
								70, Tools.loadPNG(context, R.drawable.face2_1)),
						new myButton(myButton.SHOT_ON, 137, JumpingNow.SH + 261 + 15, 80,
								70, Tools.loadPNG(context, R.drawable.face2_0)),
						new myButton(myButton.SHOT_OFF, 209, JumpingNow.SH + 256 + 15, 80,
								70, Tools.loadPNG(context, R.drawable.face2_1)),
						new myButton(myButton.RESET_SCORES, 7, JumpingNow.SH + 332 + 15, 170,
								60, Tools.loadPNG(context, R.drawable.face2_2)), };

				Button4 = new myButton[][] {
						{
								new myButton(myButton.PAUSE, JumpingNow.SW + 227,
										JumpingNow.SH + 4, 100, 50, Tools.loadPNG(
												context, R.drawable.face3_0)),// pause
						},
						{
								new myButton(myButton.RESUME, JumpingNow.SW + 141,
										JumpingNow.SH + 263, 150, 90, Tools.loadPNG(
												context, R.drawable.face4_0)),
								new myButton(myButton.BACKOFPAUSE, JumpingNow.SW + 166,
										JumpingNow.SH + 420, 100, 60, Tools.loadPNG(
												context, R.drawable.face_backtomenu)) },
						{
								new myButton(myButton.AGAIN, JumpingNow.SW + 72,
										JumpingNow.SH + 69 + 12, 190, 60,
										Tools.loadPNG(context, R.drawable.face5_0)),
								new myButton(myButton.SUBMIT, JumpingNow.SW + 67,
										JumpingNow.SH + 138, 240, 70, Tools.loadPNG(
												context, R.drawable.face5_1)),
								new myButton(myButton.BACKOFOVER, JumpingNow.SW + 165,
										JumpingNow.SH + 373 + 43, 90, 70,
										Tools.loadPNG(context,
												R.drawable.face_backtomenu)), } };

			} else {
				back = Tools.loadPNG(context, R.drawable.back569);
				pauseFace = Tools.loadPNG(getContext(), R.drawable.pauseface569);
				overFace = Tools.loadPNG(getContext(), R.drawable.overface569);

				Button1 = new myButton[] {
						new myButton(myButton.PLAY, 168, 312, 100, 50, Tools.loadPNG(
								context, R.drawable.face0_0)),
						new myButton(myButton.SCORE, 153, 376, 130, 50, Tools.loadPNG(
								context, R.drawable.face0_1)),
						new myButton(myButton.OPTION, 130, 443, 170, 50, Tools.loadPNG(
								context, R.drawable.face0_2)), };

				Button2 = new myButton[] {
						new myButton(myButton.BACKOFSCORE, JumpingNow.SW + 179, 459, 90, 70,
								Tools.loadPNG(context, R.drawable.face_backtomenu)),
						new myButton(myButton.LOCAL, JumpingNow.SW + 37, 373, 74, 70,
								Tools.loadPNG(context, R.drawable.face1_0)),
						new myButton(myButton.GLOBAL, JumpingNow.SW + 108, 376, 74, 70,
								Tools.loadPNG(context, R.drawable.face1_1)) };

				Button3 = new myButton[] {
						new myButton(myButton.BACKOFOPTION, 171, JumpingNow.SH + 380 + 71, 90,
								70, Tools.loadPNG(context, R.drawable.face_backtomenu)),
						new myButton(myButton.SOUND_ON, 141, JumpingNow.SH + 106 + 20, 80,
								70, Tools.loadPNG(context, R.drawable.face2_0)),
						new myButton(myButton.SOUND_OFF, 213, JumpingNow.SH + 105 + 20, 80,
								70, Tools.loadPNG(context, R.drawable.face2_1)),
						new myButton(myButton.SHOT_ON, 141, JumpingNow.SH + 261 + 30, 80,
								70, Tools.loadPNG(context, R.drawable.face2_0)),
						new myButton(myButton.SHOT_OFF, 213, JumpingNow.SH + 256 + 30, 80,
								70, Tools.loadPNG(context, R.drawable.face2_1)),
						new myButton(myButton.RESET_SCORES, 1, JumpingNow.SH + 359, 170, 60,
								Tools.loadPNG(context, R.drawable.face2_2)), };

				Button4 = new myButton[][] {
						{
								new myButton(myButton.PAUSE, JumpingNow.SW + 220,
										JumpingNow.SH, 100, 50, Tools.loadPNG(
												context, R.drawable.face3_0)),// pause
						},
						{
								new myButton(myButton.RESUME, JumpingNow.SW + 142,
										JumpingNow.SH + 295, 150, 90, Tools.loadPNG(
												context, R.drawable.face4_0)),
								new myButton(myButton.BACKOFPAUSE, JumpingNow.SW + 167,
										JumpingNow.SH + 453, 100, 60, Tools.loadPNG(
												context, R.drawable.face_backtomenu)) },
						{
								new myButton(myButton.AGAIN, JumpingNow.SW + 78,
										JumpingNow.SH + 69 + 13, 190, 60,
										Tools.loadPNG(context, R.drawable.face5_0)),
								new myButton(myButton.SUBMIT, JumpingNow.SW + 72,
										JumpingNow.SH + 144, 240, 70, Tools.loadPNG(
												context, R.drawable.face5_1)),
								new myButton(myButton.BACKOFOVER, JumpingNow.SW + 170,
										JumpingNow.SH + 376 + 70, 90, 70,
										Tools.loadPNG(context,
												R.drawable.face_backtomenu)), } };

			}
		}

		waterBmp = Tools.loadPNG(getContext(), R.drawable.water);
		bulletBmp = Tools.loadPNG(getContext(), R.drawable.bullet);
		lineBmp = Tools.loadPNG(getContext(), R.drawable.line);
		Bitmap[] timeBmp = new Bitmap[] {
				Tools.loadPNG(getContext(), R.drawable.time),
				Tools.loadPNG(getContext(), R.drawable.time2) };
		int barW = 100;
		// The time bar is 100 wide and is placed from the top at three quarters of the screen
		// height.
		mTimeBar = new TimeBar(timeBmp, barW, 10, JumpingNow.SH * 3 / 4);

		scoresMap = new Vector<people>();

		ballImg = new Bitmap[] { Tools.loadPNG(context, R.drawable.ball0),
				Tools.loadPNG(context, R.drawable.ball1),
				Tools.loadPNG(context, R.drawable.ball2),
				Tools.loadPNG(context, R.drawable.ball3),
				Tools.loadPNG(context, R.drawable.ball4),
				Tools.loadPNG(context, R.drawable.ball5),
				Tools.loadPNG(context, R.drawable.ball6),
				Tools.loadPNG(context, R.drawable.ball7),
				Tools.loadPNG(context, R.drawable.ball8),
				Tools.loadPNG(context, R.drawable.ball9),
				Tools.loadPNG(context, R.drawable.ball10),
				Tools.loadPNG(context, R.drawable.ball11),
				Tools.loadPNG(context, R.drawable.ball12) };

		lineImg = new Bitmap[] { Tools.loadPNG(context, R.drawable.line0),
				Tools.loadPNG(context, R.drawable.line1),
				Tools.loadPNG(context, R.drawable.line2),
				Tools.loadPNG(context, R.drawable.line3) };

		propImg = new Bitmap[][] { { Tools.loadPNG(context, R.drawable.prop0) },
				{ Tools.loadPNG(context, R.drawable.prop1),
						Tools.loadPNG(context, R.drawable.prop1_1) },
				{ Tools.loadPNG(context, R.drawable.prop2) },
				{ Tools.loadPNG(context, R.drawable.prop11) },
				{ Tools.loadPNG(context, R.drawable.prop21) },
				{ Tools.loadPNG(context, R.drawable.prop22) },
				{ Tools.loadPNG(context, R.drawable.prop23) } };

		// setPage(1) zeroes OX and OY before the first draw.
		setPage(1);
		state = 0;

	}

	/**
	 * Maps a page number to the view offset: page 1 is (0,0), page 2 (-SW,0), page 3 (0,-SH),
	 * pages 4 and 5 (-SW,-SH). For example, with SW = 320 and SH = 480, page 4 gives (-320,-480).
	 * Any other number stores Page but leaves the old offsets. Comparing Page instead of pageNo
	 * after the first two cases is equivalent, because Page was just assigned.
	 */
	public void setPage(int pageNo) {
		this.Page = pageNo;

		if (pageNo == 1) {
			OX = 0;
			OY = 0;
		} else if (pageNo == 2) {
			OX = -JumpingNow.SW;
			OY = 0;
		} else if (Page == 3) {
			OX = 0;
			OY = -JumpingNow.SH;
		} else if (Page == 4 || Page == 5) {
			OX = -JumpingNow.SW;
			OY = -JumpingNow.SH;
		}

		// Forces a redraw so the new page shows without waiting for another event.
		invalidate();
	}

	/**
	 * Resets all per-game state and must run before page 5 or 4 is drawn, because both read mBall,
	 * mScen and zidanV. Scen.y is zeroed before mScen.Init. The ball is then placed 20 above the
	 * centre of the first line. For example, a line at x = 100, width 60, y = 400 puts the ball at
	 * (130, 380) with BallOY = 400.
	 */
	public void initGame() {
		mBall = new Ball(ballImg);
		mScen = new Scen();
		zidanV = new Vector<ZiDan>();
		Scen.y = 0;
		mScen.Init();
		waterY = 0;
		Line.Speed = 2;
		Line tempL = mScen.lineV.firstElement();
		mBall.Init(tempL.x + tempL.width / 2, tempL.y - 20, tempL);
		BallOY = tempL.y;
		accy = 0;
		accx = 0;
		// Also rearms the time bar's state machine that DataRun drives from the water level.
		mTimeBar.setState(0);
		isStop = false;
		state = 0;
		score = 0;

		// Loads saved scores sorted by total, highest first, and draws them as height markers
		// during play.
		Cursor c = mActivity.getContentResolver().query(Notes.CONTENT_URI,
				new String[] { Notes.ID, Notes.NAME, Notes.TOTAL }, null, null, Notes.TOTAL + " DESC");
		scoresMap.removeAllElements();
		// On an empty cursor, isAfterLast is already true, so the loop adds nothing and scoresMap
		// stays empty.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			scoresMap.addElement(new people(c.getLong(c
					.getColumnIndex(Notes.TOTAL)), c.getString(c
					.getColumnIndex(Notes.NAME))));
			c.moveToNext();
		}
		c.close();

	}

	/**
	 * Gives the ball its launch. With speedYMax 23, the upward speed is -23 and gravity is 1.45
	 * per tick. Called when page 5 hands over to page 4. Until then, accy stays 0 from initGame.
	 */
	public void startGame() {
		mBall.speedYMax = 23;
		accy = 1.45f;
		mBall.speedY = -mBall.speedYMax;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (Page == 4) {
			if (state == 0) {
				// paint background
				canvas.drawBitmap(back, OX, OY, null);

				// paint scoresMap
				int linex = JumpingNow.SW - 50;
				// World-to-screen shift: screen y = world y + Scen.y + SH. Each saved score is
				// drawn at world y = -score, so higher scores appear further up.
				float offsety = Scen.y + JumpingNow.SH;
				paint.setColor(Color.BLACK);
				paint.setTextAlign(Align.RIGHT);
				for (int i = 0; i < scoresMap.size(); ++i) {
					people tempPl = scoresMap.elementAt(i);
					canvas.drawBitmap(lineBmp, linex, -tempPl.score + offsety,
							null);
					canvas.drawText(tempPl.name, JumpingNow.SW, -tempPl.score
							+ offsety - 4, paint);
				}
				paint.setTextAlign(Align.LEFT);

				mScen.paint(canvas);
				mBall.paint(canvas);
				// Paint returns false when a bullet is finished, and then the bullet is removed.
				// The --i keeps the next bullet from being skipped after the shift.
				for (int i = 0; i < zidanV.size(); ++i) {
					if (!zidanV.elementAt(i).Paint(canvas)) {
						zidanV.removeElementAt(i);
						--i;
					}
				}
				// paint water
				if (waterY + Scen.y < JumpingNow.SH) {
					float tempy = waterY + Scen.y + JumpingNow.SH;
					if (tempy < waterLimit) {
						canvas.drawBitmap(waterBmp, 0, waterLimit, null);
					} else {
						canvas.drawBitmap(waterBmp, 0, tempy, null);
					}
				}

				// paint score
				paint.setColor(Color.BLACK);
				// Example: BallOY = 400 and ball y = 150 give height 250, which replaces any
				// smaller score.
				if (!mBall.isDead) {
					long height = (long) (BallOY - mBall.y);
					if (score < height) {
						score = height;
					}
				}
				canvas.drawText(Long.toString(score), 20, 30, paint);

				// paint time bar
				mTimeBar.paint(canvas);

				// Physics runs after painting, so what is drawn is one tick behind. The tick rate
				// follows the redraw rate rather than a separate timer.
				DataRun();
				for (int i = 0; i < Button4[state].length; ++i) {
					Button4[state][i].paint(canvas);
				}
			} else if (state == 1) {
				// Pausing only swaps the drawing. DataRun is not called, so the world freezes
				// while run() keeps requesting frames.
				canvas.drawBitmap(pauseFace, 0, 0, paint);
				for (int i = 0; i < Button4[state].length; ++i) {
					Button4[state][i].paint(canvas);
				}
			} else if (state == 2) {
				// Holds the frozen last play frame captured in DataRun when time ran out, shown
				// under the fading face.
				if (ScreenBuffer != null) {
					canvas.drawBitmap(ScreenBuffer, 0, 0, null);
				}

				if (isStop) {
					canvas.drawBitmap(overFace, 0, 0, null);
					if (JumpingNow.SH == 480) {
						canvas.drawText(Long.toString(score), 150, 265, paint);
						canvas.drawText(
								Long.toString(mActivity.hightestScore), 193,
								290, paint);
					} else if (JumpingNow.SH < 540) {
						canvas.drawText(Long.toString(score), 150, 276, paint);
						canvas.drawText(
								Long.toString(mActivity.hightestScore), 193,
								301, paint);
					} else {
						canvas.drawText(Long.toString(score), 150, 300, paint);
						canvas.drawText(
								Long.toString(mActivity.hightestScore), 193,
								325, paint);
					}

					// ScreenBuffer is null once the fade has finished, unless AGAIN has stored a
					// new snapshot, which is then drawn over the face.
					if (ScreenBuffer != null) {
						canvas.drawBitmap(ScreenBuffer, 0, 0, null);
					}
				} else {
					// fade in the game-over face
					++Count;
					// setColor with an opaque colour also restores alpha to 255 each frame, before
					// setAlpha lowers it again.
					paint.setColor(Color.BLACK);
					// Fade over 14 frames: alpha = Count × 16, so frame 1 is 16 and frame 14 is
					// 224. Both the face and the two numbers use this paint, so they fade
					// together.
					if (Count < 15) {
						paint.setAlpha(Count * 16);
						canvas.drawBitmap(overFace, 0, 0, paint);
						if (JumpingNow.SH == 480) {
							canvas.drawText(Long.toString(score), 150, 265,
									paint);
							canvas.drawText(Long
									.toString(mActivity.hightestScore), 193,
									290, paint);
						} else if (JumpingNow.SH < 540) {
							canvas.drawText(Long.toString(score), 150, 276,
									paint);
							canvas.drawText(Long
									.toString(mActivity.hightestScore), 193,
									301, paint);
						} else {
							canvas.drawText(Long.toString(score), 150, 300,
									paint);
							canvas.drawText(Long
									.toString(mActivity.hightestScore), 193,
									325, paint);
						}
					} else {
						// On frame 15, the face is drawn opaque. isStop ends the render thread,
						// and the snapshot is dropped, so later frames take the static branch
						// above.
						Count = 0;
						canvas.drawBitmap(overFace, 0, 0, null);
						if (JumpingNow.SH == 480) {
							canvas.drawText(Long.toString(score), 150, 265,
									paint);
							canvas.drawText(Long
									.toString(mActivity.hightestScore), 193,
									290, paint);
						} else if (JumpingNow.SH < 540) {
							canvas.drawText(Long.toString(score), 150, 276,
									paint);
							canvas.drawText(Long
									.toString(mActivity.hightestScore), 193,
									301, paint);
						} else {
							canvas.drawText(Long.toString(score), 150, 300,
									paint);
							canvas.drawText(Long
									.toString(mActivity.hightestScore), 193,
									325, paint);
						}
						isStop = true;
						ScreenBuffer = null;
					}
				}

				for (int i = 0; i < Button4[state].length; ++i) {
					Button4[state][i].paint(canvas);
				}
			}
		} else {
			if (Page == 1) {
				// The pause or over face is drawn at (SW, SH) so a game left paused or over keeps
				// its face in the shared layout.
				canvas.drawBitmap(back, OX, OY, null);
				for (int i = 0; i < Button1.length; ++i) {
					Button1[i].paint(canvas);
				}
				if (state == 2) {
					canvas.drawBitmap(overFace, JumpingNow.SW, JumpingNow.SH,
							null);
				} else if (state == 1) {
					canvas.drawBitmap(pauseFace, JumpingNow.SW, JumpingNow.SH,
							null);
				}
			} else if (Page == 2) {
				// The captured screen replaces the background only when no animation is running on
				// the activity's main view.
				if (ScreenBuffer != null
						&& mActivity.main.getAnimation() == null) {
					canvas.drawBitmap(ScreenBuffer, 0, 0, null);
				} else {
					canvas.drawBitmap(back, OX, OY, null);
				}
				// Buttons are left out while the activity is snapping, so they do not appear in
				// the captured frame.
				if (!mActivity.isSnapping) {
					for (int i = 0; i < Button2.length; ++i) {
						Button2[i].paint(canvas);
					}
				}

			} else if (Page == 3) {
				if (ScreenBuffer != null
						&& mActivity.main.getAnimation() == null) {
					canvas.drawBitmap(ScreenBuffer, 0, 0, null);
				} else {
					canvas.drawBitmap(back, OX, OY, null);
				}
				if (!mActivity.isSnapping) {
					for (int i = 0; i < Button3.length; ++i) {
						Button3[i].paint(canvas);
					}
				}

			} else if (Page == 5) {

				canvas.drawBitmap(back, OX, OY, null);
				// Counts frames only once this view has no animation running. Frame 1 starts the
				// render thread, which is the only place the thread is started. Its redraws then
				// advance Count to 15, which resets Count, switches to play and launches the ball.
				if (getAnimation() == null) {
					++Count;
					if (Count == 1) {
						new Thread(this).start();
					} else {
						if (Count >= 15) {// CountReset
							Count = 0;
							setPage(4);
							startGame();
						}
					}
				}

				mScen.paint(canvas);
				mBall.paint(canvas);

				paint.setColor(Color.BLACK);
				canvas.drawText(Long.toString(score), 20, 30, paint);
				// State is 0 after initGame, so this draws the pause button in its play position.
				for (int i = 0; i < Button4[state].length; ++i) {
					Button4[state][i].paint(canvas);
				}
			}
		}
	}// onDraw

	/**
	 * Stores an externally supplied horizontal acceleration in the static accx. initGame resets it
	 * to 0.
	 */
	public void setFX(float px) {
		accx = px;
	}

	/**
	 * One physics tick. It handles time running out, moving and landing the ball, item and bullet
	 * hits, the water level with the time bar, and camera scrolling, in that order. It relies on
	 * initGame having built mBall, mScen and zidanV.
	 */
	public void DataRun() {

		// Once the bar reaches 0, the ball is dead and Count rises each tick. After 30 ticks, the
		// current screen is captured, the game switches to over, message 4 is sent, and the stored
		// time counter is lowered by one. Count returns to 0, so the fade starts fresh.
		if (mTimeBar.time == 0) {
			mBall.isDead = true;
			++Count;
			if (Count >= 30) {
				Count = 0;
				ScreenBuffer = null;
				ScreenBuffer = mActivity.snapScreen();
				state = 2;
				mActivity.handler.sendEmptyMessage(4);

				int time = Pref.loadtime(getContext());
				--time;
				Pref.savetime(getContext(), time);
			}
		}

		// wrap horizontally around the screen
		float nextx = (mBall.x + mBall.speedX) % JumpingNow.SW;
		if (nextx < 0)
			nextx += JumpingNow.SW;
		float nexty = mBall.y + mBall.speedY;

		// CollDetect
		boolean isLanded = false;
		// Landing is tested only while the ball is moving down or level and alive, so it passes
		// upward through platforms. The segment from the current to the next position is tested
		// against each candidate.
		if (mBall.speedY >= 0 && !mBall.isDead) {
			float[] track = new float[] { mBall.x, mBall.y, nextx, nexty };
			// The backward walk stops at the first item whose y + Scen.y exceeds 40 and skips
			// those above -SH. This assumes items further back in the vector sit higher (smaller
			// y).
			for (int i = mScen.propV.size() - 1; i >= 0; --i) {
				Prop tempP = mScen.propV.elementAt(i);
				if (tempP.y + Scen.y > 40) {
					break;
				}
				if (tempP.y + Scen.y < -JumpingNow.SH)
					continue;
				// Items of type 11 to 20 are landable segments. A hit places the ball on them,
				// attaches the item to the ball and plays sound 1.
				if (tempP.type > 10 && tempP.type <= 20) {
					float[] result = Tools.CollLineSeg(track, tempP.data);
					if (result != null) {
						isLanded = true;
						mBall.gotProp(result[0], result[1]);
						mBall.addProp(tempP);
						mScen.clearGoal();
						Tools.Sound.PlaySound(1);
						break;
					}
				}
			}
			// Lines are tried only if no item was landed on and the ball is not hurt. Their
			// cut-off below the view is 165 rather than 40.
			if (!isLanded && !mBall.isHurt()) {
				for (int i = mScen.lineV.size() - 1; i >= 0; --i) {
					Line tempL = mScen.lineV.elementAt(i);
					if (tempL.y + Scen.y > 165) {
						break;
					}
					if (tempL.y + Scen.y < -JumpingNow.SH)
						continue;
					float[] result = Tools.CollLineSeg(track, tempL.data);
					if (result != null) {
						// A type-1 line is broken by Bao() and the ball is not stopped, so isLanded
						// stays false and the ball keeps falling through it.
						if (tempL.type == 1) {
							tempL.Bao();
							Tools.Sound.PlaySound(9);
							break;
						} else {
							isLanded = true;
							mBall.got(result[0], result[1], tempL);
							mScen.clearGoal();
							break;
						}
					}
				}
			}
		} // collDetect

		// When landed, got or gotProp has already set the position, so the unobstructed next
		// position is discarded.
		if (!isLanded) {
			mBall.x = nextx;
			mBall.y = nexty;
		}

		// prop collision
		int i = 0;
		for (i = 0; i < mScen.propV.size(); ++i) {
			Prop tempP = mScen.propV.elementAt(i);
			if (tempP.rect == null)
				continue;
			if (tempP.type <= 10) {
				// Ball hit box is 32 wide and 30 tall, standing on its y. For example, a ball at
				// (100, 200) tests the box (84, 170, 116, 200).
				int left = (int) mBall.x - 16;
				int top = (int) mBall.y - 30;
				int right = (int) mBall.x + 16;
				int bottom = (int) mBall.y;
				if (tempP.rect.intersects(left, top, right, bottom)) {
					// Items of type 10 or less are collected: they are attached to the ball,
					// unlinked from their line and removed. The break limits this to one pickup
					// per tick.
					mBall.addProp(tempP);
					tempP.mLine.mProp = null;
					mScen.propV.removeElementAt(i);
					--i;
					break;
				}
			} else if (tempP.type > 20 && tempP.type <= 30) {
				if (tempP.state == -1)
					continue;
				// While the ball holds an item of type 2, it makes type 21 to 30 items vanish
				// instead. The box for this is 52 wide and 30 tall, directly above the ball's own
				// box. For example, a ball at (100, 200) tests (74, 140, 126, 170).
				if (mBall.mProp != null && mBall.mProp.type == 2) {
					int left = (int) mBall.x - 26;
					int top = (int) mBall.y - 60;
					int right = (int) mBall.x + 26;
					int bottom = (int) mBall.y - 30;
					if (tempP.rect.intersects(left, top, right, bottom)){
						tempP.disappear();
						Tools.Sound.PlaySound(2);}
				} else if (mBall.mProp != tempP) {
					int left = (int) mBall.x - 16;
					int top = (int) mBall.y - 30;
					int right = (int) mBall.x + 16;
					int bottom = (int) mBall.y;
					if (tempP.rect.intersects(left, top, right, bottom)) {
						mBall.addProp(tempP);
						break;
					}
				}

			}
		}
		// zidan collDetect
		for (i = 0; i < zidanV.size(); ++i) {
			// Each bullet point is tested against every item above type 20 that is not in state -1
			// and whose y + Scen.y is at most 40. A hit removes the bullet and makes the item
			// disappear. After the removal, break and --i keep the index on the next bullet.
			for (int k = 0; k < mScen.propV.size(); ++k) {
				if (mScen.propV.elementAt(k).y + Scen.y > 40)
					continue;
				if (mScen.propV.elementAt(k).type <= 20)
					continue;
				if (mScen.propV.elementAt(k).state == -1)
					continue;

				int tempx = (int) zidanV.elementAt(i).x;
				int tempy = (int) zidanV.elementAt(i).y;

				if (mScen.propV.elementAt(k).rect.contains(tempx, tempy)) {
					zidanV.removeElementAt(i);
					--i;
					mScen.propV.elementAt(k).disappear();
					Tools.Sound.PlaySound(2);
					break;
				}
			}
		}

		// Water rises each tick but is capped at SH - Scen.y. This keeps it no more than one
		// screen below the view. For example, with Scen.y = 1000 and SH = 480, waterY is at most
		// -520.
		waterY -= mScen.waterSpeed;
		if (waterY + Scen.y > JumpingNow.SH)
			waterY = JumpingNow.SH - Scen.y;

		// switch time bar state depending on whether the ball is under water
		if (waterY < (mBall.y - 30)) {
			if (mTimeBar.state == 0 || mTimeBar.state == 3) {
				mTimeBar.setState(1);
			}
		} else {
			if (mTimeBar.state == 1 || mTimeBar.state == 2) {
				mTimeBar.setState(3);
			}

		}

		// scroll scene to follow the ball
		if (!mBall.isDead) {
			// Ball screen y is y + Scen.y + SH. Above 2/5 of the screen, the view is pulled up so
			// the ball sits at 2SH/5. Below 6/7, it is pushed so the ball sits at the bottom
			// seventh. With SH = 480, those rows are 192 and 412.
			if (mBall.y < -(Scen.y + JumpingNow.SH * 3 / 5)) {
				Scen.y = -mBall.y - (JumpingNow.SH * 3 / 5);
			} else if (mBall.y > -(Scen.y + JumpingNow.SH / 7)) {
				Scen.y = -mBall.y - (JumpingNow.SH / 7);
			} else {
				// Otherwise, while the ball's current line is above that lower row, the view
				// drifts down half a pixel per tick.
				if (mBall.curLine.y < -(Scen.y + JumpingNow.SH / 7)) {
					Scen.y = (float) (Scen.y + 0.5);
				}
			}
		}

	}// datarun

	@Override
	public void run() {
		// postInvalidate only queues a redraw on the UI thread, so the measured time is usually
		// tiny and the loop sleeps for the rest of the 35 ms. This caps it at roughly 28 frames
		// per second. isStop is read after the sleep, so one more frame may be requested after it
		// is set.
		do {
			fore = System.currentTimeMillis();

			postInvalidate();

			time = System.currentTimeMillis() - fore;
			disTime = (sleepTime - time);
			if (time < sleepTime) {
				try {
					Thread.sleep(disTime);
				} catch (InterruptedException e) {
				}
			}
		} while (!isStop);

	}// run

	/**
	 * Ends the render loop and frees what this view holds: it recycles its own bitmaps and drops
	 * references to the rest, including the static image arrays. The view must not be drawn or
	 * touched afterwards, because its buttons and paint are null.
	 */
	public void release() {
		isStop = true;
		if (back != null) {
			back.recycle();
			back = null;
		}
		if (ScreenBuffer != null) {
			ScreenBuffer.recycle();
			ScreenBuffer = null;
		}
		if (pauseFace != null) {
			pauseFace.recycle();
			pauseFace = null;
		}
		if (overFace != null) {
			overFace.recycle();
			overFace = null;
		}

		Button1 = null;
		Button2 = null;
		Button3 = null;
		Button4 = null;
		paint = null;
		mBall = null;
		if (mScen != null) {
			mScen.release();
			mScen = null;
		}
		mTimeBar = null;
		Tools.ReleaseV(zidanV);
		ballImg = null;

		lineImg = null;
		propImg = null;

		if (waterBmp != null) {
			waterBmp.recycle();
			waterBmp = null;
		}
		bulletBmp = null;
		lineBmp = null;

		Tools.ReleaseV(scoresMap);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Input is taken only when no timed sequence is counting, the activity's main view is not
		// animating, and the view is not frozen. Everything else is swallowed but still consumed.
		if (Count == 0 && mActivity.main.getAnimation() == null && !isFreezed) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Cleared first, so a stale button from an earlier gesture cannot act on
				// ACTION_UP.
				curButton = null;
				if (Page == 1) {
					for (int i = 0; i < Button1.length; ++i) {
						if (Button1[i].isContains(x, y)) {
							curButton = Button1[i];
							curButton.isPressed = true;
							invalidate();
							break;
						}
					}
				} else if (Page == 2) {// score
					for (int i = 0; i < Button2.length; ++i) {
						if (Button2[i].isContains(x, y)) {
							curButton = Button2[i];
							curButton.isPressed = true;
							invalidate();
							break;
						}
					}
					if (curButton != null) {
						// Button2[1] (LOCAL) and Button2[2] (GLOBAL) act as a radio pair. Pressing
						// one releases the other, and curButton is cleared so ACTION_UP leaves it
						// pressed. Reordering Button2 breaks these indices.
						if (curButton.ID == myButton.LOCAL) {
							if (Button2[2].isPressed) {
								// Switching back to LOCAL asks the activity to rebuild its score
								// list. Switching to GLOBAL sends message 6 and freezes input.
								mActivity.addScoreList();
								Button2[2].isPressed = false;
							}
							curButton = null;
						} else if (curButton.ID == myButton.GLOBAL) {
							if (Button2[1].isPressed) {
								mActivity.handler.sendEmptyMessage(6);
								Button2[1].isPressed = false;
								isFreezed = true;
							}
							curButton = null;
						}
					}
				} else if (Page == 3) {
					for (int i = 0; i < Button3.length; ++i) {
						if (Button3[i].isContains(x, y)) {
							curButton = Button3[i];
							curButton.isPressed = true;
							invalidate();
							break;
						}
					}
					if (curButton != null) {
						// Button3 indices 1–4 map to SOUND_ON, SOUND_OFF, SHOT_ON and SHOT_OFF as
						// two radio pairs, sound on/off and shoot mode. The arrays must keep this order.
						if (curButton.ID == myButton.SOUND_ON) {
							if (Button3[2].isPressed) {
								Button3[2].isPressed = false;
								JumpingNow.isSound = true;
								Pref.saveOption(getContext(), Pref.SOUND, true);
							}
							curButton = null;
						} else if (curButton.ID == myButton.SOUND_OFF) {
							if (Button3[1].isPressed) {
								Button3[1].isPressed = false;
								JumpingNow.isSound = false;
								Pref.saveOption(getContext(), Pref.SOUND, false);
							}
							curButton = null;
						} else if (curButton.ID == myButton.SHOT_ON) {
							if (Button3[4].isPressed) {
								Button3[4].isPressed = false;
								mActivity.isVShoot = true;
								Pref.saveOption(getContext(), Pref.SHOOT, true);
							}
							curButton = null;
						} else if (curButton.ID == myButton.SHOT_OFF) {
							if (Button3[3].isPressed) {
								Button3[3].isPressed = false;
								mActivity.isVShoot = false;
								Pref.saveOption(getContext(), Pref.SHOOT, false);
							}
							curButton = null;
						}
					}
				} else if (Page == 4) {
					for (int i = 0; i < Button4[state].length; ++i) {
						if (Button4[state][i].isContains(x, y)) {
							curButton = Button4[state][i];
							curButton.isPressed = true;
							invalidate();
							break;
						}
					}

					// touching outside the buttons while playing fires a bullet
					if (state == 0 && curButton == null) {
						ZiDan tempZ;
						tempZ = new ZiDan(mBall.x, mBall.y - 20);
						if (mActivity.isVShoot) {
							tempZ.setGoal(mBall.x, mBall.y - 400);
						} else {
							tempZ.setGoal(x, y - JumpingNow.SH - Scen.y);
						}
						zidanV.addElement(tempZ);
						Tools.Sound.PlaySound(10);
					}
				}
				break;
			}// down
			case MotionEvent.ACTION_UP: {
				// Acts only on a button pressed on ACTION_DOWN and not abandoned by ACTION_MOVE.
				if (curButton != null) {
					if (Page == 1) {
						curButton.isPressed = false;
						if (curButton.ID == myButton.PLAY) {
							// initGame must come before setPage(5), because page 5 draws the new
							// scene and ball.
							initGame();
							setPage(5);
						} else if (curButton.ID == myButton.SCORE) {
							mActivity.handler.sendEmptyMessage(toSCORE);
							setPage(2);
							// Preselects the LOCAL tab so the radio pair starts in a consistent
							// state.
							Button2[1].isPressed = true;
							Button2[2].isPressed = false;
						} else if (curButton.ID == myButton.OPTION) {
							mActivity.handler.sendEmptyMessage(toOPTION);
							setPage(3);
							// The two option radio pairs are set from the current sound and shoot
							// settings before the page shows.
							if (JumpingNow.isSound) {
								Button3[1].isPressed = true;
								Button3[2].isPressed = false;
							} else {
								Button3[1].isPressed = false;
								Button3[2].isPressed = true;
							}
							if (mActivity.isVShoot) {
								Button3[3].isPressed = true;
								Button3[4].isPressed = false;
							} else {
								Button3[3].isPressed = false;
								Button3[4].isPressed = true;
							}
						}
					} else if (Page == 2) {
						if (curButton.ID == myButton.BACKOFSCORE) {
							curButton.isPressed = false;
							mActivity.handler.sendEmptyMessage(0);
							setPage(1);

						}
					} else if (Page == 3) {
						if (curButton.ID == myButton.BACKOFOPTION) {
							curButton.isPressed = false;
							setPage(1);
						} else if (curButton.ID == myButton.RESET_SCORES) {
							curButton.isPressed = false;
							mActivity.handler.sendEmptyMessage(20);
						}
					} else if (Page == 4) {
						curButton.isPressed = false;

						if (state == 0) {
							if (curButton.ID == myButton.PAUSE) {
								// Pausing only changes state, and the render thread keeps running.
								state = 1;
							}
						} else if (state == 1) {
							if (curButton.ID == myButton.RESUME) {
								state = 0;
							} else if (curButton.ID == myButton.BACKOFPAUSE) {
								setPage(1);
								// Leaving a paused game stops the render thread and lowers the
								// stored time counter by one, the same as a game that ends on
								// time.
								isStop = true;
								int time = Pref.loadtime(getContext());
								--time;
								Pref.savetime(getContext(), time);
							}
						} else if (state == 2) {
							if (curButton.ID == myButton.AGAIN) {
								ScreenBuffer = null;
								// The current screen is captured, and the restart is deferred to
								// the fade animation on the activity's main view. Touch stays
								// blocked while that animation runs.
								ScreenBuffer = mActivity.snapScreen();
								mActivity.handler.sendEmptyMessage(5);

								Animation anim = AnimationUtils.loadAnimation(
										getContext(), R.anim.alpha_in_out);
								mActivity.main.startAnimation(anim);
								anim
										.setAnimationListener(new Animation.AnimationListener() {
											@Override
											public void onAnimationEnd(
													Animation animation) {
											}

											@Override
											public void onAnimationRepeat(
													Animation animation) {
												// The new game starts when the animation repeats
												// rather than when it ends. This requires
												// alpha_in_out to repeat at least once.
												initGame();
												setPage(5);
											}

											@Override
											public void onAnimationStart(
													Animation animation) {
											}
										});
							} else if (curButton.ID == myButton.SUBMIT) {
								mActivity.handler.sendEmptyMessage(7);
							} else if (curButton.ID == myButton.BACKOFOVER) {
								// The same message 5 sent by AGAIN is sent here before returning
								// to the menu.
								mActivity.handler.sendEmptyMessage(5);
								setPage(1);
							}
						}
					}
					invalidate();
				}
				break;
			}// up

			case MotionEvent.ACTION_MOVE: {

				// Sliding off the pressed button, as tested by isContains with 40, cancels the
				// press, so lifting the finger does nothing.
				if (curButton != null && !curButton.isContains(x, y, 40)) {
					curButton.isPressed = false;
					invalidate();
					curButton = null;
				}
				break;
			}// move

			}// switch
		}
		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}// onTouch



}
