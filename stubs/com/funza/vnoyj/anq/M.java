// Stand-in for the ad SDK (an ad service, not rebuilt): logs what it is given and shows no ad.
package com.funza.vnoyj.anq;

import android.content.Context;
import android.util.Log;

public class M {
	private static final String TAG = "M";

	public static void c(Context context, Cfg cfg) {
		Log.i(TAG, "c channel=" + cfg.mChannelID);
	}

	public static void ism(Context context, String appId, String appSecret) {
		Log.i(TAG, "ism appId=" + appId + " appSecret=" + appSecret);
	}
}
