/*
 * Models a bullet moving in a straight line, 30 units per frame, toward the point given to
 * setGoal. Paint moves the bullet, draws it, and returns false once it leaves the screen.
 */
package com.bradera.jumping;

import android.graphics.Canvas;

//子弹
public class ZiDan{

	float[] speed;	//速度矢量
	float x;
	float y;
	float speedMax;
	float[] disToGoal;	//子弹距离目标的数量
	float ToGoalDis;	//离子弹的距离

	public ZiDan(float px ,float py){
		speed = new float[]{0,0};
		disToGoal = new float[]{0,0};
		x= px;
		y= py;
		speedMax = 30;
	}

	/**
	 * 绘制子弹
	 * @param g 画板
	 * @return 子弹是否仍在屏幕内
	 */
	public boolean Paint(Canvas g){
		x += speed[0];
		y += speed[1];
		
		if((x<0) || (x>JumpingNow.SW) || 
				(JumpingNow.SH + Scen.y + y<0) || (Scen.y + y>0))return false;

		g.drawBitmap(MyCanvas.bulletBmp,x-5,JumpingNow.SH+Scen.y+y-5,null);
		return true;
	}

	/**
	 * 锁定目标
	 * @param 目标的绝对坐标
	 */
	public void setGoal(float px,float py){
		disToGoal[0] = px-x;
		disToGoal[1] = py-y;
		ToGoalDis = (float)Math.sqrt(
				disToGoal[0] * disToGoal[0] + disToGoal[1] * disToGoal[1]);

		// Scales the unit direction by speedMax: a target offset of (30,40) gives a distance of 50
		// and a speed of (18,24).
		speed[1] = speedMax * disToGoal[1] / ToGoalDis;
		speed[0] = speedMax * disToGoal[0] / ToGoalDis;
	}



}
