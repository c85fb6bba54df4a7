/*
 * Search-type picker under an arrow. Each of the five buttons passes a fixed code to
 * MainActivity.setSearchType and then closes the dialog: page 1, site 2, app 3, news 4, map 5. The
 * context must be a MainActivity, or onClick throws ClassCastException.
 */
package cn.dornerix.android.e3577608.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dornerix.android.e3577608.R;
import cn.dornerix.android.e3577608.widget.ArrowView;

public class PopupDialog extends AlertDialog implements View.OnClickListener {
	private Context context;
	private Button btn_page;
	private Button btn_site;
	private Button btn_app;
	private Button btn_news;
	private Button btn_map;
	private ArrowView view_arrow;
	/**
	 * Read only in init during onCreate, so setArrowPosX must be called before the first show().
	 * Later changes do not move the arrow.
	 */
	private int arrowPosX;

	protected PopupDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_dialog);
		init();
	}

	private void init() {
		btn_page = (Button) findViewById(R.id.btn_page);
		btn_site = (Button) findViewById(R.id.btn_site);
		btn_app = (Button) findViewById(R.id.btn_app);
		btn_news = (Button) findViewById(R.id.btn_news);
		btn_map = (Button) findViewById(R.id.btn_map);
		view_arrow = (ArrowView) findViewById(R.id.view_arrow_s);

		btn_page.setOnClickListener(this);
		btn_site.setOnClickListener(this);
		btn_app.setOnClickListener(this);
		btn_news.setOnClickListener(this);
		btn_map.setOnClickListener(this);
		view_arrow.setPosX(arrowPosX);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_page:
			((MainActivity) context).setSearchType(1);
			this.dismiss();
			break;
		case R.id.btn_site:
			((MainActivity) context).setSearchType(2);
			this.dismiss();
			break;
		case R.id.btn_app:
			((MainActivity) context).setSearchType(3);
			this.dismiss();
			break;
		case R.id.btn_news:
			((MainActivity) context).setSearchType(4);
			this.dismiss();
			break;
		case R.id.btn_map:
			((MainActivity) context).setSearchType(5);
			this.dismiss();
			break;
		default:
			break;
		}
	}

	public int getArrowPosX() {
		return arrowPosX;
	}

	public void setArrowPosX(int arrowPosX) {
		this.arrowPosX = arrowPosX;
	}

}
