/*
 * Runs each entry point of the bombboy activity and checks what it leaves behind through
 * Robolectric shadows: toasts, alert dialogs, log lines and the phone and Wi-Fi services. The
 * @Before method builds a new activity for every test. Static state is restored in finally blocks:
 * the pay test sets MiCommplatform's static payAnswer by reflection, and the exit test installs a
 * process-wide SecurityManager.
 */
package com.sa.bombboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.norvino.cmccpay.MMPayDialog;
import com.quadavan.maxidbz.xiaomi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Each call as the native game makes it, on the bombboy activity built from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	private bombboy activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so it is fully running when
		// a test begins.
		activity = Robolectric.buildActivity(bombboy.class).setup().get();
	}

	/** Makes the Xiaomi stand-in answer a pay with the given code, as a real player's choice would. */
	private static void payAnswer(int code) throws Exception {
		// payAnswer is private and static in MiCommplatform, so it is reached by reflection and
		// written with a null target; for example, payAnswer(0) makes the next miUniPay answer
		// finishPayProcess(0).
		Field field = MiCommplatform.class.getDeclaredField("payAnswer");
		field.setAccessible(true);
		field.setInt(null, code);
	}

	@Test
	public void buyPropShowsEachPayAnswer() throws Exception {
		try {
			// No answer has been set yet, so this uses the class's initial -18003, which is
			// expected to give the failure toast.
			bombboy.selectBuyProp(2);
			assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
			payAnswer(-18004);
			bombboy.selectBuyProp(2);
			assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
			payAnswer(0);
			// payOK(2) reaches libBombBoy (stderr shows it) before the toast
			bombboy.mpayCMCC.pay(2);
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		} finally {
			// Puts back the initial -18003 even when an assertion fails, so later tests see the
			// default answer.
			payAnswer(-18003);
		}
		// Every miUniPay line reads "miUniPay cpOrderId=X productCode=ma003 count=1", so three
		// distinct lines mean the three pays used three different order ids.
		Set<String> orders = new HashSet<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiCommplatform")) {
			if (item.msg.startsWith("miUniPay ")) {
				// Whatever the order id is, prop 2 must map to product ma003 with a count of 1.
				assertTrue(item.msg, item.msg.endsWith(" productCode=ma003 count=1"));
				orders.add(item.msg);
			}
		}
		assertEquals(3, orders.size());
	}

	@Test
	public void exitEndsTheProcessWithZero() {
		// The empty checkPermission allows every other check, including removing this manager
		// later; checkExit turns System.exit(status) into an exception, so the test JVM keeps
		// running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			bombboy.exitGames();
			// Reached only if exitGames returned without calling System.exit.
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void aboutShowsTheGameNameAndClosesOnOk() {
		bombboy.aboutGame();
		// Idling the main looper runs whatever is queued there, so the dialog exists before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于", shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dismissal queued by the click before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showMessageTellsHowManyStarsWereBought() {
		activity.showMessage(5);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("购买成功", shadowOf(dialog).getTitle());
		// The count passed in, 5 here, appears in the message text.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("成功获得5个魔法星星"));
	}

	@Test
	public void getInstanceFromTheGameThreadGivesOneInstance() throws Exception {
		Object[] got = new Object[2];
		Thread game = new Thread(() -> {
			got[0] = bombboy.getInstance();
			got[1] = bombboy.getInstance();
		});
		game.start();
		// join() makes the writes to got visible to this thread before the asserts run.
		game.join();
		assertNotNull(got[0]);
		assertSame(got[0], got[1]);
	}

	@Test
	public void deviceIdIsThePhonesOrElseTheTime() {
		// The permission is granted so that the activity is allowed to read the phone's device id.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("861234567890123");
		assertEquals("861234567890123", activity.getLocaldeviceId(activity));
		shadowOf(phone).setDeviceId(null);
		long before = System.currentTimeMillis();
		// With no device id, the result must parse as a long lying between the two clock readings,
		// which means it is the current time in milliseconds.
		long id = Long.parseLong(activity.getLocaldeviceId(activity));
		assertTrue(id >= before && id <= System.currentTimeMillis());
	}

	@Test
	public void macAddressIsTheWifiConnections() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:1a:11:f0:33:44");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("02:1a:11:f0:33:44", activity.getLocalMacAddress(activity));
	}

	@Test
	public void payDialogShowsItsTextsAndReportsEachButton() {
		List<String> calls = new ArrayList<>();
		MMPayDialog.ClickListenerInterface listener = new MMPayDialog.ClickListenerInterface() {
			public void doConfirm() {
				calls.add("confirm");
			}

			public void doCancel() {
				calls.add("cancel");
			}
		};
		// One new dialog is built per button, confirm first, so the listener should record confirm
		// and then cancel in that order.
		for (int button : new int[] { R.id.xmld_mmpay_confirm, R.id.xmld_mmpay_cancel }) {
			MMPayDialog dialog = new MMPayDialog(activity, "购买道具", "生命能量*10");
			dialog.setClicklistener(listener);
			assertTrue(dialog.isShowing() && MMPayDialog._isClick);
			assertEquals("购买道具", ((TextView) dialog.findViewById(R.id.xmld_mmpay_title)).getText().toString());
			assertEquals("生命能量*10", ((TextView) dialog.findViewById(R.id.xmld_mmpay_prop)).getText().toString());
			dialog.findViewById(button).performClick();
			// After either button is clicked, the dialog is closed and the static _isClick flag is
			// back to false.
			assertFalse(dialog.isShowing() || MMPayDialog._isClick);
		}
		assertEquals(Arrays.asList("confirm", "cancel"), calls);
	}
}
