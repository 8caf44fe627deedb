/*
 * Draws an integer as a row of equal-width frames cut from one number texture, one frame per entry
 * of the array Utils.getPoints_ returns for data. Both overloads compute the frame size and an
 * index offset from the split counts, shift the start x according to type and max, then draw left
 * to right. The second overload also pulls every frame after the first left by cw.
 */
package xixi.avg.add;

import android.graphics.Canvas;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/** 
 * 功能描述：用来画数字图像
 */

public class DataDraw{

	public final static int TYPE1=1;
	public final static int TYPE2=2;
	public final static int TYPE3=3;
	public final static int TYPE4=4;
	public final static int TYPE5=5;//x居中
	public final static int TYPE6=6;//x向左移动整个数字的宽度
	/**
	 * @param g
	 * @param x 起始x值
	 * @param y 起始y值
	 * @param data 数字
	 * @param psw 贴图横向的分割数
	 * @param psh 贴图纵向的分割数
	 * @param t 数字贴图
	 * @param max 最大的量
	 * @param type 类别
	 */
	public static void drawData(Canvas g,float x,float y,int data,int psw
			,int psh,TextTureSp t,int max,int type) {
		int point[]=Utils.getPoints_(data);
		int len=point.length;
		// A split count of zero becomes 1 so the frame-size divisions below cannot divide by zero.
		if(psw==0)psw=1;
		if(psh==0)psh=1;
		
		int offset=0;
		psw=Math.abs(psw);
		// With more than 10 columns the extra columns lead the sheet, so every index is shifted
		// past them: psw = 12 gives offset 2, and entry 0 draws frame 2.
		if(psw>10){
			offset=psw-10;
		}
		// Frame width is the texture width over the column count, in integer division: tw = 240
		// and psw = 12 give 20.
		int Linew=t.tw/(psw);
		int Lineh=t.th/(psh);
		switch(type){
		case TYPE1:
			// With fewer entries than max, the row is centred in max slots: max = 5, len = 3,
			// Linew = 20 moves x right by 20.
			if(len<max){
				x+=((max-len)*Linew)/2;
			}
			break;
		case TYPE2:
			if(len>max){
				x-=((len-max)*Linew)/2;
			}
			break;
		case TYPE3:
			if(len<max){
				x+=((max-len)*Linew)/2;
			}
			if(len>max){
				x-=((len-max)*Linew)/2;
			}
			break;
		case TYPE5:
			// Centres the row on x: 4 entries of width 20 start 40 to the left.
			x-=len*Linew/2;
			break;
		case TYPE6:
			x-=len*Linew;
			break;
		}
		// TYPE4, and any type without a case, leaves x as given.
		for(int i=0;i<point.length;i++){
			t.brushDraw(g, x+i*Linew, y, Linew, Lineh, 0, point[i]+offset, false,false,null);
		}
	}
	/**
	 * 同上,除第一个数字外其余数字向左偏移cw
	 */
	public static void drawData(Canvas g,float x,float y,int data,int psw
			,int psh,TextTureSp t,int max,int type,int cw){
		int point[]=Utils.getPoints_(data);
		int len=point.length;
		if(psw==0)psw=1;
		if(psh==0)psh=1;
		int Linew=t.tw/(psw);
		int Lineh=t.th/(psh);
		int offset=0;
		if(psw>10){
			offset=psw-10;
		}
		switch(type){
		case TYPE1:
			if(len<max){
				x+=((max-len)*Linew)/2;
			}
			break;
		case TYPE2:
			if(len>max){
				x-=((len-max)*Linew)/2;
			}
			break;
		case TYPE3:
			if(len<max){
				x+=((max-len)*Linew)/2;
			}
			if(len>max){
				x-=((len-max)*Linew)/2;
			}
			break;
		case TYPE5:
			x-=len*Linew/2;
			break;
		case TYPE6:
			x-=len*Linew;
			break;
		}
		for(int i=0;i<point.length;i++){
			// The first frame stays at x; each later one is drawn cw further left.
			if(i!=0)t.brushDraw(g, x+i*Linew-cw, y, Linew, Lineh, 0, point[i]+offset, false,false,null);
			else t.brushDraw(g, x+i*Linew, y, Linew, Lineh, 0, point[i]+offset, false,false,null);
		}
	}
}
