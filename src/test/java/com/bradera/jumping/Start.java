package com.bradera.jumping;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test (mvn test leaves it out): Robolectric stands in for the phone.
 * It launches JumpingNow as Android would, draws its screen into target/screen.png and
 * says which page shows. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		JumpingNow app = Robolectric.buildActivity(JumpingNow.class).setup().get();
		Bitmap screen = Bitmap.createBitmap(JumpingNow.SW, JumpingNow.SH, Bitmap.Config.ARGB_8888);
		app.main.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String[] pages = { "", "main menu", "scores", "options", "game", "countdown" };
		System.out.println("JumpingNow started " + JumpingNow.SW + "x" + JumpingNow.SH + ": page "
				+ app.mCanvas.Page + " (" + pages[app.mCanvas.Page] + ")"
				+ (Pref.isNull(app) ? ", asking the player's name" : "") + "; screen in target/screen.png");
	}
}
