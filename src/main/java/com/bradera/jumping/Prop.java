/*
 * Models a pickup or hazard placed on a line. The constructor picks its image set and timing
 * fields by type. paint is called each frame to move it, draw it relative to the shared Scen.y
 * scroll, and report whether it still exists. disappear switches it into a blinking countdown,
 * after which paint returns false so the owner drops it.
 */
package com.bradera.jumping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Prop {
	int type;
	int x,y;
	int time;
	int state;
	float speed;
	int dir;
	int Count;
	Bitmap[] img;
	Rect rect;
	int[] data;
	int width,height;
	Line mLine;
	public Prop(int tp,int px,int py){
		x=px;
		y=py+3;
		type=tp;
		if(type==0){time=30;img=MyCanvas.propImg[0];}
		else if(type==1){time=200;img=MyCanvas.propImg[1];}
		else if(type==2){time=50;y-=2;img=MyCanvas.propImg[2];}
		else if(type==11){time=20;data=new int[]{x-15,x+15,y-10};img=MyCanvas.propImg[3];}
		else if(type==21){time=20;img=MyCanvas.propImg[4];data=new int[]{-4,-3,-2,-1,0,1,2,3,4};}
		else if(type==22){time=20;img=MyCanvas.propImg[5];speed=3f;}
		else if(type==23){time=20;img=MyCanvas.propImg[6];speed=2f;Count=10;}
		width=img[0].getWidth();
		height=img[0].getHeight();
		// The hit box is centred on x with its bottom edge at y, which is the line's y shifted
		// down by 3.
		rect=new Rect(x-width/2, y-height,x+width/2, y);
	}
	public boolean paint(Canvas g) {
		if(type==23){
			if(state!=-1){
			    // Ten steps at speed 2 in each direction give a 20-pixel patrol before turning.
			    if(dir==Tools.DIR_LEFT){
			    	x-=speed;
			    	Count--;if(Count==0){Count=10;dir=Tools.DIR_RIGHT;}}
			    else if(dir==Tools.DIR_RIGHT){
			    	x+=speed;
			    	Count--;if(Count==0){Count=10;dir=Tools.DIR_LEFT;}}
				rect.left=x-width/2;
				rect.right=x+width/2;
			}
		}
		else if(type==22){
			if(dir==Tools.DIR_LEFT){
				x-=speed;
				// Clamps to the edge and reverses, so type 22 bounces across the full screen
				// width.
				if(x-width/2<=0){
					x=width/2;
					dir=Tools.DIR_RIGHT;
				}
			}
			else if(dir==Tools.DIR_RIGHT){
				x+=speed;
				if(x+width/2>=JumpingNow.SW){
					x=JumpingNow.SW-width/2;
					dir=Tools.DIR_LEFT;
				}
			}
			rect.left=x-width/2;
			rect.right=x+width/2;
		}
		else if(type==21){
			if(state!=-1){
			    // Adds the next bob offset from data; the nine values -4..4 sum to zero, so every
			    // nine frames y returns to its start.
			    y+=data[Count];
			    Count++;
			    if(Count>=data.length)Count=0;
			    rect.top=y-height;
			    rect.bottom=y;
			}
		}
		if(state==-1){
			Count--;
			// After disappear, Count runs from 9 down to 0, so the image shows only on even counts
			// and blinks for ten frames.
			if(Count%2!=1)
			g.drawBitmap(img[0], x - width / 2, JumpingNow.SH+Scen.y + y - height, null);
			if(Count==0)return false;
		}
		else
			g.drawBitmap(img[0], x - width / 2, JumpingNow.SH+Scen.y + y - height, null);
		return true;	
	}

	public boolean isOut() {
		// Treated as gone once it sits more than 3000 below the scroll origin; Scen then removes
		// it from the front of its list.
		if(Scen.y+y>3000)
		    return true;
		return false;
	}
	public void disappear() {
		state=-1;
		Count=10;
	}
}
