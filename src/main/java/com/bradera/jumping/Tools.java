package com.bradera.jumping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

/**
 * 这里存放的是各种的工具（单件）。
 * 
 */
public class Tools {

	static final Tools self = new Tools();
	static Random ran1 = new Random();
	
	private Tools(){}

	/**
	 * 随机数发生器
	 * @param xiao 下限
	 * @param da 上限
	 * @return 随机数
	 */
	public static final int GetRandom(int xiao,int da){
		//包含xiao和da
		int x = ran1.nextInt()%(da - xiao + 1);
		// The remainder lies in -(n-1)..n-1 with n = da - xiao + 1, so flipping its sign keeps
		// both ends reachable. GetRandom(3,5): x in -2..2, result 3..5.
		if(x>=0)return x + xiao;
		else{return -x + xiao;}
	}
	
	static SoundClass Sound;

	/**
	 * 调用系统的获取图片进图片的方法
	 * @param  _context:设置_context句柄
	 * @param id:图片的ID
	 * @return Bitmap类型的数据
	 */
	static Bitmap loadPNG(Context _context,int id){
		InputStream is =  _context.getResources().openRawResource(id);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		Bitmap bmp = BitmapFactory.decodeStream(is, null, opts);
		try {
			is.close();
		} catch (IOException e) {
		}
		return bmp;
	}
	 
	
	/**
	 * A null vector is ignored.
	 */
	static void ReleaseV(Vector<?> v){
		if(v != null)v.removeAllElements();
	}
	
	static int NO  = -1;	
	static int DIR_UP = 20;
	static int DIR_DOWN = -20;
	static int DIR_LEFT = 0;
	static int DIR_RIGHT = 1;

	
	/**
	 * 比较碰撞的公式<p>公式大概就是这个样子<p>(Line[y2] - Line[y1]) / (Line[x2] - Line[x1]) =
	 * (Coll[y] - Line[y1]) / (Coll[temp] - Line[x1]), 这里的coll[temp]假设的就是碰撞的位置，
	 * 然后依据碰撞的位置来判断是否会碰撞到。
	 * @param Line 直线的坐标
	 * @param Coll 碰撞块的坐标
	 * @return 检查是否有相交的地方
	 * @note 这个函数会在最后return一个新的数组边长度为2的两位数；<br>
	 * new float[]{temp,Coll[2]},temp是X轴的坐标，Coll[2]为Y轴的坐标
	 */
	static float[] CollLineSeg(float[] Line,int[] Coll){
		if(Coll == null)return null;

		// Line is {x1,y1,x2,y2} with y1 <= y2, and Coll is {left,right,y}. The block's y must lie
		// within the segment's y span.
		if((Coll[2] >= Line[1])&&(Coll[2] <= Line[3])){
			
			// A horizontal segment never reports a hit, which also avoids dividing by zero.
			if((Line[1] != Line[3])){
				// Line {0,0,10,10}, Coll {4,6,5}: temp = 5*10/10 + 0 = 5, which lies in 4..6, so
				// {5,5} is returned.
				float temp  = ((Coll[2] - Line[1] ) * (Line[2]-Line[0]) / (Line[3]-Line[1]) ) + Line[0];

				if((temp >= Coll[0]) && ((temp <= Coll[1]))){
					return (new float[]{temp,Coll[2]});																			
				}
			}


			}
		
		return null;
	}


}
