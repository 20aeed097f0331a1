// Stand-in for the Xiaomi game SDK's platform (a billing and sign-in service, not rebuilt): logs what each
// call is given; login answers not logged in, pay answers unpaid, exit answers that the player confirmed.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static final int LOGIN_FAILED = -1;
	private static final int EXIT_CONFIRMED = 10001;
	private static MiCommplatform instance;
	// unpaid: no call here changes it
	private static int payAnswer = -18003;

	public static void Init(Context context, MiAppInfo appInfo) {
		Log.i(TAG, "Init " + appInfo);
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin");
		listener.finishLoginProcess(LOGIN_FAILED, null);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo);
		listener.finishPayProcess(payAnswer);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit");
		listener.onExit(EXIT_CONFIRMED);
	}
}
