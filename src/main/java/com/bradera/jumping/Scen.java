/*
 * Generates and draws the scrolling field of lines and props. The static y is the scroll offset
 * that lines and props add to their own negative world y when drawn, and LastLineY is the highest
 * line generated so far. Init fills one screen height with lines. Each paint call then sets the
 * difficulty level from y, runs buildLine to drop entries that fell off the bottom and add a new
 * band above LastLineY, and draws both lists. addLine counts every generated line and periodically
 * attaches or spawns a Prop.
 */
package com.bradera.jumping;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class Scen {
	static int LineW = 60;
    static float y;
	static float speed=2.0f;
	/**
	 * Vertical gap above the band's base for each of the six rows; row 5 sits 162 above it.
	 */
	final int[] LineDisY = { 24, 54, 84, 108, 138, 162 };	
	Paint paint;
	Vector<Line> lineV;
	// 存放我当前拥有的所有线
	Vector<Prop> propV;
	Vector<Integer>[] rowPos;
	// 各横行坐标点
	int LastLineY;// 用来标记最后一个行生成的位置
	int LineCount;
	final int edge=10;
	final int UPlimit=-JumpingNow.SH-10;
	/**
	 * Rows that may receive normal lines at each level; higher levels offer fewer rows, and
	 * Min/Max bound how many lines a band gets.
	 */
	final int[][] levelrow = { 
			new int[]{ 0, 1, 2, 3, 4, 5 },// 0
			new int[]{ 1, 2, 3, 5 },// 1
			new int[]{ 0, 2, 4, 5 },// 2
			new int[]{ 1, 2, 4, 5 },// 3
			new int[]{ 1, 3, 5 },// 4
			new int[]{ 3, 5 } // 5
	};
	final int Min[] = { 5, 4, 3, 2, 1, 1};
	final int Max[] = { 6, 5, 4, 3, 2, 2};
	float waterSpeed;
	public Scen() {
		 paint = new Paint();
		 lineV = new Vector<Line>();
		 propV = new Vector<Prop>();
		 rowPos=new Vector[6];
		 for(int i=0;i<rowPos.length;i++)
			 rowPos[i]=new Vector<Integer>();
	}

	public void release() {
		for (int i = 0; i < rowPos.length; i++)
			Tools.ReleaseV(rowPos[i]);
		Tools.ReleaseV(lineV);
		Tools.ReleaseV(propV);
	}

	public void Init() {level=0;
		LineCount = 0;
		lineV.removeAllElements();
		propV.removeAllElements();
		LastLineY = 0;
		y = 0;
		// Loops until the frontier LastLineY is at least one screen height above the view; the
		// first pass only places a centred starting line.
		while (lineV.size() == 0 ||LastLineY+y>-JumpingNow.SH) {//直到生成的line超出屏幕上方才结束
			if (lineV.size() == 0) {
				lineV.addElement(new Line(0, JumpingNow.SW / 2 - LineW / 2, -(int)(y + JumpingNow.SH/4)));
				addLine(null,0);
				LastLineY = -(int)(y + JumpingNow.SH/4);
			} else {
				int i;
				// 先生成横坐标数据方便指定line的拿取
				for (i = 0; i < rowPos.length; i++) {
					rowPos[i].removeAllElements();
					int pos = Tools.GetRandom(edge,10+LineW);
					while (pos <= JumpingNow.SW - edge - LineW) {
						rowPos[i].addElement(pos);
						pos += LineW + Tools.GetRandom(0,30);
					}
				}
	
				int lastY = LastLineY;
				int row,col,tempx,tempy;
				Line tempL;
				int count = Tools.GetRandom(Min[level], Max[level]);
				for (i = 0; i < count; i++) {
					row = Tools.GetRandom(0, levelrow[level].length - 1);
					row = levelrow[level][row];
					if(rowPos[row].size()==0)
						continue;
					col = Tools.GetRandom(0, rowPos[row].size() - 1);
					tempx = rowPos[row].elementAt(col);
					rowPos[row].removeElementAt(col);
					tempy = lastY - LineDisY[row];
					tempL = new Line(0, tempx, tempy);
					lineV.addElement(tempL);
					addLine(tempL,row);
					if (tempy < LastLineY)
						LastLineY = tempy;
				}
				count = Tools.GetRandom(1, 3);
				for (i = 0; i < count; i++) {
					row = Tools.GetRandom(0, levelrow[0].length - 1);
					row = levelrow[0][row];
					if(rowPos[row].size()==0)
						continue;
					tempy = lastY - LineDisY[row];
					if (tempy < LastLineY)
						continue;
					col = Tools.GetRandom(0, rowPos[row].size() - 1);
					tempx = rowPos[row].elementAt(col);
					rowPos[row].removeElementAt(col);
					lineV.addElement(new Line(1, tempx, tempy));
				}
			}
		}
	}

	public void paint(Canvas g) {
		 if(isAutoMove)MoveToGoal();
		if(y<2500){level=0;waterSpeed=1.5f;}else if(y<7000){level=1;waterSpeed=2f;}
		else if(y<12000){level=2;waterSpeed=2.5f;}else if(y<17000){level=3;waterSpeed=3;}
		else if(y<24000) {level=4;waterSpeed=3.5f;}else {level=5;waterSpeed=4;}
	
		buildLine();
		Line tempL;
		int i;
		// Walks from the newest, highest-generated line downward and stops at the first one more
		// than 165 below the scroll origin; lines above UPlimit are skipped but kept.
		for (i = lineV.size() - 1; i >= 0; i--) {
			tempL = lineV.elementAt(i);
			if (tempL.y + y > 165)
				break;
			if (tempL.y + y < UPlimit)// 超过最上面一点的不画
				continue;
			if (!tempL.paint(g)) {
				lineV.removeElementAt(i);
			}
		}// 先画line再画道具
		Prop tempP;
		for (i = propV.size() - 1; i >= 0; i--){
			tempP = propV.elementAt(i);
			if (tempP.y + y > 40&& tempP.state!=-1) {
				break;
			}
			else if (tempP.y + y < UPlimit){
				continue;
			}
			else if (!tempP.paint(g)) {
				propV.removeElementAt(i);
			}
		}
	}

	public void buildLine() {
		int i;
		// The i-- and i++ cancel, so i stays 0 and the head is removed repeatedly while it reports
		// isOut.
		for (i = 0; lineV.size() > 0&&lineV.elementAt(i).isOut();i--) {
			lineV.removeElementAt(i);
			i++;
		}
		for (i = 0; propV.size() > 0&&propV.elementAt(i).isOut();i--) {
			propV.removeElementAt(i);
			i++;
		}
		// Nothing is built while the frontier is already one screen height above the view.
		if (LastLineY + y <= -JumpingNow.SH)
			return;
		// 需要生成line
		// 先生成横坐标数据方便指定line的拿取
		for (i = 0; i < rowPos.length; i++) {
			rowPos[i].removeAllElements();
			// Each row gets slot x positions that start between edge and 10+LineW and step by
			// LineW plus a gap; for example, with SW 320, a start of 30 and zero gaps give 30, 90,
			// 150 and 210, because 270 passes 250.
			int pos = Tools.GetRandom(edge,10+LineW);
			while (pos <= JumpingNow.SW - edge - LineW) {
				rowPos[i].addElement(pos);
				pos += LineW + Tools.GetRandom(0,30);
			}
		}

		int lastY = LastLineY;
		int row,count,col,tempx,tempy;
		// In the last 200 of every 2200 units of scroll, moving type-2 lines are added; clearing
		// the row after each pick leaves at most one per row.
		if(y%2200>2000){
			count=levelrow[level].length;
			for(i=0;i<count;i++){
				row = Tools.GetRandom(0, levelrow[level].length - 1);
				row = levelrow[level][row];
				if(rowPos[row].size()==0)
					continue;
				col = Tools.GetRandom(0, rowPos[row].size() - 1);
				tempx = rowPos[row].elementAt(col);
				rowPos[row].removeAllElements();
				tempy = lastY - LineDisY[row];
				Line tempL = new Line(2, tempx, tempy);
				tempL.dir=Tools.GetRandom(Tools.DIR_LEFT, Tools.DIR_RIGHT);
				lineV.addElement(tempL);
				addLine(tempL,row);
				if (tempy < LastLineY)
					LastLineY = tempy;
			}
		}
		Line type11Line=null;
		count = Tools.GetRandom(Min[level], Max[level]);
		for (i = 0; i < count; i++) {
			row = Tools.GetRandom(0, levelrow[level].length - 1);
			row = levelrow[level][row];
			if(rowPos[row].size()==0)
				continue;
			col = Tools.GetRandom(0, rowPos[row].size() - 1);
			tempx = rowPos[row].elementAt(col);
			rowPos[row].removeElementAt(col);
			tempy = lastY - LineDisY[row];
			Line tempL = new Line(0, tempx, tempy);
			lineV.addElement(tempL);
			if(addLine(tempL,row))type11Line=tempL;
			if (tempy < LastLineY)
				LastLineY = tempy;
		}
		// Among the lines just added, removes those within 100 above and within LineW across from
		// the line that carries a type-11 prop.
		if(type11Line!=null){
			int size=lineV.size();
			for (i = 0; i <count; i++) {
				Line tempL=lineV.elementAt(size-1-i);
				if(tempL.y<type11Line.y&&tempL.y>type11Line.y-100&&tempL.x>type11Line.x-LineW&&tempL.x<type11Line.x+LineW)
					lineV.removeElementAt(size-1-i);
			}
		}
		count = Tools.GetRandom(0, 2);
		for (i = 0; i < count; i++) {
			row = Tools.GetRandom(0, levelrow[0].length - 1);
			row = levelrow[0][row];
			if(rowPos[row].size()==0)
				continue;
			tempy = lastY - LineDisY[row];
			// Type-1 lines are only placed at or below the current frontier, so they never raise
			// LastLineY.
			if (tempy < LastLineY)
				continue;
			col = Tools.GetRandom(0, rowPos[row].size() - 1);
			tempx = rowPos[row].elementAt(col);
			rowPos[row].removeElementAt(col);
			lineV.addElement(new Line(1, tempx, tempy));
		}
	}
	float GoalY;
	boolean isAutoMove;
	/**
	 * Steps y by speed toward GoalY and snaps to it once passed: from y 10 toward goal 13 at speed
	 * 2 it goes to 12, then 14 is clamped to 13 and auto move stops.
	 */
	public void MoveToGoal(){
		if(GoalY>y){
			y+=speed;
			if(GoalY<=y){
				 isAutoMove=false;
				 y=GoalY;}
		}
		else if(GoalY<y){
			y-=speed;
			if(GoalY>=y){
				 isAutoMove=false;
				 y=GoalY;}
		}
	}
	public void setGoal(float goal){
		GoalY=goal;
		isAutoMove=true;
	}
	public void clearGoal(){
		GoalY=y;
		isAutoMove=false;
	}
	 int level;
	public boolean addLine(Line line,int row) {
		LineCount++;
		boolean isType11=false;
		// No prop is created while the ball holds one, though LineCount still advances; the null
		// line that Init passes reaches neither branch because LineCount is then 1.
		if(MyCanvas.mBall.mProp!=null)return isType11;
		// This 30-cycle branch wins when both cycles match; for example, LineCount 119 gives
		// remainders 29 and 39 but only takes this branch.
		if(LineCount%30==29){
			 int temp=Tools.GetRandom(0, 7);
			 int type;
			 if(temp==0||temp==1){type= 0;}
			 else if(temp==2||temp==3){type= 1;}
			 else if(temp==4||temp==5){type= 2;}
			 else if(temp==6||temp==7){if(row<3){type= 11;isType11=true;}else{type= 0;}}
			 else type=12;
			Prop tempP = new Prop(type, line.x + line.width / 2,line.y);
			tempP.mLine=line;
			line.mProp=tempP;
			propV.addElement(tempP);   
		}
		else if(LineCount%40==39){
			 int temp=Tools.GetRandom(0, 5);
			 int type;
			 if(temp==0||temp==1){type= 21;}
			 else if(temp==2||temp==3){type= 22;}
			 else type=23;
			if(type==21){
			Prop tempP = new Prop(type, line.x + line.width / 2,line.y);
			tempP.mLine=line;
			line.mProp=tempP;
			propV.addElement(tempP); 	}
			else{
					// Types 22 and 23 float 20 above the line without being attached to it, and
					// they start in a random direction.
					Prop tempP = new Prop(type, line.x + line.width / 2,line.y-20);
					tempP.dir=Tools.GetRandom(Tools.DIR_LEFT, Tools.DIR_RIGHT);
					propV.addElement(tempP);
			}
			Tools.Sound.PlaySound(8);
		}
		
		return isType11;
	}
}
