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
			RuntimeEnvironment.setQualifiers("w800dp-h" + height + "dp");
			start();
			assertEquals(height, activity.getResources().getDisplayMetrics().heightPixels);
			for (Field key : R.id.class.getFields())
				if (key.getName().startsWith("button_")) {
					View view = activity.findViewById(key.getInt(null));
					assertTrue(key.getName(), view instanceof ToggleButton || view.hasOnClickListeners());
				}
			assertEquals("7", press("7"));
		}
	}

	@Test
	public void linkShowsOffers() throws Exception {
		press("link");
		assertTrue(logged("showAppOffers"));
	}
}
