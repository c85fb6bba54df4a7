/*
 * Comment-entry dialog. Each edit copies the text into commentContent and shows its length as
 * "n/120". Both buttons report to the context, which must implement View.OnClickListener, or init
 * throws ClassCastException.
 */
package cn.dornerix.android.e3577608.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dornerix.android.e3577608.R;

public class PopupDialogComment extends Dialog {
	private Context context;
	private Button btn_comment_ok;
	private Button btn_comment_cancel;
	private EditText edt_comment;
	private TextView txt_cnt;
	private String commentContent;

	public PopupDialogComment(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_dialog_comment);
		init();
	}

	private void init() {
		btn_comment_ok = (Button) findViewById(R.id.btn_comment_ok);
		btn_comment_cancel = (Button) findViewById(R.id.btn_comment_cancel);
		txt_cnt = (TextView) findViewById(R.id.txt_cnt);
		edt_comment = (EditText) findViewById(R.id.edt_comment);
		edt_comment.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// commentContent stays null until the first edit. The 120 is only displayed;
				// nothing here cuts longer text.
				commentContent = arg0.toString();
				txt_cnt.setText(arg0.length() + "/120");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});
		
		btn_comment_ok.setOnClickListener((View.OnClickListener) context);
		btn_comment_cancel.setOnClickListener((View.OnClickListener) context);
	}

	public String getCommentContent() {
		return commentContent;
	}

	/**
	 * Changes only the stored value, not what the EditText shows.
	 */
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
}
