package leaderboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the game's online leaderboard server, which is not rebuilt here.
 * It keeps what is submitted in memory while the app runs and ranks it, best first.
 */
public final class Leaderboard {

	public static final class Entry {
		public final String name;
		public final long score;

		Entry(String name, long score) {
			this.name = name;
			this.score = score;
		}
	}

	private static final List<Entry> entries = new ArrayList<Entry>();

	private Leaderboard() {
	}

	public static synchronized void submit(String name, long score) {
		entries.add(new Entry(name, score));
	}

	public static synchronized List<Entry> ranking() {
		List<Entry> r = new ArrayList<Entry>(entries);
		Collections.sort(r, new Comparator<Entry>() {
			public int compare(Entry a, Entry b) {
				return Long.compare(b.score, a.score);
			}
		});
		return r;
	}
}
