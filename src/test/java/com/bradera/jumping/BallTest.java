/*
 * Checks, through frames that MyCanvas draws, how the ball lands on lines and takes props. Each
 * test builds a scene of only the given lines, which are 60 wide, places the ball still above them
 * and counts frames.
 */
package com.bradera.jumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The ball as MyCanvas.DataRun moves it over Scen's lines and props. */
public class BallTest extends GameCase {
	@Before
	public void game() {
		play();
	}

	@Test
	public void ballBouncesOffTheLineItFallsOnto() {
		// Ball 60 above the line, at x 160 within its 130..190 span.
		Line l = lines(new Line(0, 130, -100))[0];
		Ball b = ball(160, -160);
		frames(10);
		assertSame(l, b.curLine);
		float low = b.y;
		frames(5);
		// Being more than 50 above its lowest point shows the bounce sent it upward.
		assertTrue(b.y < low - 50);
	}

	@Test
	public void springAndLeapLaunchHigherThanABounce() {
		Line[] ls = lines(new Line(0, 20, -100), new Line(0, 130, -100));
		Prop leap = prop(0, ls[0]);
		Prop spring = prop(11, ls[1]);
		Ball b = ball(160, -160);
		frames(9);
		assertSame(spring, b.mProp);
		// A spring landing doubles the bounce, and the leap below gives 1.5 times it.
		assertEquals(-2 * b.speedYMax, b.speedY, 0);
		ball(50, -160);
		frames(8);
		assertSame(leap, b.mProp);
		assertEquals(-1.5f * b.speedYMax, b.speedY, 0);
		assertFalse(canvas.mScen.propV.contains(leap));
	}

	@Test
	public void rocketClimbsUntilItsTimeRunsOut() {
		Line l = lines(new Line(0, 130, -100))[0];
		Prop rocket = prop(1, l);
		Ball b = ball(160, -160);
		frames(8);
		assertSame(rocket, b.mProp);
		assertNull(l.mProp);
		// The rocket holds speedY at -speedYMax while its count lasts; 230 frames later it is gone
		// and gravity makes speedY positive.
		frames(150);
		assertEquals(-b.speedYMax, b.speedY, 0);
		frames(80);
		assertNull(b.mProp);
		assertTrue(b.speedY > 0);
	}

	@Test
	public void hurtBallFallsThroughLinesUntilItRecovers() {
		// The enemy sits between the ball and the upper line, so a hurt ball must fall past the
		// upper line to the lower one at 400.
		Line[] ls = lines(new Line(0, 130, 400), new Line(0, 130, -100));
		prop(21, 160, -130);
		Ball b = ball(160, -200);
		boolean hurt = false;
		for (int i = 0; i < 60 && b.curLine != ls[0]; i++) {
			frames(1);
			hurt |= b.isHurt();
		}
		assertTrue(hurt);
		assertSame(ls[0], b.curLine);
	}

	@Test
	public void shieldDestroysEnemiesAbove() {
		Line l = lines(new Line(0, 130, -100))[0];
		Prop shield = prop(2, l);
		Prop enemy = prop(21, 160, -250);
		Ball b = ball(160, -100);
		frames(10);
		assertSame(shield, b.mProp);
		// -1 is the state these tests expect of a destroyed enemy.
		assertEquals(-1, enemy.state);
	}
}
