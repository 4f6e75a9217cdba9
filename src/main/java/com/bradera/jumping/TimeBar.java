/*
 * Draws a countdown bar in which the inner bitmap is clipped to time pixels wide. Each paint call
 * advances a state set by setState: 1 fades in over ten frames, 2 shrinks time by one per frame, 3
 * fades out and returns to 0, which draws nothing.
 */
package com.bradera.jumping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 一个漂亮的渐变时间条计时器
 *
 */
public class TimeBar {
	int state;
	int time;
	int x,y;
	int timeMax;
	Paint paint;
	Bitmap[] img;
	int Count;
	//[0]是外部装饰，[1]是内部装饰

	public TimeBar(Bitmap[] bmp,int max,int px,int py){
		x = px;
		y = py;
		timeMax = max;
		img = bmp;
		setState(0);
		paint = new Paint();		
	}

	public void paint(Canvas g){
		if(state == 0){

		}else if(state == 1){
			Count ++;
			// Alpha climbs 25 per frame and reaches 250 at Count 10, where state 2 takes over with
			// full-opacity drawing.
			paint.setAlpha(Count * 25);
			if(Count == 10){
				setState(2);
			}

			g.save();
			// The clip is 20 pixels high, so only the left time pixels of the inner bitmap show.
			g.clipRect(x,y,(x+time),(y + 20));

			g.drawBitmap(img[1],x,y,paint);
			g.restore();
			g.drawBitmap(img[0],x,y,paint);

		}else if(state == 2){
			if(time>0)time--;

			g.save();
			g.clipRect(x,y,(x+time),(y + 20));
			g.drawBitmap(img[1],x,y,null);	
			g.restore();
			g.drawBitmap(img[0],x,y,null);	
			 

		}else if(state == 3){
			Count ++;
			paint.setAlpha(255-(Count * 25));
			if(Count == 10){
				setState(0);
			}
	
			g.save();
			g.clipRect(x,y,(x+time),(y + 20));
			g.drawBitmap(img[1],x,y,paint);	
			g.restore();
			g.drawBitmap(img[0],x,y,paint);	
		}
	}

	public void setState(int s){
		Count = 0;
		state = s;
		if(state == 1){
			time = timeMax;
		}else if(state == 0){
			// -1 marks the hidden bar; a fade-in reloads timeMax.
			time = -1;
		}
	}
}
