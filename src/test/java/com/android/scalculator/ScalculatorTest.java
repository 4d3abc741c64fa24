/*
 * Drives the calculator only by clicking its keys and reading the display, so each assertion pins
 * one visible behaviour. Each test gets a fresh activity, but presses within a test build on the
 * state left by earlier presses. Offers-service calls are checked through the stub's log lines.
 */
package com.android.scalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScalculatorTest {
	private Scalculator activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Scalculator.class).setup().get();
	}

	/** Presses the keys named by their R.id without "button_" and returns the display. */
	private String press(String keys) throws Exception {
		// Keys must be separated by exactly one space; an unknown name throws
		// NoSuchFieldException.
		for (String key : keys.split(" "))
			activity.findViewById(R.id.class.getField("button_" + key).getInt(null)).performClick();
		return ((TextView) activity.findViewById(R.id.text)).getText().toString();
	}

	private boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOffersManager"))
			if (item.msg.startsWith(message))
				return true;
		return false;
	}

	@Test
	public void startShowsInstructionsAndWiresKeypadAtEveryHeight() throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("说明", org.robolectric.Shadows.shadowOf(dialog).getTitle());
		assertEquals("关闭", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(logged("init"));
		for (int height : new int[] { 240, 320, 480, 600 }) {
			// The assertion below shows pixels equal dp here, so the keypad is rebuilt at each
			// listed height.
			RuntimeEnvironment.setQualifiers("w800dp-h" + height + "dp");
			start();
			assertEquals(height, activity.getResources().getDisplayMetrics().heightPixels);
			for (Field key : R.id.class.getFields())
				if (key.getName().startsWith("button_")) {
					View view = activity.findViewById(key.getInt(null));
					// Toggle keys may lack a click listener; every other key needs one, and the
					// field name labels a failure.
					assertTrue(key.getName(), view instanceof ToggleButton || view.hasOnClickListeners());
				}
			assertEquals("7", press("7"));
		}
	}

	@Test
	public void linkShowsOffers() throws Exception {
		press("link");
		// The link key reaches the offers service, seen as the stub's showAppOffers log line.
		assertTrue(logged("showAppOffers"));
	}

	@Test
	public void entry() throws Exception {
		assertEquals("7", press("0 7"));
		assertEquals("-7", press("jj"));
		assertEquals("7", press("jj"));
		// 7, then 5 gives 75; back drops the last digit, leaving 7.
		assertEquals("7", press("5 back"));
		assertEquals("0", press("back"));
		assertEquals("0.", press("dian dian"));
		assertEquals("0", press("c 5 jj back"));
	}

	@Test
	public void binaryOperationsChainAndRepeat() throws Exception {
		// Pressing an operator settles the pending one: cheng shows 12+3=15, then 4 equal gives
		// 15*4=60.
		assertEquals("15", press("1 2 jia 3 cheng"));
		assertEquals("60", press("4 equal"));
		assertEquals("6", press("c 1 0 jian 4 chu"));
		assertEquals("3", press("2 equal"));
		// Two operators in a row keep the last: 5*3=15, not 5+3.
		assertEquals("15", press("c 5 jia cheng 3 equal"));
		// Repeated equal reapplies the last operation: 9/2=4.5, then 4.5/2=2.25.
		assertEquals("2.25", press("c 9 chu 2 equal equal"));
		assertEquals("0", press("c 9 chu 0 equal"));
		assertEquals("1024", press("c 2 xy 1 0 equal"));
		assertEquals("1E10", press("c 1 0 xy 1 0 equal"));
		// 0.1+0.2 shows 0.3, and the rounded -2 below keeps .0 while exact results such as 1024
		// drop it.
		assertEquals("0.3", press("c 0 dian 1 jia 0 dian 2 equal"));
		assertEquals("-2.0", press("c 0 dian 3 jian 2 dian 3 equal"));
	}

	@Test
	public void oneOperandKeys() throws Exception {
		// Reciprocal and square root show lowercase error; a non-integer or negative factorial
		// shows ERROR.
		assertEquals("error", press("0 daoshu"));
		assertEquals("0.25", press("4 daoshu"));
		assertEquals("9", press("3 pf"));
		assertEquals("120", press("5 n"));
		assertEquals("ERROR", press("2 dian 5 n"));
		assertEquals("3", press("9 sqrt"));
		assertEquals("error", press("4 jj sqrt"));
		assertEquals("error", press("jj equal"));
		// A one-operand key acts on the entry only and leaves the pending addition: 5+9=14.
		assertEquals("14", press("c 5 jia 3 pf equal"));
		assertEquals("ERROR", press("5 jj n"));
		assertEquals("6.2270208E9", press("1 3 n"));
		assertEquals("Infinity", press("c 1 0 xy 1 0 equal n"));
		assertEquals("0.5", press("5 0 baifen"));
	}

	@Test
	public void logarithms() throws Exception {
		assertEquals("2", press("1 0 0 log"));
		assertEquals("1", press("e ln"));
	}

	@Test
	public void trigonometryInDegreesAndRadians() throws Exception {
		assertEquals("0", press("1 8 0 sin"));
		assertEquals("0.5", press("6 0 cos"));
		assertEquals("1.0", press("4 5 tan"));
		assertEquals("90", press("1 asin"));
		assertEquals("0", press("1 acos"));
		assertEquals("45", press("1 atan"));
		assertEquals("5.5", press("c 5 jia 3 0 sin equal"));
		// change switches to radians, so the PI lines below are read as radians.
		press("c change");
		assertEquals("0", press("PI sin"));
		assertEquals("-1", press("PI cos"));
		assertEquals("0", press("PI tan"));
		assertEquals("1.5707963267948966", press("1 asin"));
		assertEquals("0.7853981633974483", press("1 atan"));
	}

	@Test
	public void toggleConvertsTheShownNumber() throws Exception {
		// change also converts the shown number: 180 degrees becomes pi, and back again.
		assertEquals("3.141592653589793", press("1 8 0 change"));
		assertEquals("180", press("change"));
		assertEquals("error", press("c 4 jj sqrt change"));
	}

	@Test
	public void constants() throws Exception {
		assertEquals("3.141592653589793", press("PI"));
		assertEquals("2.718281828459045", press("e"));
	}

	@Test
	public void clearing() throws Exception {
		assertEquals("0", press("1 2 jia 3 c"));
		assertEquals("5", press("4 jia 1 equal"));
		// ce clears only the entry and keeps 12+ pending, so 4 equal gives 16; c above dropped it,
		// giving 4+1=5.
		assertEquals("0", press("1 2 jia 3 ce"));
		assertEquals("16", press("4 equal"));
		assertEquals("0.", press("5 ce dian ce"));
	}
}
