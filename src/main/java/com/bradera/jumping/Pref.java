/*
 * Stores the player's name, a play time and boolean options in one private SharedPreferences file,
 * and every save commits synchronously. Whether the name key is present is what marks the store as
 * set up.
 */
package com.bradera.jumping;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
     static final String  PREFNAME="DATA_PREF";//偏好设置名称
     static final String NAME="name";
     static final String PLAYTIME="time";
     static final String SOUND="sound";
     static final String SHOOT="shoot";
	 /**
	  * Returns true until saveName has stored a name, and returns true again after Clear.
	  */
	 static boolean isNull(Context c)
	 {
		 return !c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE).contains(NAME);
	 } 
	 static void savetime(Context c, int t) {
		 SharedPreferences settings = c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE);
		 SharedPreferences.Editor PE = settings.edit();
		 PE.putInt(PLAYTIME, t);
		 PE.commit();
	 }
	 /**
	  * Returns 5 when no time has been saved.
	  */
	 static int loadtime(Context c) {
		 SharedPreferences settings = c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE);
		 return settings.getInt(PLAYTIME, 5);
	 }
	 static void saveName(Context c,String n) {
		 SharedPreferences settings = c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE);
		 SharedPreferences.Editor PE = settings.edit();
		 PE.putString(NAME, n);
		 PE.commit();
	 }
	 static void saveOption(Context c,String key,boolean zhi) {
		 SharedPreferences settings = c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE);
		 SharedPreferences.Editor PE = settings.edit();
		 PE.putBoolean(key, zhi);
		 PE.commit();
	 }
	 /**
	  * Returns "xxx" when no name has been saved.
	  */
	 static String loadName(Context c) {
		 SharedPreferences settings = c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE);
		 return settings.getString(NAME, "xxx");
	 }
	 /**
	  * Only a key that is the same reference as the SOUND constant defaults to true when unset;
	  * any other key, SHOOT included, defaults to false.
	  */
	 static boolean loadOption(Context c,String key) {
		 SharedPreferences settings = c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE);
		 if(key==SOUND)
		 return settings.getBoolean(key, true);
		 else return settings.getBoolean(key, false);
	  }
     /**
      * Removes every key at once, so isNull reports true afterwards.
      */
     static void Clear(Context c) {   	
    	 SharedPreferences settings = c.getSharedPreferences(PREFNAME,Context.MODE_PRIVATE);
    	 SharedPreferences.Editor PE = settings.edit();
    	 PE.clear();
    	 PE.commit();
     }
}
