/*
 * Wraps a SoundPool on the music stream together with the system music volume. The constructor
 * sets that volume to 6 and loads ten raw clips. PlaySound plays a sample id only while
 * JumpingNow.isSound is set, StopSound stops the stream it last started, and release frees the
 * pool.
 */
package com.bradera.jumping;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 这个是用来播放声音效果的类
 */
public class SoundClass {

	AudioManager mAudioManager;
	int max;
	int id;
	public float volume;

	SoundClass(Context context){
		mAudioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
		max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = 6;
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
				(int)volume,AudioManager.FLAG_ALLOW_RINGER_MODES);

		soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC, 0);		
		
		 
 		// The ids that load returns are discarded, so the ids given to PlaySound must be the ones
 		// the pool assigns in this load order.
 		soundPool.load(context, R.raw.bengbeng, 1);
 		soundPool.load(context, R.raw.enemydead, 1);
 		soundPool.load(context, R.raw.harm, 1);
 		soundPool.load(context, R.raw.huojian, 1);
 		soundPool.load(context, R.raw.luoxianjiang, 1);
 		soundPool.load(context, R.raw.tanhuang, 1);
 		soundPool.load(context, R.raw.toline, 1);
 		soundPool.load(context, R.raw.warnning, 1);
 		soundPool.load(context, R.raw.zheduan, 1);
 		soundPool.load(context, R.raw.zidan, 1);
 		
		

		
	}

	public void PlaySound(int ID){
		if(JumpingNow.isSound){
			// Both channels play at 0.25, with priority 1, no loop and normal rate; each play
			// overwrites id, so StopSound can stop only the latest stream.
			id = soundPool.play(ID, 0.25f,0.25f,1,0,1);
		}		
	}
	
	public void StopSound(){
		soundPool.stop(id);
	}
	
	public void release(){
		if(soundPool!=null){
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * 初始音量是6，然后控制在0到最大音量之间
	 * @param increase 音量变换
	 */
	public void setDecibel(int increase){
		// With max 15 and volume 14, an increase of 3 gives 17, which is clamped to 15; the float
		// is truncated to int when applied.
		volume += increase;
		if(volume > max){
			volume = max;
		}else if(volume < 0){
			volume = 0;
		}		 		
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)volume,AudioManager.FLAG_SHOW_UI);
	}

	
	private SoundPool soundPool;

}
