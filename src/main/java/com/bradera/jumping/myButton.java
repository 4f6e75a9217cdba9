package com.bradera.jumping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 *此类是用来控制按钮的。
 *
 */
public class myButton {

	int x,y;
	Bitmap bmp;
	final static int PLAY = 1;
	final static int SCORE = 2;
	final static int OPTION = 3;
	final static int BACKOFSCORE = 4;
	final static int BACKOFOPTION = 5;
	final static int PAUSE = 6;
	final static int BACKOFGAME = 7;
	final static int RESUME = 8;
	final static int AGAIN = 9;
	final static int SUBMIT = 10;
	final static int BACKOFOVER = 11;
	final static int GLOBAL = 12;
	final static int LOCAL = 13;
	final static int SOUND_ON = 14;
	final static int SOUND_OFF = 15;
	final static int SHOT_ON = 16;
	final static int SHOT_OFF = 17;
	final static int RESET_SCORES = 18;
	final static int BACKOFPAUSE = 19;
	
	Rect clickRect;
	
	int ID;
	boolean isPressed;

	/**
	 * 按钮
	 * @param id
	 * @param px	左上角X
	 * @param py	左上角Y
	 * @param w		矩形框的宽度
	 * @param h		矩形框的高度
	 * @param img	按钮图片
	 */
	public myButton(int id,int px,int py,int w,int h,Bitmap img){
		ID = id;
		// The image is centred in the click rect: w 100 and image width 60 give x = px + 20.
		x = (w / 2) + px - (img.getWidth() / 2);
		y = (h / 2) + py - (img.getHeight() / 2);
		bmp = img;
		clickRect = new Rect(px,py,(px+w),(py+h));
	}
	
	
	/**
	 * 画按钮
	 * @param g 画板
	 */
	public void paint(Canvas g){
		// The image is drawn only while pressed; the released look must come from the background.
		if(isPressed){
			g.drawBitmap(bmp, MyCanvas.OX + x, MyCanvas.OY + y, null);	
		}
	}
	
	/**
	 * 判断坐标是否在按钮的范围
	 * @param px	目标的X坐标
	 * @param py	目标的Y坐标
	 * @return 结果
	 */
	public boolean isContains(int px,int py){
		// clickRect is stored without the canvas offset, so OX/OY are added on every test. Right
		// and bottom edges are exclusive.
		Rect temp = new Rect(clickRect.left + MyCanvas.OX,clickRect.top + MyCanvas.OY,
				clickRect.right + MyCanvas.OX,clickRect.bottom + MyCanvas.OY);
		return temp.contains(px, py);
	}
	/**
	 * 判断坐标是否在按钮的范围
	 * @param px	目标的X坐标
	 * @param py	目标的Y坐标
	 * @param more	范围向四周扩大的值
	 * @return 结果
	 */
	public boolean isContains(int px,int py,int more){
		// more widens every side, so the hit area grows by 2*more in each direction.
		Rect temp = new Rect(
				clickRect.left + MyCanvas.OX - more,clickRect.top + MyCanvas.OY - more,
				clickRect.right + MyCanvas.OX + more,clickRect.bottom + MyCanvas.OY + more);
		return temp.contains(px, py);
	}
	
	
	

}
