/*
 * Checks platforms in a running game: a moving line walks toward the screen edge, turns and
 * carries its prop, and a breaking line lets the ball through. It is shown broken for a few
 * frames, then dropped from the scene.
 */
package com.bradera.jumping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Platforms, painted by Scen and landed on in MyCanvas.DataRun. */
public class LineTest extends GameCase {
	@Before
	public void game() {
		play();
	}

	@Test
	public void movingLineCarriesItsPropAndTurnsAtTheEdge() {
		Line moving = lines(new Line(0, 20, -50), new Line(2, 250, -100))[1];
		moving.dir = Tools.DIR_RIGHT;
		Prop spring = prop(11, moving);
		ball(50, -50);
		frames(5);
		// Moving 2 a frame, 250 reaches 260, which is SW 320 less the width 60, and turns left.
		assertEquals(260, moving.x);
		assertEquals(Tools.DIR_LEFT, moving.dir);
		frames(3);
		// Three frames left at 2 from 260 gives 254; the prop moved the same +10 and -6, from 280
		// to 284.
		assertArrayEquals(new int[] { 254, 314, -100 }, moving.data);
		assertEquals(284, spring.x);
		assertEquals(269, spring.rect.left);
		assertEquals(269, spring.data[0]);
	}

	@Test
	public void brokenLineLetsTheBallThroughAndIsDropped() {
		Line weak = lines(new Line(1, 130, -100))[0];
		Ball b = ball(160, -160);
		frames(9);
		assertNull(weak.data);
		assertTrue(b.y > -100 && b.speedY > 0);
		frames(4);
		assertTrue(canvas.mScen.lineV.contains(weak));
		frames(1);
		// A broken line shows for 5 frames, so it is still listed four frames on and gone after
		// the fifth.
		assertFalse(canvas.mScen.lineV.contains(weak));
	}
}
