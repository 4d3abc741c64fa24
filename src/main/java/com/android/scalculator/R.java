package com.android.scalculator;

public final class R {
	/**
	 * 属性
	 * 
	 */
	public static final class attr {
	}

	/**
	 * 颜色
	 * 
	 * Colors 区域是用来存放一些color
	 * 
	 */
	public static final class color {
		public static final int azure = 0x7f040009;
		public static final int beige = 0x7f040006;
		public static final int black = 0x7f040005;
		public static final int blue = 0x7f040001;
		public static final int burlywood = 0x7f04000a;
		public static final int darkgrey = 0x7f04000b;
		public static final int ivory = 0x7f040008;
		public static final int pink = 0x7f040002;
		public static final int purple = 0x7f040003;
		public static final int red = 0x7f040004;
		public static final int sliver = 0x7f040007;
		public static final int turquoise = 0x7f04000c;
		public static final int white = 0x7f040000;
	}

	/**
	 * 图片，用来存储 drawable
	 * 
	 * Drawables 区域用来存储 drawable 图片
	 * 
	 */
	public static final class drawable {
		public static final int calback = 0x7f020000;
		public static final int icon = 0x7f020001;
	}

	public static final class id {

		/**
		 * ID
		 * 
		 * buttons 区域存放layout中的button
		 * 
		 */

		public static final int button_0 = 0x7f060028;
		public static final int button_1 = 0x7f06001f;
		public static final int button_2 = 0x7f060020;
		public static final int button_3 = 0x7f060021;
		public static final int button_4 = 0x7f060016;
		public static final int button_5 = 0x7f060017;
		public static final int button_6 = 0x7f060018;
		public static final int button_7 = 0x7f06000d;
		public static final int button_8 = 0x7f06000e;
		public static final int button_9 = 0x7f06000f;
		public static final int button_PI = 0x7f060027;
		public static final int button_acos = 0x7f06001d;
		public static final int button_asin = 0x7f060014;
		public static final int button_atan = 0x7f060026;
		public static final int button_back = 0x7f060004;
		public static final int button_baifen = 0x7f06001a;
		public static final int button_c = 0x7f060006;
		public static final int button_ce = 0x7f060005;
		public static final int button_change = 0x7f060008;
		public static final int button_cheng = 0x7f060019;
		public static final int button_chu = 0x7f060010;
		public static final int button_cos = 0x7f06001c;
		public static final int button_daoshu = 0x7f060023;
		public static final int button_dian = 0x7f06002a;
		public static final int button_e = 0x7f06001e;
		public static final int button_equal = 0x7f06002c;
		public static final int button_jia = 0x7f06002b;
		public static final int button_jian = 0x7f060022;
		public static final int button_jj = 0x7f060029;
		public static final int button_link = 0x7f060003;
		public static final int button_ln = 0x7f060015;
		public static final int button_log = 0x7f06000c;
		public static final int button_n = 0x7f06000a;
		public static final int button_over = 0x7f060002;
		public static final int button_pf = 0x7f060007;
		public static final int button_sin = 0x7f060013;
		public static final int button_sqrt = 0x7f060011;
		public static final int button_tan = 0x7f060025;
		public static final int button_xy = 0x7f06000b;

		/**
		 * LinearLayout
		 * 
		 * Layouts 区域存放 LinearLayout
		 * 
		 */

		public static final int linearLayout0 = 0x7f060001;
		public static final int linearLayout1 = 0x7f060009;
		public static final int linearLayout2 = 0x7f060012;
		public static final int linearLayout3 = 0x7f06001b;
		public static final int linearLayout4 = 0x7f060024;
		public static final int text = 0x7f060000;
	}

	/**
	 * LAYOUT AND VIEWS
	 * 
	 * Layouts存放在layout文件中
	 * 
	 */

	public static final class layout {
		public static final int main = 0x7f030000;
		public static final int main1 = 0x7f030001;
		public static final int main2 = 0x7f030002;
		public static final int main3 = 0x7f030003;
	}

	/**
	 * 字符串，用来存储 strings 变量
	 * 
	 * Strings 区域用来存储 strings 变量
	 * 
	 */

	public static final class string {
		public static final int app_name = 0x7f050001;
		public static final int hello = 0x7f050000;
	}

}
