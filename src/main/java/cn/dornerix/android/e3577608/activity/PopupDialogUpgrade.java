/*
 * Upgrade prompt that shows the text given to setContent and sends both button clicks to the
 * context, which must implement View.OnClickListener.
 */
package cn.dornerix.android.e3577608.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dornerix.android.e3577608.R;

public class PopupDialogUpgrade extends Dialog {
	private Context context;
	private Button btn_upgrade_ok;
	private Button btn_upgrade_cancel;
	private TextView content_upgrade;
	private String content;

	protected PopupDialogUpgrade(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_dialog_upgrade);
		init();
	}

	private void init() {
		btn_upgrade_ok = (Button) findViewById(R.id.btn_upgrade_ok);
		btn_upgrade_cancel = (Button) findViewById(R.id.btn_upgrade_cancel);
		content_upgrade = (TextView)findViewById(R.id.content_upgrade);
        // content is copied only once, here, so setContent must come before the first show(). If
        // it is never called, the view stays empty.
        content_upgrade.setText(content);
		btn_upgrade_ok.setOnClickListener((View.OnClickListener) context);
		btn_upgrade_cancel.setOnClickListener((View.OnClickListener) context);
	}

	public void setContent(String content) {
		this.content = content;
	}

}
