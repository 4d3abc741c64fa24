/*
 * Launches the activity through full start-up, prints the launch dialog, then clicks each key in
 * the keys system property and prints the display after every click; nothing is asserted.
 */
package com.android.scalculator;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as the phone would, then presses the keys named in -Dkeys
 * (R.id names without "button_") and prints the display after each.
 */
@RunWith(RobolectricTestRunner.class)
public class ScalculatorRun {
	@Test
	public void run() throws Exception {
		// Routes Android log calls, such as the offers stub's lines, to standard output.
		ShadowLog.stream = System.out;
		Scalculator activity = Robolectric.buildActivity(Scalculator.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shown = org.robolectric.Shadows.shadowOf(dialog);
		System.out.println(shown.getTitle() + "\n" + shown.getMessage());
		TextView text = activity.findViewById(R.id.text);
		for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
			if (key.isEmpty())
				continue;
			// A key with no matching button_ field throws from getField and ends the run.
			activity.findViewById(R.id.class.getField("button_" + key).getInt(null)).performClick();
			System.out.println(key + " -> " + text.getText());
		}
	}
}
