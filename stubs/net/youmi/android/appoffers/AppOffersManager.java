/*
 * Calls only log under tag AppOffersManager, which ScalculatorTest reads back.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the offers (ad) service, which is not served here. It shows no offers wall: each
 * called member only writes one log line of its call.
 */
public class AppOffersManager {
	public static void init(Context context, String appId, String appSecret, boolean isTestMode) {
		Log.i("AppOffersManager", "init " + appId + " testMode=" + isTestMode);
	}

	public static void showAppOffers(Context context) {
		Log.i("AppOffersManager", "showAppOffers");
	}
}
