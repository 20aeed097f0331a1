/*
 * A Cocos2d-x activity that loads the native BombBoy library and exposes static entry points for
 * purchases, the about box, purchase notices and exit. onCreate must run first. It publishes the
 * activity in mActivity, creates the shared PayCMCC, starts the M and Umeng analytics SDKs and
 * builds the handlers. The static methods either call PayCMCC directly or post a Message to a
 * handler, which runs the dialog code on the thread that created it. Purchase results come back
 * through the native payOK declared here.
 */
package com.sa.bombboy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.funza.vnoyj.anq.Cfg;
import com.funza.vnoyj.anq.M;
import com.quadavan.maxidbz.xiaomi.R;
import com.umeng.analytics.MobclickAgent;
import com.norvino.cmccpay.PayCMCC;

import org.cocos2dx.lib.Cocos2dxActivity;

public class bombboy extends Cocos2dxActivity {
	static {
		System.loadLibrary("BombBoy");
	}

	public static native void payOK(int _prop_id);

	/**
	 * Only getInstance sets tester, and it is kept apart from mActivity, which onCreate sets.
	 */
	public static bombboy tester = null;
	public static bombboy mActivity = null;
	private static Handler payHandler = null;
	private static Handler messageHandler = null;
	private static Handler moreGameHandler = null;
	private static Handler aboutGameHandler = null;
	private static Handler exitHandler = null;

	/**
	 * This stays null until onCreate runs, so the static payment and exit methods depend on the
	 * activity having been created.
	 */
	public static PayCMCC mpayCMCC = null;

	public static int CUR_PAY_ID = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mpayCMCC = new PayCMCC(this);
		Cfg cfg = new Cfg();
		cfg.mChannelID = "MXDBZ_XIAOMI";
		M.c(this, cfg);
		M.ism(this, "YOUR_M_APP_ID", "YOUR_M_APP_SECRET");
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", "MXDBZ_XIAOMI",
				MobclickAgent.EScenarioType.E_UM_NORMAL));
		// Handler() with no looper argument binds to the looper of the creating thread, here the
		// thread running onCreate.
		payHandler = new Handler() {
			public void handleMessage(Message msg) {
			}
		};
		moreGameHandler = new Handler() {
			public void handleMessage(Message msg) {

			}
		};
		exitHandler = new Handler() {
			public void handleMessage(Message msg) {
				mpayCMCC.exitGame();
			}
		};
		aboutGameHandler = new Handler() {
			public void handleMessage(Message msg) {
				String info = mActivity.getResources().getString(R.string.app_name);
				AlertDialog.Builder builder = new AlertDialog.Builder(bombboy.this);
				builder.setTitle("关于");
				builder.setMessage(info);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		};
		messageHandler = new Handler() {
			public void handleMessage(Message msg) {

				AlertDialog.Builder builder = new AlertDialog.Builder(bombboy.this);
				builder.setTitle("购买成功");
				// arg1 carries the amount; for example, showMessage(5) produces a message naming 5
				// magic stars.
				builder.setMessage("成功获得" + msg.arg1 + "个魔法星星！退出商店重新进入游戏页面或者下一关游戏页面会看到变化");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public static Object getInstance() {
		if (tester == null) {
			// Looper.prepare() gives the calling thread a looper before the first construction;
			// later calls return the cached object and skip this step.
			Looper.prepare();
			tester = new bombboy();
		}
		return tester;
	}

	public static void showMoreGames() {
		mpayCMCC.moreGame();
	}

	public static void aboutGame() {
		Message msg = new Message();
		// Callers on any thread post here, and the handler builds the dialog on the thread it was
		// created on.
		aboutGameHandler.sendMessage(msg);
	}

	public static void exitGames() {
		mpayCMCC.exitGame();
	}

	public static boolean isJniMusicOpen() {
		return true;
	}

	public static void selectBuyProp(int p_id) {
		CUR_PAY_ID = p_id;
		// CUR_PAY_ID is kept here, while PayCMCC keeps its own copy in NOW_ID for the reward
		// callback.
		mpayCMCC.showPayMsg(CUR_PAY_ID);

	}

	public void showMessage(int _gold) {
		Message ms = new Message();
		ms.arg1 = _gold;
		messageHandler.sendMessage(ms);

	}

	public String getLocaldeviceId(Context _context) {
		TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// A null or blank id falls back to the current time in milliseconds, so the result is
		// never empty but can differ between calls.
		if (deviceId == null || deviceId.trim().length() == 0) {
			deviceId = String.valueOf(System.currentTimeMillis());
		}
		return deviceId;
	}

	public String getLocalMacAddress(Context context) {
		// 获取wifi服务
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);

	}
}
