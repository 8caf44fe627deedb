/*
 * Holds fixed per-level tables for seven skills (range, attack, skill-point cost, cooldown, state
 * codes and durations), with three entries for levels 1 to 3. Lookup methods turn a skill type or
 * a state code into table values. Some type numbers read tables with a different number, so type 4
 * uses the magic6 tables and type 5 the magic4 tables. getAtk and getMagic clamp the level, while
 * getMagicPoint and getMagicEffct use it directly as an index. getOffPBF, getAtk and getMagic
 * return one shared static object that the next call overwrites, so callers must copy it if they
 * keep it.
 */
package xixi.avg.data;

import android.graphics.Point;
import android.graphics.RectF;

/** 
 * 功能描述：技能的基本数据 
 */

public class MagicBaseData {

	/**
	 * Only entries 0 and 1 of magic5RangeW and magic4RangeH are scaled: magic4RangeH becomes 280
	 * and 320, with 400 at level 3.
	 */
	public static final float magic5Sacle[]={0.7f,0.9f,1.0f};
	/**"x range"*/
	public static final int magic1RangeW[]={250,250,250};
	public static final int magic2RangeW[]={200,200,200};
	public static final int magic3RangeW[]={200,200,200};
	public static final int magic4RangeW[]={400,400,400};
	public static final int magic5RangeW[]={(int)(250*magic5Sacle[0]),(int)(250*magic5Sacle[1]),250};
	public static final int magic6RangeW[]={160,260,360};
	public static final int magic7RangeW[]={300,300,300};
	/**"y range"*/
	public static final int magic1RangeH[]={200,200,200};
	public static final int magic2RangeH[]={200,200,200};
	public static final int magic3RangeH[]={150,150,150};
	public static final int magic4RangeH[]={(int)(400*magic5Sacle[0]),(int)(400*magic5Sacle[1]),400};
	public static final int magic5RangeH[]={250,250,250};
	public static final int magic6RangeH[]={110,190,280};
	public static final int magic7RangeH[]={300,300,300};
	
	//--技能的基本攻击力（对应等级有三个攻击力）
	public static final int magic1Atk[]={100,350,550};
	public static final int magic2Atk[]={15,20,25};
	public static final int magic3Atk[]={90,100,110};
	public static final int magic4Atk[]={30,40,50};
	public static final int magic5Atk[]={130,140,150};
	public static final int magic6Atk[]={3,4,5};
	public static final int magic7Atk[]={150,160,170};
	//--技能消耗的技能点数
	public static final int magic1Skill[]={0,5,10};
	public static final int magic2Skill[]={1,5,10};
	public static final int magic3Skill[]={3,10,20};
	public static final int magic4Skill[]={1,5,10};
	public static final int magic5Skill[]={3,10,20};
	public static final int magic6Skill[]={5,20,20};
	public static final int magic7Skill[]={5,20,20};
	//常用的一些技能数据
	public static final int magic1Cd[]={12,9,7};
	public static final int magic2Cd[]={15,14,13};
	public static final int magic3Cd[]={10,7,5};
	public static final int magic4Cd[]={25,30,30};
	public static final int magic5Cd[]={10,7,5};
	public static final int magic6Cd[]={10,7,5};
	public static final int magic7Cd[]={10,7,5};
	/**
	 * Each state code sits at its level index. Codes 20 to 22 are read by getBfTime and getLoseBF,
	 * codes 23 to 25 by getBfTime and getAtkUpSC, and codes 5 to 7 by getBfTime.
	 */
	public static final int magic2ErState[]={20,21,22};
	public static final int magic4ErState[]={23,24,25};
	public static final int magic6ErState[]={5,6,7};
	/**技能效果展示的时间*/
	public static final int magic2ShowTime[]={5,7,8};
	public static final int magic4ShowTime[]={15,20,30};
	/**技能6释放所加的攻击力*/
	private static final int magic6AtkAdd[]={30,80,150};
	/**根据npc类型获取偏移点*/
	public static Point getOffPBF(int npcName) {
		// Set first so that ids 0, below 0 or above 16 also get (50, 48), the same as id 1.
		getPoint.set(50, 48);
		switch (npcName) {
		case 1:
			getPoint.set(50, 48);
			break;
		case 2:
			getPoint.set(47, 40);
			break;
		case 3:
			getPoint.set(54, 20);
			break;
		case 4:
			getPoint.set(32, 33);
			break;
		case 5:
			getPoint.set(53, 27);
			break;
		case 6:
			getPoint.set(54, 44);
			break;
		case 7:
			getPoint.set(32, 37);
			break;
		case 8:
			getPoint.set(50, 40);
			break;
		case 9:
			getPoint.set(46, 55);
			break;
		case 10:
			getPoint.set(54, 18);
			break;
		case 11:
			getPoint.set(34, 41);
			break;
		case 12:
			getPoint.set(20, 32);
			break;
		case 13:
			getPoint.set(24, 24);
			break;
		case 14:
			getPoint.set(39, 26);
			break;
		case 15:
			getPoint.set(38, 27);
			break;
		case 16:
			getPoint.set(41, 9);
			break;
		default:
			break;
		}
		return getPoint;
	}
	/**bf的时间*/
	public static float getBfTime(int state)
	{
		float time=0;
		switch(state)
		{
		case 20:
			time=magic2ShowTime[0];
			break;
		case 21:
			time=magic2ShowTime[1];
			break;	
		case 22:
			time=magic2ShowTime[2];
			break;
		case 23:
			time=magic4ShowTime[0];
			break;
		case 24:
			time=magic4ShowTime[1];
			break;
		case 25:
			time=magic4ShowTime[2];
			break;	
		// States 5 to 7 take their duration from magic6Atk, giving 3, 4 and 5.
		case 5:
			time=magic6Atk[0];
			break;
		case 6:
			time=magic6Atk[1];
			break;
		case 7:
			time=magic6Atk[2];
			break;
		case 8:
			time=1.5f;
			break;
		default:break;
		}
		return time;
	}
	/**
	 * 根据bf状态获取失血率
	 */
	public static int getLoseBF(int state)
	{
		int lose=0;
		switch(state)
		{
		case 20:
			lose=magic2Atk[0];
			break;
		case 21:
			lose=magic2Atk[1];
			break;	
		case 22:
			lose=magic2Atk[2];
			break;
		default:break;
		}
		return lose;
	}
	/**
	 * A single shared Point; each getOffPBF call overwrites the values an earlier caller received.
	 */
	private static Point getPoint=new Point();
	/**根据类型和等级获取基本攻击力*/
	public static TdAtkData getAtk(int type,int lv) {
		// Levels 1 to 3 use index 0 to 2; a level outside them is clamped.
		lv--;
		if(lv<=0)lv=0;
		if(lv>=2)lv=2;
		// A type with no case leaves atkData as the previous call set it, so unknown types return
		// stale values.
		switch (type) {
		case 1:
			atkData.set(4, magic1Atk[lv],0,0,false);
			break;
		case 2:
			atkData.set(4, 0,0,magic2ErState[lv],false);
			break;
		case 3:
			atkData.set(4, magic3Atk[lv],0,0,false);
			break;
		case 4:
			atkData.set(4, magic6AtkAdd[lv],0,
					magic6ErState[lv],false);
			break;
		case 5:
			atkData.set(0, 0, 0, 0,false);
			break;
		case 6:
			atkData.set(4, magic5Atk[lv], 0, 0,false);
			break;
		case 7:
			atkData.set(4, magic7Atk[lv], 0, 0,false);
			break;
		}
		return atkData;
	}
	private static TdAtkData atkData=new TdAtkData();
	/**根据id和等级获得矩形的范围*/
	public static RectF getMagic(int type,int lv,float atkX,float atkY) {
		// Cleared first so that an unknown type returns an empty rectangle at the origin.
		rect.set(0,0,0,0);
		lv--;
		if(lv<=0)lv=0;
		if(lv>=2)lv=2;
		switch (type) {
		case 1:
			setRectC(rect, atkX, atkY, magic1RangeW[lv], magic1RangeH[lv]);
			break;
		case 2:
			setRectC(rect, atkX, atkY, magic2RangeW[lv], magic2RangeH[lv]);
			break;
		case 3:
			setRectC(rect, atkX, atkY, magic3RangeW[lv], magic3RangeH[lv]);
			break;
		// Type 4 uses the magic6 ranges and type 5 the magic4 ranges, matching the mapping in
		// getAtk.
		case 4:
			setRectC(rect, atkX, atkY, magic6RangeW[lv], magic6RangeH[lv]);
			break;
		case 5:
			setRectC(rect, atkX, atkY, magic4RangeW[lv], magic4RangeH[lv]);
			break;
		case 6:
			setRectC(rect, atkX, atkY, magic5RangeW[lv], magic5RangeH[lv]);
			break;
		case 7:
			setRectC(rect, atkX, atkY, magic7RangeW[lv], magic7RangeH[lv]);
			break;
		}
		return rect;
	}
	private static RectF rect=new RectF(0,0,0,0);
	/**获取技能四释放后的攻击力的增加*/
	public static int getAtkUpSC(int state) {
		int add = 0;
		switch (state) {
		case 23:
			add = magic4Atk[0];
			break;
		case 24:
			add = magic4Atk[1];
			break;
		case 25:
			add = magic4Atk[2];
			break;
		}
		return add;
	}
	/**
	 * Clamps the level like getAtk and returns state code 23, 24 or 25, the codes getAtkUpSC and
	 * getBfTime accept: lv 0 or 1 gives 23, and lv 3 or above gives 25.
	 */
	public static int getLvState(int lv) {
		lv--;
		if (lv <= 0)
			lv = 0;
		if (lv >= 2)
			lv = 2;
		int state = 0;
		switch (lv) {
		case 0:
			state = 23;
			break;
		case 1:
			state = 24;
			break;
		case 2:
			state = 25;
			break;
		default:
			break;
		}
		return state;
	}
	/**
	 * 重新设置一个矩形中点和大小
	 * @param rect
	 * @param cX
	 * @param cY
	 * @param w
	 * @param h
	 */
	private static void setRectC(RectF rect,float cX,float cY,int w,int h) {
		// Half the size uses integer division, so an odd width such as 175 gives fx = cX - 87 and
		// a right edge at cX + 88.
		float fx=cX-w/2;
		float fy=cY-h/2;
		rect.set(fx, fy, fx+w, fy+h);
	}
	/**根据类别和等级获取消耗的技能点数*/
	public static int getMagicPoint(int type,int lv) {
		// lv is used unclamped as an index and must be 0 to 2, or the lookup throws
		// ArrayIndexOutOfBoundsException. An unknown type returns 0.
		int point = 0;
		switch (type) {
		case 1:
			point = magic1Skill[lv];
			break;
		case 2:
			point = magic2Skill[lv];
			break;
		case 3:
			point = magic3Skill[lv];
			break;
		case 4:
			point = magic6Skill[lv];
			break;
		case 5:
			point = magic4Skill[lv];
			break;
		case 6:
			point = magic5Skill[lv];
			break;
		case 7:
			point = magic7Skill[lv];
			break;
		}
		return point;
	}
	/**
     * 根据类别和等级获得其效果值,目前有7个技能
     * @param type
     * @param lv 0,1,2
     * @return -1 则为非法输入
     */
	public static int getMagicEffct(int type,int lv) {
		// As in getMagicPoint, lv indexes directly (0 to 2), and the types map to the same tables
		// (4 to magic6, 5 to magic4, 6 to magic5).
		int effect = -1;
		switch (type) {
		case 1:
			effect = magic1Atk[lv];
			break;
		case 2:
			effect = magic2Atk[lv];
			break;
		case 3:
			effect = magic3Atk[lv];
			break;
		case 4:
			effect = magic6Atk[lv];
			break;
		case 5:
			effect = magic4Atk[lv];
			break;
		case 6:
			effect = magic5Atk[lv];
			break;
		case 7:
			effect = magic7Atk[lv];
			break;
		}
		return effect;
	}
}
