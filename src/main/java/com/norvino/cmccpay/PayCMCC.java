/*
 * Starts a Xiaomi game center login when built with an activity, then turns a numeric item id into
 * a Xiaomi purchase. pay and showPayMsg store the id in NOW_ID and go through payFee, which either
 * starts the SDK purchase or, when IS_FREE is set, reports success at once. The SDK callback maps
 * its result code to paySucc, payFail or payCancel. Only paySucc passes NOW_ID to the native
 * bombboy.payOK, and each of the three shows a short toast. NOW_ID is a single field, so a second
 * purchase started before the first callback returns changes the id that the first success
 * reports.
 */
package com.norvino.cmccpay;

import android.app.Activity;
import android.widget.Toast;

import com.sa.bombboy.bombboy;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * @Description: 计费代码
 */
public class PayCMCC {
	private static boolean IS_FREE = false;
	private static int[] PAYPRICR = new int[] { 400, 600, 800, 2000, 1600 };
	private static String[] PROP_NAME = new String[] { "生命能量*10", "生命能量*30", "生命能量*60", "生命能量无限", "加满时间" };
	private static String[] PROP_INPRODUCE = new String[] { "生命能量*10", "生命能量*30", "生命能量*60", "生命能量无限", "加满时间" };
	private Activity gameActivity = null;
	private int NOW_ID = -1;
	private int num;
	public PayCMCC() {

	}

	public PayCMCC(Activity _gameActivity) {
		gameActivity = _gameActivity;

		// Login is requested as soon as the object is built; the listener ignores every result
		// code.
		init();
	}
	
	public void init() {
		// 执行登陆操作
		MiCommplatform.getInstance().miLogin(gameActivity, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo account) {
				switch (code) {
				default:
					break;
				}
			}
		});

	}

	public void pay(int _id) {
		showPayMsg(_id);
	}

	/**
	 * 方法作用：记录计费ID并发起计费
	 * 
	 * @param payId
	 */
	public void showPayMsg(int payId) {
		NOW_ID = payId;
		payFee();
	}

	private void payFee() {
		if (!IS_FREE) {
			payXiaoMi();
		} else {
			paySucc();
		}
	}
	
	
	/**
	 * Product codes are indexed by item id, so valid ids are 0 to 19; for example, id 2 charges
	 * product "ma003".
	 */
	String[] 	payMiId = {
			"ma001",
			"ma002",
			"ma003",
			"ma004",
			"ma005",
			"ma006",
			"ma007",
			"ma008",
			"ma009",
			"ma010",
			"ma011",
			"ma012",
			"ma013",
			"ma014",
			"ma015",
			"ma016",
			"ma017",
			"ma018",
			"ma019",
			"ma020",
	};

	/**
	 * 方法作用：通过小米SDK发起当前计费ID对应的支付
	 */
	private void payXiaoMi() {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// A fresh random UUID gives each order a distinct id, even when the same item is bought
		// twice.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
		// An id outside 0 to 19 throws ArrayIndexOutOfBoundsException here, before any SDK call is
		// made.
		miBuyInfo.setProductCode(payMiId[NOW_ID]);//小米计费代码
		miBuyInfo.setCount(1);
		MiCommplatform.getInstance().miUniPay(gameActivity, miBuyInfo, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int arg0) {
				// Only these three codes are handled; any other result shows no toast and grants
				// no reward.
				switch (arg0) {
				case 0:
					//支付成功
					paySucc();
					break;
				case -18003:
					//支付失败
					payFail();
					break;
				case -18004:
					//支付取消
					payCancel();
					break;
				}
			}
		});
	}

	/**
	 * 方法作用：根据计费ID生成三位计费代码
	 * @param payId
	 * @return
	 */
	private String generatePayCode(int payId) {
		// Id 0 gives "001" and id 8 gives "009". From id 9 on, a single leading zero keeps three
		// digits, so id 9 gives "010" and id 98 gives "099".
		int newId = payId + 1;
		String retCode = "00" + newId;
		if (payId > 8)
			retCode = "0" + newId;
		return retCode;
	}

	/**
	 * 方法作用：显示计费结果类型信息
	 * 
	 * @param showMsg
	 */
	private void showResultPrompt(String showMsg) {
		Toast.makeText(gameActivity, showMsg, Toast.LENGTH_SHORT).show();
	}

	private void paySucc() {
		// The native side receives the id stored when the purchase began, not an id carried by the
		// callback.
		bombboy.payOK(NOW_ID);
		showResultPrompt("支付成功");
	}

	private void payFail() {
		showResultPrompt("支付失败");
	}

	private void payCancel() {
		showResultPrompt("支付取消");
	}

	//////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////计费代码结束////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * 方法作用：通过小米SDK的退出对话框退出游戏，免费模式下直接退出
	 */
	public void exitGame() {
		if (!IS_FREE) {
			MiCommplatform.getInstance().miAppExit(gameActivity, new OnExitListner() {
				@Override
				public void onExit(int code) {
					// Only result code 10001 ends the process; any other code returns control to
					// the game.
					if (code == 10001) {
						System.exit(0);
					}
				}
			});
		}else{
			System.exit(0);
		}
	}

	public void moreGame() {
	}
}
