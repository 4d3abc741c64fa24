/*
 * Runs a landscape, full-screen scientific calculator whose one click handler drives a state
 * machine kept in fields. Digit keys build the typed number in calvalue. Binary operator keys fold
 * any pending operation into the running total oldsave and record a new operation code in
 * flagvalue, and = applies that code to the first operand and the display. Unary keys compute at
 * once, leave their result in oldvalue and set newflag so = reads it as the second operand. Guard
 * flags, re-armed by huifu, stop an operator from applying twice in a row, and pd trims
 * floating-point noise from computed results.
 */
package com.android.scalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.youmi.android.appoffers.AppOffersManager;

/**
 * Acts as its own click listener for every key; all calculation state lives in instance fields
 * shared by onClick, the angle toggle listener and pd.
 */
public class Scalculator extends Activity implements View.OnClickListener {
	/**
	 * Configures the window, shows the one-button notice dialog and starts the offers library. It
	 * then inflates the layout that fits the screen height and registers this activity as click
	 * listener on each key.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why the window is
		// configured before any layout is chosen.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
		// ===================================================	
		new AlertDialog.Builder(this).setTitle("说明").setMessage("按钮ON-OFF，运行软件默认为OFF状态，此时三角函数计算的数值为角度值，开启ON状态时三角函数计算为弧度值！\n\n\n---------》By示例作者～《----------")		       
				 .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
					     // Nothing to do here: the positive button of an AlertDialog dismisses it
					     // on its own.
					     public void onClick(DialogInterface dialog, int which)
					     {
					     }
				 })
				.show();
		//广告
		AppOffersManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET",false) ;
	    // 获取屏幕高度值，按高度选择布局
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int screenHeight = dm.heightPixels; 
	    // Picks one of four layouts by pixel height, e.g. a height of 320 gets main1 and anything
	    // above 480 gets main3. Every layout must define all the ids looked up below, or
	    // findViewById returns null and setOnClickListener throws.
	    if (screenHeight <= 240) { 
	    	super.setContentView(R.layout.main); 
	    	}
	    else if (screenHeight <= 320) { 
	    	super.setContentView(R.layout.main1); 
	    }
	    else if (screenHeight <= 480) { 
	    	super.setContentView(R.layout.main2); 
	    }
	    else { 
	    	super.setContentView(R.layout.main3);    	
	    }				

		
		// 页面布局控件定义
		View button_link = findViewById(R.id.button_link);
		// Each key routes to onClick, which switches on the view id; these locals are not kept
		// after onCreate.
		button_link.setOnClickListener(this);
		View button_0 = findViewById(R.id.button_0);
		button_0.setOnClickListener(this);
		View button_1 = findViewById(R.id.button_1);
		button_1.setOnClickListener(this);
		View button_2 = findViewById(R.id.button_2);
		button_2.setOnClickListener(this);
		View button_3 = findViewById(R.id.button_3);
		button_3.setOnClickListener(this);
		View button_4 = findViewById(R.id.button_4);
		button_4.setOnClickListener(this);
		View button_5 = findViewById(R.id.button_5);
		button_5.setOnClickListener(this);
		View button_6 = findViewById(R.id.button_6);
		button_6.setOnClickListener(this);
		View button_7 = findViewById(R.id.button_7);
		button_7.setOnClickListener(this);
		View button_8 = findViewById(R.id.button_8);
		button_8.setOnClickListener(this);
		View button_9 = findViewById(R.id.button_9);
		button_9.setOnClickListener(this);
		View button_jj = findViewById(R.id.button_jj);
		button_jj.setOnClickListener(this);
		View button_jia = findViewById(R.id.button_jia);
		button_jia.setOnClickListener(this);
		View button_jian = findViewById(R.id.button_jian);
		button_jian.setOnClickListener(this);
		View button_cheng = findViewById(R.id.button_cheng);
		button_cheng.setOnClickListener(this);
		View button_chu = findViewById(R.id.button_chu);
		button_chu.setOnClickListener(this);
		View button_pf = findViewById(R.id.button_pf);
		button_pf.setOnClickListener(this);		
		View button_equal = findViewById(R.id.button_equal);
		button_equal.setOnClickListener(this);
		View button_dian = findViewById(R.id.button_dian);
		button_dian.setOnClickListener(this);
		View button_c = findViewById(R.id.button_c);
		button_c.setOnClickListener(this);
		View button_ce = findViewById(R.id.button_ce);
		button_ce.setOnClickListener(this);
		View button_sqrt = findViewById(R.id.button_sqrt);
		button_sqrt.setOnClickListener(this);
		View button_daoshu = findViewById(R.id.button_daoshu);
		button_daoshu.setOnClickListener(this);
		View button_baifen = findViewById(R.id.button_baifen);
		button_baifen.setOnClickListener(this);
		View button_back = findViewById(R.id.button_back);
		button_back.setOnClickListener(this);
		View button_over = findViewById(R.id.button_over);
		button_over.setOnClickListener(this);
		View button_tan = findViewById(R.id.button_tan);
		button_tan.setOnClickListener(this);
		View button_atan = findViewById(R.id.button_atan);
		button_atan.setOnClickListener(this);
		View button_cos = findViewById(R.id.button_cos);
		button_cos.setOnClickListener(this);
		View button_acos = findViewById(R.id.button_acos);
		button_acos.setOnClickListener(this);
		View button_sin = findViewById(R.id.button_sin);
		button_sin.setOnClickListener(this);
		View button_asin = findViewById(R.id.button_asin);
		button_asin.setOnClickListener(this);
		View button_PI = findViewById(R.id.button_PI);
		button_PI.setOnClickListener(this);
		View button_e = findViewById(R.id.button_e);
		button_e.setOnClickListener(this);
		View button_log = findViewById(R.id.button_log);
		button_log.setOnClickListener(this);
		View button_ln = findViewById(R.id.button_ln);
		button_ln.setOnClickListener(this);
		View button_n = findViewById(R.id.button_n);
		button_n.setOnClickListener(this);
		View button_xy = findViewById(R.id.button_xy);
		button_xy.setOnClickListener(this);

		// 角度和弧度切换
		toggleButton = findViewById(R.id.button_change);    
		// The toggle selects the angle unit for the trig keys through flagpi and also converts the
		// number on display, so a value shown in one unit keeps its meaning in the other.
		toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override 
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{    
					// An error message on the display is left as it is; a number is converted.
					// Switching on converts the shown degrees to radians (180 becomes
					// 3.14159...); switching off converts back.
					TextView text = findViewById(R.id.text);	
					String strings = text.getText().toString();
					double stringsvalue = "error".equalsIgnoreCase(strings) ? Double.NaN : Double.parseDouble(strings);
					// 设置按钮是否选中
					toggleButton.setChecked(isChecked);
					if (isChecked == true) 
					{
						flagpi = 1;
						stringsvalue = (stringsvalue/180) * Math.PI;
						}
					else {
							flagpi = 0;
							stringsvalue = (stringsvalue/Math.PI) * 180;
							}
	
					// pd trims conversion noise before display, e.g. 180 degrees becomes
					// 3.141592653589793 and converting back gives 180.
					strings = String.valueOf(stringsvalue);
					strings = pd(strings);
					if (!Double.isNaN(stringsvalue))
						text.setText(strings);	
			   }});
		}
		
	/**
	 * Held as a field so the anonymous listener can reach it; it is null until onCreate looks it
	 * up.
	 */
	private ToggleButton toggleButton = null;	
	// 定义计算变量
	String calvalue = "0"; // 屏幕数值
	/**
	 * First operand and, after any result, that result as text; unary keys read it when no number
	 * has been typed since.
	 */
	String oldvalue = "0"; // 第一个值
	/**
	 * Second operand for =; it survives =, so a repeated = reuses it.
	 */
	String newvalue = "0"; // 第二个值
	/**
	 * 1 makes the trig keys work in radians, 0 in degrees; only the toggle changes it.
	 */
	int flagpi = 0;
	/**
	 * Pending operation code: 1 add, 2 subtract, 3 multiply, 4 divide, 5 x·10^y, 6 x^y.
	 */
	int flagvalue;
	/**
	 * Unary keys set 7 (trig, log) or 8 (percent), for pd; operator keys and C set it back to 0.
	 * Kept apart from flagvalue so the pending operation survives a unary key.
	 */
	int flagunary = 0;
	/**
	 * Last computed value; = leaves it unchanged when no operation is pending.
	 */
	double result = 0;
	/**
	 * oldvaluex and newvaluex are scratch doubles parsed from the strings for each computation.
	 */
	double oldvaluex = 0; // 第一个值
	double newvaluex = 0; // 第二个值
	/**
	 * Running total while operators are chained; C and = set it to "0", which operator keys and =
	 * treat as no running total yet.
	 */
	String oldsave = "0"; //上次计算的值	
	double oldsavex = 0; //上次计算的值	
	/**
	 * 1 means a unary key or constant has just put a result on the display that = should take as
	 * second operand; operator keys, C and = clear it.
	 */
	int newflag = 0;
	// 标识符
	int flagjia = 1;
	/**
	 * flagjia, flagjian, flagchu, flagcheng and flagxy each drop to 0 when their own key is
	 * pressed, so pressing it again does not apply the operation twice. flagfh drops to 0 after
	 * any operator evaluates, blocking another evaluation until huifu. flagce lets CE act once
	 * between resets.
	 */
	int flagjian = 1;
	int flagchu = 1;
	int flagcheng = 1;
	int flagexp = 1;
	int flagxy = 1;
	int flagce = 1;
	int flagfh = 1;
	// 定义方法,为方便两次运算
	public void onClick(View v) {
		TextView text = findViewById(R.id.text);
		// A lone "0" or "Infinity" in the typed value is cleared before dispatch, so the next
		// digit replaces it: typing 0 then 7 gives "7", not "07". "0." has two characters and
		// survives.
		if ( calvalue != "" ){
			if (Double.parseDouble(calvalue) == 0 && calvalue.length() == 1  || calvalue =="Infinity")
				calvalue = "";
			}
		switch (v.getId()) {
		case R.id.button_over:
			// Ends the whole process at once rather than finishing the activity.
			System.exit(0);
			break;
		case R.id.button_link:		
			// Opens the offers screen of the library initialised in onCreate.
			AppOffersManager.showAppOffers(this);
			break;	
		case R.id.button_back: //退格	
			// Deleting the last remaining character, or leaving no number (a lone "-", a cut
			// exponent), gives "0" rather than text that cannot be parsed.
			if (calvalue != "" ){
				int len = calvalue.length();
				if (len == 1 || !calvalue.substring(0, len - 1).matches(".*[0-9.]"))
					calvalue = "0";
				else	
					calvalue = calvalue.substring(0, len - 1);
				text.setText( calvalue );
			    }
			break;	
		case R.id.button_ce:  // CE
			// Discards only the number being typed; the pending operator and running total stay,
			// so 5 + 3 CE 4 = gives 9. It works once until a digit or unary key calls huifu.
			if (flagce == 1) {
				newvalue = "0";
				calvalue = "";
				text.setText("0");
				flagce = 0;
				}
			break;
		case R.id.button_c:  // C
			// Resets every operand, the pending operation and all guards, so the next key starts a
			// new calculation; flagpi is kept, so the angle unit survives.
			calvalue = "";
			oldvalue = "0";
			newvalue = "0";
			result = 0;
			flagvalue = 0; // 运算游标清零
			flagunary = 0;
			text.setText("0");
			oldsave = "0";
			newflag = 0;
			huifu();
			break;
		case R.id.button_pf:  // x^2
			// Squares the typed number if there is one, otherwise the last result in oldvalue;
			// typed 1.1 gives 1.2100000000000002, which pd shows as 1.21.
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			oldvaluex =Math.pow(oldvaluex , 2);
			calvalue = String.valueOf(oldvaluex);
			calvalue = pd(calvalue);	
			text.setText(calvalue);
			// The squared value becomes the operand for whatever comes next, and newflag makes =
			// read it from the display as second operand.
			oldvalue = calvalue;	
			calvalue = "";
			newflag = 1;
			huifu();
			break;
		case R.id.button_n:  // n!
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			double oldvaluexx = Double.parseDouble(oldvalue);	
			// Any "." in the operand rejects the factorial, so 2.5 shows ERROR while 5 gives 120. So
			// do a negative operand, NaN and a fraction shown with an exponent, such as 1E-5.
			if (oldvalue.indexOf(".",0) >= 0 || oldvaluexx % 1 != 0 || oldvaluexx < 0){
				text.setText("ERROR");
				}
			else {
				// Works in doubles: 10! shows as 3628800, from 11! on the result stays in E
				// notation such as 3.99168E7, and 171! and above give Infinity.
				calvalue = String.valueOf(factorial(oldvaluexx));
				calvalue = pd(calvalue);	
				text.setText(calvalue);
				oldvalue = calvalue;
				}
			calvalue = "";
			newflag = 1;
			huifu();
			break;
		case R.id.button_xy:  // x^y
			// If allowed, this first settles any pending operation. With 2 + 3 then x^y, the + is
			// applied to the running total 2 and the typed 3, making 5 the new running total and
			// base. The first operator of a chain only stores its operand.
			if (flagxy == 1 && flagfh == 1) {	
					if (calvalue != "" )
						oldvalue = text.getText().toString();
					if (oldsave == "0")
						result = Double.parseDouble(oldvalue);
					else {
						oldsavex = Double.parseDouble(oldsave);
						oldvaluex = Double.parseDouble(oldvalue);
						switch (flagvalue) {
						case 1:
							result = oldsavex + oldvaluex;
							break;
						case 2:
							result = oldsavex - oldvaluex;
							break;
						case 3:
							result = oldsavex * oldvaluex;
							break;
						case 4:
							result = oldsavex / oldvaluex;
							break;
						case 5:
							result = oldsavex * Math.pow(10, oldvaluex) ;
							break;
						case 6:
							result = Math.pow(oldsavex , oldvaluex);
							break;
						}	}
					// The total is trimmed by pd before it is stored, so later steps compute from
					// the shown digits.
					oldsave = String.valueOf(result);
					oldsave = pd(oldsave);	
					text.setText(oldsave);
					oldvalue = oldsave;
					// "0" is cleared by the check at the top of onClick, so the next digit starts
					// a new number instead of appending to the total.
					calvalue = "0";	
					newflag = 0;
					flagfh = 0;
				}
			// These run even when a guard blocked evaluation, so pressing + then x^y simply
			// replaces the pending operation.
			flagvalue = 6; // x^y 游标
			flagunary = 0;
			flagjia = 1;
			flagjian = 1;
			flagchu = 1;
			flagcheng = 1;
			flagexp = 1;
			flagxy = 0;
			break;
		case R.id.button_log:  // log
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// Base-10 logarithm by change of base; 0 gives -Infinity and a negative operand NaN,
			// which pd passes through unchanged to the display.
			oldvaluex = Math.log(oldvaluex)/Math.log(10);
			calvalue = String.valueOf(oldvaluex);
			oldvalue = calvalue;	
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			// Set only after this pd call, so it affects later pd calls, such as the one in =.
			flagunary = 7; 
			calvalue = "";
			newflag = 1;
			huifu();
			break;
		// Digits append to the typed number and re-arm every operator through huifu; calvalue is
		// read back from the display so both stay equal.
		case R.id.button_7:
			text.setText(calvalue + "7");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_8:
			text.setText(calvalue + "8");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_9:
			text.setText(calvalue + "9");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_chu:  // 除
			// Same settle-then-record steps as x^y, recording division as code 4.
			if (flagchu == 1 && flagfh == 1) {	
					if (calvalue != "" )
						oldvalue = text.getText().toString();
					if (oldsave == "0")
						result = Double.parseDouble(oldvalue);
					else {
						oldsavex = Double.parseDouble(oldsave);
						oldvaluex = Double.parseDouble(oldvalue);
						switch (flagvalue) {
						case 1:
							result = oldsavex + oldvaluex;
							break;
						case 2:
							result = oldsavex - oldvaluex;
							break;
						case 3:
							result = oldsavex * oldvaluex;
							break;
						case 4:
							result = oldsavex / oldvaluex;
							break;
						case 5:
							result = oldsavex * Math.pow(10, oldvaluex) ;
							break;
						case 6:
							result = Math.pow(oldsavex , oldvaluex);
							break;
						}	}
					oldsave = String.valueOf(result);
					oldsave = pd(oldsave);	
					text.setText(oldsave);
					oldvalue = oldsave;
					calvalue = "0";	
					newflag = 0;
					flagfh = 0;
				}
			flagvalue = 4; // 除法游标
			flagunary = 0;
			flagjia = 1;
			flagjian = 1;
			flagchu = 0;
			flagcheng = 1;
			flagexp = 1;
			flagxy = 1;
			break;
		case R.id.button_sqrt:  // sqrt
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);		
			// A negative operand shows "error" and leaves oldvalue as it was; = and the angle
			// toggle both leave that text alone. 2 gives 1.4142135623730951, which no snap in pd
			// changes.
			if (oldvaluex >= 0){
				oldvaluex = Math.sqrt(oldvaluex);
				calvalue = String.valueOf(oldvaluex);
				oldvalue = calvalue;	
				}
			else
				calvalue = "error";
			if (!"error".equals(calvalue))
				calvalue = pd(calvalue);			
			text.setText(calvalue);
			calvalue = "";
			newflag = 1;		
			huifu();
			break;
		case R.id.button_sin:  // sin
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// In degree mode the operand is first converted to radians. sin 180 gives about
			// 1.2E-16, which pd shows as 0 because flagunary is 7, and sin 30 gives
			// 0.49999999999999994, which pd shows as 0.5.
			if (flagpi == 1)
				oldvaluex =Math.sin(oldvaluex);
			else				
				oldvaluex =Math.sin(oldvaluex/180 * Math.PI);
			calvalue = String.valueOf(oldvaluex);
			flagunary = 7; 
			// oldvalue keeps the untrimmed result while the display shows pd's trimmed form, so the
			// next key that works on it uses full precision.
			oldvalue = calvalue;	
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			calvalue = "";
			newflag = 1;
			huifu();
			break;
		case R.id.button_asin:  // asin
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// asin returns radians in [-pi/2, pi/2] and is converted to degrees in degree mode, so
			// asin 0.5 gives 30 up to rounding; operands outside [-1, 1] give NaN.
			oldvaluex =Math.asin(oldvaluex);
			if (flagpi == 0)
				oldvaluex = (oldvaluex / Math.PI)* 180;
			calvalue = String.valueOf(oldvaluex);
			oldvalue = calvalue;	
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			flagunary = 7; 
			calvalue = "";
			newflag = 1;
			huifu();			
			break;	
		case R.id.button_ln:  // ln
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// Natural logarithm, divided by Math.log(Math.E); same edge cases as log.
			oldvaluex = Math.log(oldvaluex)/Math.log(Math.E);
			calvalue = String.valueOf(oldvaluex);
			oldvalue = calvalue;	
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			flagunary = 7; 
			calvalue = "";
			newflag = 1;
			huifu();
			break;
		case R.id.button_4:
			text.setText(calvalue + "4");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_5:
			text.setText(calvalue + "5");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_6:
			text.setText(calvalue + "6");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_cheng:  // 乘
			// Same steps as x^y, recording multiplication as code 3.
			if (flagcheng == 1 && flagfh == 1) {
					if (calvalue != "" )
						oldvalue = text.getText().toString();
					if (oldsave == "0")
						result = Double.parseDouble(oldvalue);
					else {
						oldsavex = Double.parseDouble(oldsave);
						oldvaluex = Double.parseDouble(oldvalue);
						switch (flagvalue) {
						case 1:
							result = oldsavex + oldvaluex;
							break;
						case 2:
							result = oldsavex - oldvaluex;
							break;
						case 3:
							result = oldsavex * oldvaluex;
							break;
						case 4:
							result = oldsavex / oldvaluex;
							break;
						case 5:
							result = oldsavex * Math.pow(10, oldvaluex) ;
							break;
						case 6:
							result = Math.pow(oldsavex , oldvaluex);
							break;
						}	}
					oldsave = String.valueOf(result);
					oldsave = pd(oldsave);	
					text.setText(oldsave);
					oldvalue = oldsave;
					calvalue = "0";	
					newflag = 0;
					flagfh = 0;
				}
			flagvalue = 3;
			flagunary = 0;
			flagjia = 1;
			flagjian = 1;
			flagchu = 1;
			flagcheng = 0;
			flagexp = 1;
			flagxy = 1;
			break;
		case R.id.button_baifen:  // %
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// Divides the operand by 100 at once, so 50 shows 0.5; it takes no base from a pending
			// operation.
			oldvaluex = oldvaluex/100;
			calvalue = String.valueOf(oldvaluex);
			oldvalue = calvalue;			
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			calvalue = "";
			// Set after pd has run, so it only affects later pd calls, where any value but 7 keeps
			// tiny values from being zeroed.
			flagunary = 8;
			newflag = 1;
			huifu();
			break;
		case R.id.button_cos:  // cos
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// Same conversion as sin; cos 90 in degrees gives about 6.1E-17, shown as 0.
			if (flagpi == 1)
				oldvaluex =Math.cos(oldvaluex);
			else				
				oldvaluex =Math.cos(oldvaluex/180 * Math.PI);
			calvalue = String.valueOf(oldvaluex);
			flagunary = 7; 
			oldvalue = calvalue;	
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			calvalue = "";
			newflag = 1;
			huifu();
			break;	
		case R.id.button_acos:  // acos
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// acos returns radians in [0, pi], converted to degrees unless in radian mode.
			oldvaluex =Math.acos(oldvaluex);
			if (flagpi == 0)
				oldvaluex = (oldvaluex / Math.PI)* 180;
			calvalue = String.valueOf(oldvaluex);
			flagunary = 7; 
			oldvalue = calvalue;	
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			calvalue = "";
			newflag = 1;
			huifu();			
			break;	
		case R.id.button_e:  // e=2.718281828459045
			// Constants replace any typed number and act like a unary result: newflag makes = use
			// them as second operand, and the cleared calvalue makes the next digit start over.
			oldvaluex = Math.E;
			calvalue = String.valueOf(oldvaluex);
			oldvalue = calvalue;			
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			newflag = 1;
			calvalue = "";
			huifu();
			break;
		case R.id.button_1:
			text.setText(calvalue + "1");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_2:
			text.setText(calvalue + "2");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_3:
			text.setText(calvalue + "3");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_jian:  // 减
			// Same steps as x^y, recording subtraction as code 2.
			if (flagjian == 1 && flagfh == 1) {
					if (calvalue != "" )
						oldvalue = text.getText().toString();
					if (oldsave == "0")
						result = Double.parseDouble(oldvalue);
					else {
						oldsavex = Double.parseDouble(oldsave);
						oldvaluex = Double.parseDouble(oldvalue);
						switch (flagvalue) {
						case 1:
							result = oldsavex + oldvaluex;
							break;
						case 2:
							result = oldsavex - oldvaluex;
							break;
						case 3:
							result = oldsavex * oldvaluex;
							break;
						case 4:
							result = oldsavex / oldvaluex;
							break;
						case 5:
							result = oldsavex * Math.pow(10, oldvaluex) ;
							break;
						case 6:
							result = Math.pow(oldsavex , oldvaluex);
							break;
						}	}
					oldsave = String.valueOf(result);
					oldsave = pd(oldsave);	
					text.setText(oldsave);
					oldvalue = oldsave;
					calvalue = "0";	
					newflag = 0;
					flagfh = 0;
					}
			flagvalue = 2;
			flagunary = 0;
			flagjia = 1;
			flagjian = 0;
			flagchu = 1;
			flagcheng = 1;
			flagexp = 1;
			flagxy = 1;
			break;
		case R.id.button_daoshu:  // 取倒
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// Reciprocal: 4 gives 0.25, while 0 shows "error" instead of dividing.
			if (oldvaluex != 0){
				oldvaluex = 1/oldvaluex;
				calvalue = String.valueOf(oldvaluex);
				oldvalue = calvalue;	
				}
			else
				calvalue = "error";
			if (!"error".equals(calvalue))
				calvalue = pd(calvalue);	
			text.setText(calvalue);
			calvalue = "";
			newflag = 1;
			huifu();
			break;
		case R.id.button_tan:  // tan
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// In degrees, tan 90 gives a huge finite number, about 1.6E16, not an error, because
			// pi/2 is not exact in a double.
			if (flagpi == 1)
				oldvaluex =Math.tan(oldvaluex);
			else				
				oldvaluex =Math.tan(oldvaluex/180 * Math.PI);
			calvalue = String.valueOf(oldvaluex);
			flagunary = 7; 
			oldvalue = calvalue;
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			calvalue = "";
			newflag = 1;
			huifu();
			break;
		case R.id.button_atan:  // atan
			if (calvalue != "" )
				oldvalue = text.getText().toString();	
			oldvaluex = Double.parseDouble(oldvalue);	
			// atan returns radians in (-pi/2, pi/2), converted to degrees in degree mode, so atan
			// 1 gives 45 up to rounding.
			oldvaluex =Math.atan(oldvaluex);
			if (flagpi == 0)
				oldvaluex = (oldvaluex / Math.PI)* 180;
			calvalue = String.valueOf(oldvaluex);
			flagunary = 7; 
			oldvalue = calvalue;	
			calvalue = pd(calvalue);	
			text.setText(calvalue);		
			calvalue = "";
			newflag = 1;
			huifu();
			break;	
		case R.id.button_PI:  // PI=3.141592653589793
			oldvaluex = Math.PI;
			calvalue = String.valueOf(oldvaluex);
			oldvalue = calvalue;			
			calvalue = pd(calvalue);	
			text.setText(calvalue);
			newflag = 1;
			calvalue = "";
			huifu();
			break;
		case R.id.button_0:
			text.setText(calvalue + "0");
			calvalue = text.getText().toString();
			huifu();
			break;
		case R.id.button_jj:  // +/-
			// Works on the displayed text: a positive value gets a leading "-" and anything else
			// loses its minus signs, so "5" becomes "-5" and back. The result becomes the typed
			// number, and an error message is left alone.
			if (text.getText().toString() != "" && !"error".equalsIgnoreCase(text.getText().toString())) {
				calvalue = text.getText().toString();
				if (Double.parseDouble(calvalue) > 0 && calvalue != "0") {
					text.setText("-" + calvalue);
					calvalue = text.getText().toString();
					}
				else {
					calvalue = calvalue.replaceAll("-", "");				
					if (calvalue != "")
						text.setText(calvalue);
						}	
				}
			break;			
		case R.id.button_dian:  // .
			// Starts "0." when nothing is typed and adds no second point, so 1.5 then . stays 1.5.
			// It does not call huifu, so a blocked operator stays blocked.
			if (calvalue == "")
				calvalue = "0";
			if (calvalue.indexOf(".",0) >= 0)
				text.setText(calvalue);
			else     
				text.setText(calvalue + ".");
			calvalue = text.getText().toString();
			break;
		case R.id.button_jia:  // 加
			// Same steps as x^y, recording addition as code 1.
			if (flagjia == 1 && flagfh == 1) {
					if (calvalue != "" )
						oldvalue = text.getText().toString();
					if (oldsave == "0")
						result = Double.parseDouble(oldvalue);
					else {
						oldsavex = Double.parseDouble(oldsave);
						oldvaluex = Double.parseDouble(oldvalue);
						switch (flagvalue) {
						case 1:
							result = oldsavex + oldvaluex;
							break;
						case 2:
							result = oldsavex - oldvaluex;
							break;
						case 3:
							result = oldsavex * oldvaluex;
							break;
						case 4:
							result = oldsavex / oldvaluex;
							break;
						case 5:
							result = oldsavex * Math.pow(10, oldvaluex) ;
							break;
						case 6:
							result = Math.pow(oldsavex , oldvaluex);
							break;
						}	}
					oldsave = String.valueOf(result);
					oldsave = pd(oldsave);	
					text.setText(oldsave);
					oldvalue = oldsave;
					calvalue = "0";	
					newflag = 0;
					flagfh = 0;
				}
			flagvalue = 1;
			flagunary = 0;
			flagjia = 0;
			flagjian = 1;
			flagchu = 1;
			flagcheng = 1;
			flagexp = 1;
			flagxy = 1;
			break;
		case R.id.button_equal:  // =
			// The second operand comes from the display only if something was typed or a unary
			// result is shown. Otherwise newvalue keeps its last value, so pressing = again
			// repeats the last operation. An error message is left on the display.
			if ("error".equalsIgnoreCase(text.getText().toString()))
				break;
			if (calvalue != "" || newflag == 1)
				newvalue = text.getText().toString();
			// While an operator is pending its first operand is oldsave, since a unary key such as
			// x² writes its result to oldvalue.
			oldvaluex = Double.parseDouble(oldsave == "0" ? oldvalue : oldsave);
			newvaluex = Double.parseDouble(newvalue);
			// Code 0 (nothing pending) matches no case, so result keeps whatever it held before.
			switch (flagvalue) {
			case 1: 
				result = oldvaluex + newvaluex;
				break;
			case 2:
				result = oldvaluex - newvaluex;
				break;
			case 3:
				result = oldvaluex * newvaluex;
				break;
			case 4:
				// Division by zero at = shows 0 instead of Infinity.
				if (newvaluex != 0)
					result = oldvaluex / newvaluex;
				else
					result = 0;
				break;
			case 5:
				result = oldvaluex * Math.pow(10, newvaluex) ;
				break;
			case 6:
				result = Math.pow(oldvaluex , newvaluex);
				break;
			}

			// The trimmed result becomes oldvalue, so an operator pressed next uses it as first
			// operand, and oldsave "0" ends the chain. For example 2 + 3 = shows 5, and a second =
			// adds the kept 3 again, giving 8.
			calvalue = String.valueOf(result);
			calvalue = pd(calvalue);
			text.setText(calvalue);
			oldvalue = calvalue;
			calvalue = "";
			oldsave = "0";
			newflag = 0;
			huifu();
			break;
		}
	}
	//方法定义2,为便于恢复游标设置	
	public void huifu() {	
		// Re-arms every operator guard and CE; called after digits, unary keys, constants, C and
		// =, but not after ., +/-, back, CE or an operator.
		flagjia = 1;
		flagjian = 1;
		flagchu = 1;
		flagcheng = 1;
		flagexp = 1;
		flagxy = 1;
		flagce = 1;
		flagfh = 1;
	}	
	// 方法定义3，n!的阶乘
	 public double factorial(double n) {
		    // Recursive factorial in double arithmetic; n of 1 or less returns 1. 170! is the
		    // largest result that fits in a double; larger n gives Infinity without recursing.
		    return n > 170 ? Double.POSITIVE_INFINITY : n > 1 ? factorial(n - 1) * n : 1;
		}
	 // 方法定义4，判断小数位
	 public String pd(String str) {				
			// Round-tripping through Double normalises the text, so "5" becomes "5.0" and large or
			// small values take Java's E form such as "1.0E10"; t and e locate the point and the
			// exponent.
			String s = String.valueOf(Double.parseDouble(str));
			int t = s.indexOf(".",0);
			int e = s.indexOf("E",0);
			String strx, strxx;
			// Holds the cut-off exponent part, which is re-attached at the end.
			strxx = "";
			// A value below 1E-10 in size shows as 0 only while flagunary is 7, as after sin 180
			// degrees.
			if (Math.abs(Double.parseDouble(s)) < Math.pow(10,-10) && flagunary == 7)		
				s = "0";
			else if (t >= 0 ) {
					// strx is the fraction digits alone, between the point and any exponent.
					if (e < 0)                                                                          			
						strx = s.substring(t+1);
					else 	{
						strx = s.substring(t + 1,e);
						strxx = s.substring(e);
						}
					int len = strx.length();			
					// Scaled to a fraction in [0, 1): "25" with two digits gives 0.25.
					double strxv = Double.parseDouble(strx);
					strxv = strxv/Math.pow(10,len);		
					// Order matters: the whole-number and carry-up tests come before the one-,
					// two- and three-digit snaps. A value like 2.99999999999 fails the first test
					// and becomes 2+1, shown as "3.0"; -2.99999999999 becomes -2-1, "-3.0".
					if (strxv < Math.pow(10,-10))                         
						s = s.substring(0, t);	                         
					else if (strxv > 0.9999999999)   
						s = String.valueOf(Double.parseDouble(s.substring(0, t)) + (s.startsWith("-") ? -1 : 1));
					else if  (Math.abs(strxv*10 - Math.floor(strxv*10)) < Math.pow(10,-10))
						s = s.substring(0, t + 1) + intonly(String.valueOf(Math.floor(strxv*10)));
					else if  (Math.abs(strxv*10 - Math.floor(strxv*10) - 1) < Math.pow(10,-10))
						s = s.substring(0, t + 1) + intonly(String.valueOf(Math.floor(strxv*10) + 1));
					else if  (Math.abs(strxv*100 - Math.floor(strxv*100)) < Math.pow(10,-10))
						s = s.substring(0, t + 2) + intonly(String.valueOf(Math.floor(strxv*100)%10));	
					else if  (Math.abs(strxv*100 - Math.floor(strxv*100) - 1) < Math.pow(10,-10))
						s = s.substring(0, t + 2) + intonly(String.valueOf((Math.floor(strxv*100) + 1)%10));
					else if  (Math.abs(strxv*1000 - Math.floor(strxv*1000)) < Math.pow(10,-10))
						s = s.substring(0, t + 3) + intonly(String.valueOf(Math.floor(strxv*1000)%10));	
					else if  (Math.abs(strxv*1000 - Math.floor(strxv*1000) - 1) < Math.pow(10,-10))
						s = s.substring(0, t + 3) + intonly(String.valueOf((Math.floor(strxv*1000) + 1)%10));									
							}
			// The exponent goes back only if it was cut off: "1.0E10" trims to "1" and becomes
			// "1E10", while a value no test changed still carries its E, and m stops a second
			// copy.
			int m = s.indexOf("E",0);
			if (e >= 0 && m <0)
				s = s + strxx;
			return s;
				}		
	 // 方法定义5，截取整数,用于小数取整	
	 public String intonly(String s) {	
			// Returns the text before the first "."; callers pass doubles below 1000, which print
			// as, e.g., "5.0", giving "5".
			int tt = s.indexOf(".",0);
			String ss = s.substring(0, tt);
			return ss;
	 		}	
}
