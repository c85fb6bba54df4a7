/*
 * Share and follow dialog whose six buttons all forward clicks to the context, which must be a
 * MainActivity that also implements View.OnClickListener. On creation it reads MainActivity's
 * CompanyInfo to decide whether the Tencent and Sina buttons are enabled, then places the arrow at
 * arrowPosX.
 */
package cn.dornerix.android.e3577608.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dornerix.android.e3577608.R;
import cn.dornerix.android.e3577608.model.CompanyInfo;
import cn.dornerix.android.e3577608.widget.ArrowView;

public class PopupDialogSns extends AlertDialog {
	// 上下文
	private Context context;
	private Button btn_weixin;
	private Button btn_code;
	private Button btn_android_code;
	private Button btn_qrcode;
	// 【腾讯】按钮
	private Button btn_tencent;
	// 【新浪】按钮
	private Button btn_sina;

	private ArrowView view_arrow;
	/**
	 * Copied into the arrow only in onCreate, so set it before the first show().
	 */
	private int arrowPosX;

	protected PopupDialogSns(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_dialog_sns);
		init();
	}

	private void init() {
		btn_weixin = (Button) findViewById(R.id.btn_weixin);
		btn_tencent = (Button) findViewById(R.id.btn_tencent);
		btn_sina = (Button) findViewById(R.id.btn_sina);
		btn_code = (Button) findViewById(R.id.btn_code);
		btn_qrcode = (Button) findViewById(R.id.btn_qrcode);
		btn_android_code = (Button) findViewById(R.id.btn_android_code);
		view_arrow = (ArrowView) findViewById(R.id.view_arrow);
		CompanyInfo companyInfo = ((MainActivity)context).getCompanyInfo();
		// A value counts only if it is non-null, non-empty and has no spaces, so "" or "a b"
		// disables the button. getCompanyInfo() must not return null here, or init throws.
		btn_tencent.setEnabled(companyInfo.getTencentWeibo() != null && !"".equals(companyInfo.getTencentWeibo()) && !companyInfo.getTencentWeibo().contains(" "));
		btn_sina.setEnabled(companyInfo.getSinaWeibo() != null && !"".equals(companyInfo.getSinaWeibo()) && !companyInfo.getSinaWeibo().contains(" "));
		btn_weixin.setOnClickListener((View.OnClickListener) context);
		btn_tencent.setOnClickListener((View.OnClickListener) context);
		btn_sina.setOnClickListener((View.OnClickListener) context);
		btn_code.setOnClickListener((View.OnClickListener) context);
		btn_qrcode.setOnClickListener((View.OnClickListener) context);
		btn_android_code.setOnClickListener((View.OnClickListener) context);
		view_arrow.setPosX(arrowPosX);

	}

	public int getArrowPosX() {
		return arrowPosX;
	}

	public void setArrowPosX(int arrowPosX) {
		this.arrowPosX = arrowPosX;
	}
}
