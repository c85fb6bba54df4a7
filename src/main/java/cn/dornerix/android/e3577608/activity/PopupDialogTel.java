/*
 * Contact dialog with buttons for mobile, landline, call-back, message, 400 line and directions.
 * Every click goes to the context, which must be a MainActivity that also implements
 * View.OnClickListener. Only the 400-line button depends on MainActivity's CompanyInfo.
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

/**
 * 点击后提示【电话】、【短信】按钮
 */
public class PopupDialogTel extends AlertDialog {
	// 上下文
	private Context context;
	// 【电话】按钮
	private Button btn_mobile;
	// 【座机】按钮
	private Button btn_tel;
	private Button btn_recall;
	private Button btn_sendMsg_pop;
	private Button btn_tel400_pop;
	private Button btn_arrival_pop;
	private ArrowView view_arrow;
	/**
	 * Copied into the arrow only in onCreate, so call setArrowPosX before the first show().
	 */
	private int arrowPosX;

	protected PopupDialogTel(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_dialog_contact);
		init();
	}

	private void init() {
		btn_mobile = (Button) findViewById(R.id.btn_mobile);
		btn_tel = (Button) findViewById(R.id.btn_tel);
		btn_recall = (Button) findViewById(R.id.btn_recall);
		btn_sendMsg_pop = (Button) findViewById(R.id.btn_sendMsg_pop);
		btn_tel400_pop = (Button) findViewById(R.id.btn_tel400_pop);
		view_arrow = (ArrowView) findViewById(R.id.view_arrow_t);
		btn_arrival_pop = (Button) findViewById(R.id.btn_arrival_pop);
		CompanyInfo companyInfo = ((MainActivity)context).getCompanyInfo();
		// Enabled only for a non-null, non-empty number without spaces, so "400 123" disables it.
		// The other five buttons stay enabled whatever the company data holds.
		btn_tel400_pop.setEnabled(companyInfo.getTel400() != null && !"".equals(companyInfo.getTel400()) && !companyInfo.getTel400().contains(" "));
		
		btn_mobile.setOnClickListener((View.OnClickListener) context);
		btn_tel.setOnClickListener((View.OnClickListener) context);
		btn_recall.setOnClickListener((View.OnClickListener) context);
		btn_sendMsg_pop.setOnClickListener((View.OnClickListener) context);
		btn_tel400_pop.setOnClickListener((View.OnClickListener) context);
		btn_arrival_pop.setOnClickListener((View.OnClickListener) context);
		
		view_arrow.setPosX(arrowPosX);
	}

	public int getArrowPosX() {
		return arrowPosX;
	}

	public void setArrowPosX(int arrowPosX) {
		this.arrowPosX = arrowPosX;
	}
}
