/*
 * Holds one score entry: a player name and its score.
 */
package com.bradera.jumping;

class people {

	long score;
	String name;

	public people(long s,String n){
		score = s;
		name = n;
	}
}
