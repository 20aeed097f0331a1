/*
 * Shows a modal confirm/cancel dialog with a title and item description, sized to 80% of the
 * screen width. The constructor calls show() itself, which triggers onCreate and then init to
 * inflate the layout and wire both buttons. The caller registers a ClickListenerInterface
 * afterwards through setClicklistener. Either button forwards to that listener, dismisses the
 * dialog and clears the static _isClick flag that the constructor set, so the flag stays true from
 * construction until a button is tapped.
 */
package com.norvino.cmccpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quadavan.maxidbz.xiaomi.R;

public class MMPayDialog extends Dialog {
	private String title;
	private String propDesc;
	private Context context;
	private MMPayDialog mDialog = null;
	/**
	 * Shared by every instance: any constructor sets it, and either button handler clears it.
	 */
	public static boolean _isClick = false;
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {

		public void doConfirm();

		public void doCancel();
	}

	public MMPayDialog(Context context, String title, String propDesc) {
		super(context, R.style.xmld_mmpay_dialog);
		this.context = context;
		this.title = title;
		this.propDesc = propDesc;
		// The fields are assigned before show() because show() triggers onCreate, which reads
		// title and propDesc through init.
		mDialog = this;
		_isClick = true;
		mDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the dialog and the back key cannot close it, so a button tap is the way
		// out that also resets _isClick.
		this.setCanceledOnTouchOutside(false);
		init();
		this.setCancelable(false);
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.xmld_mmpay_dialog, null);
		setContentView(view);

		TextView tvTitle = view.findViewById(R.id.xmld_mmpay_title);
		TextView tvPropDesc = view.findViewById(R.id.xmld_mmpay_prop);
		TextView tvConfirm = view.findViewById(R.id.xmld_mmpay_confirm);
		TextView tvCancel = view.findViewById(R.id.xmld_mmpay_cancel);

		tvTitle.setText(title);
		tvPropDesc.setText(propDesc);
		tvConfirm.setOnClickListener(new clickListener());
		tvCancel.setOnClickListener(new clickListener());

		// 获取对话框所在的窗体
		Window dialogWindow = getWindow();
		// 获取窗口属性
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕解析度
		// For example, a screen 1080 pixels wide gives a dialog width of (int)(1080 * 0.8) = 864
		// pixels.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	private class clickListener implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.xmld_mmpay_confirm:
				// There is no null check here, so setClicklistener must be called before the user
				// can tap a button.
				clickListenerInterface.doConfirm();
				break;
			case R.id.xmld_mmpay_cancel:
				clickListenerInterface.doCancel();
				break;
			default:
				break;
			}
			// This runs after every branch, so the dialog closes and the flag resets even for an
			// unmatched view id.
			mDialog.dismiss();
			_isClick = false;
		}
	};

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
}
