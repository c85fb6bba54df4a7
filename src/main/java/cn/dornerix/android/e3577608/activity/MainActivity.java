/*
 * Shows the shop's web pages in an embedded WebView and turns button clicks into page loads,
 * dialer or browser intents, or a share intent. onCreate wires the six toolbar buttons to onClick,
 * fills companyInfo from the local table and starts LoadCompanyInfoThread. That thread fetches
 * fresh info off the main thread, stores it, then posts back through handler to swap companyInfo
 * and run checkUpgrade. Popup dialogs are built lazily, registered in popups by showPopup, and all
 * dismissed after any click whose case ends in break.
 */
package cn.dornerix.android.e3577608.activity;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import cn.dornerix.android.e3577608.Constants;
import cn.dornerix.android.e3577608.R;
import cn.dornerix.android.e3577608.dao.CompanyInfoDao;
import cn.dornerix.android.e3577608.model.CompanyInfo;
import cn.dornerix.android.e3577608.uc.dao.impl.CompanyInfoDaoImpl;
import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import com.selrelio.weather.ScrollTabMainActivity;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The shop's home page in a WebView, with the search bar and the contact, share, comment and
 * weather buttons. The popups hand their clicks to onClick.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private WebView mWebView;
	private EditText edt_keyword;
	/**
	 * Shows the label of the current search type; setSearchType rewrites it.
	 */
	private Button btn_search_type;
	// Search types: 1 page, 2 site, 3 app, 4 news, 5 map.
	private int searchType;
	/**
	 * Starts as an empty instance so its getters return null instead of the field being null.
	 * onCreate replaces it with the stored copy, and a posted runnable later replaces it on the
	 * main thread with the fetched one.
	 */
	private CompanyInfo companyInfo = new CompanyInfo();
	private CompanyInfoDao companyInfoDao;
	/**
	 * Each popup is created on the first click of its button and reused after that, so its arrow
	 * position is set only once.
	 */
	private PopupDialog popupDialog;
	private PopupDialogTel popupDialogTel;
	private PopupDialogSns popupDialogSns;
	private PopupDialogComment popupDialogComment;
	private PopupDialogUpgrade popupDialogUpgrade;
	/**
	 * Every dialog passed to showPopup, each held once, so that onClick can dismiss them all.
	 */
	private ArrayList<Dialog> popups = new ArrayList<Dialog>();
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(Constants.HOME_PAGE_URL);
		edt_keyword = (EditText) findViewById(R.id.edt_keyword);
		btn_search_type = (Button) findViewById(R.id.btn_search_type);
		int[] buttons = { R.id.btn_search_type, R.id.btn_search, R.id.btn_contact, R.id.btn_share, R.id.btn_comment, R.id.btn_weather };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		// btn_search_type must be found first, because setSearchType writes its label; type 2
		// starts the site search.
		setSearchType(2);

		companyInfoDao = new CompanyInfoDaoImpl(this);
		// A row kept from an earlier start lets the contact buttons work before the fetch ends, or
		// without it; null means nothing is stored yet.
		CompanyInfo stored = companyInfoDao.queryByMemberPkId(MEMBER_PK_ID);
		if (stored != null) {
			companyInfo = stored;
		}
		// Network access has to stay off the main thread; results come back through handler.
		new LoadCompanyInfoThread().start();
	}

	/**
	 * Fetches the company info, keeps it for the next start and offers a newer version.
	 */
	public class LoadCompanyInfoThread extends Thread {
		@Override
		public void run() {
			try {
				HttpURLConnection conn = NetworkTool.getContentStream(Constants.BASIC_URL);
				// Null when the answer's ReturnCode is not 0. Any network or parse error goes to
				// the catch and leaves the current info in place.
				final CompanyInfo info = XmlUtil.XmlParserCompanyInfo(conn.getInputStream());
				conn.disconnect();
				if (info == null) {
					return;
				}
				// Tagged with the app's own member id, so the row is keyed the same way onCreate
				// reads it.
				info.setMemberPKId(MEMBER_PK_ID);
				// Inserts on the first run and updates after that, so the table keeps one row per
				// member id.
				if (companyInfoDao.queryByMemberPkId(MEMBER_PK_ID) == null) {
					companyInfoDao.addCompanyInfo(info);
				} else {
					companyInfoDao.update(info);
				}
				// Click handlers read companyInfo on the UI thread, so the swap and the dialog
				// both happen there.
				handler.post(new Runnable() {
					public void run() {
						companyInfo = info;
						checkUpgrade();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void checkUpgrade() {
		try {
			// This is the installed versionCode. For example, installed 5 with server 6 shows the
			// dialog, while server 5 or 0 does not.
			int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			// isFinishing stops a dialog from being shown on an activity that is closing.
			if (companyInfo.getVersionCode() > versionCode && !isFinishing()) {
				// A new dialog is built each time. showPopup registers it so that a click ending
				// in break closes it too.
				popupDialogUpgrade = new PopupDialogUpgrade(this, R.style.popup_dialog);
				popupDialogUpgrade.setContent(companyInfo.getVersionContent());
				showPopup(popupDialogUpgrade);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
		// searchType is 1-based but the label array is 0-based, so type 2 reads element 1. A value
		// outside 1 to the array length throws.
		btn_search_type.setText(getResources().getStringArray(R.array.search_types)[searchType - 1]);
	}

	/**
	 * Never null: an empty CompanyInfo until one is stored.
	 */
	public CompanyInfo getCompanyInfo() {
		return companyInfo;
	}

	private void showPopup(Dialog dialog) {
		// A reused popup is listed only once.
		if (!popups.contains(dialog)) {
			popups.add(dialog);
		}
		dialog.show();
	}

	/**
	 * Gives the horizontal centre of the view on screen; for example, a left edge at 100 and a
	 * width of 60 give 130. Used to point a popup's arrow at its button.
	 */
	private static int centerX(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		return location[0] + v.getWidth() / 2;
	}

	/**
	 * URL-encodes in UTF-8 and treats null as empty; for example, "red shoes" becomes "red+shoes".
	 * UTF-8 is always supported, so the checked exception is rethrown unchecked.
	 */
	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private void search() {
		String keyword = encode(edt_keyword.getText().toString().trim());
		String url;
		// An empty keyword opens the site search start page whatever the type. The check comes
		// after encoding, which leaves an empty string empty.
		if ("".equals(keyword)) {
			url = Constants.SEARCH_SITE_INIT_URL;
		} else if (searchType == 1) {
			url = Constants.PAGE_SEARCH_URL + keyword;
		} else if (searchType == 3) {
			url = Constants.APP_SEARCH_URL + Constants.APP_SEARCH_METHOD + keyword;
		} else if (searchType == 4) {
			url = Constants.NEWS_SEARCH_URL + keyword;
		} else if (searchType == 5) {
			url = Constants.MAP_SEARCH_URL.replace("KEY_WORDS", keyword);
		} else {
			url = Constants.SEARCH_SITE_URL.replace("KEY_WORDS", keyword);
		}
		mWebView.loadUrl(url);
	}

	private void dial(String number) {
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	private void view(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			search();
			// Toolbar cases return and skip the dismiss loop at the end, so a popup that was just
			// shown stays open. Popup buttons break so that they reach the loop.
			return;
		case R.id.btn_search_type:
			if (popupDialog == null) {
				popupDialog = new PopupDialog(this, R.style.popup_dialog);
				// The arrow position is measured from the clicked button only when the popup is
				// first created.
				popupDialog.setArrowPosX(centerX(v));
			}
			showPopup(popupDialog);
			return;
		case R.id.btn_contact:
			if (popupDialogTel == null) {
				popupDialogTel = new PopupDialogTel(this, R.style.popup_dialog);
				popupDialogTel.setArrowPosX(centerX(v));
			}
			showPopup(popupDialogTel);
			return;
		case R.id.btn_share:
			if (popupDialogSns == null) {
				popupDialogSns = new PopupDialogSns(this, R.style.popup_dialog);
				popupDialogSns.setArrowPosX(centerX(v));
			}
			showPopup(popupDialogSns);
			return;
		case R.id.btn_comment:
			if (popupDialogComment == null) {
				popupDialogComment = new PopupDialogComment(this, R.style.popup_dialog);
			}
			showPopup(popupDialogComment);
			return;
		case R.id.btn_weather:
			startActivity(new Intent(this, ScrollTabMainActivity.class));
			return;
		case R.id.btn_mobile:
			dial(companyInfo.getLinkMobilePhone());
			break;
		case R.id.btn_tel:
			dial(companyInfo.getLinkTelphone());
			break;
		case R.id.btn_tel400_pop:
			dial(companyInfo.getTel400());
			break;
		case R.id.btn_recall:
			mWebView.loadUrl(Constants.RECALL_URL);
			break;
		case R.id.btn_sendMsg_pop:
			mWebView.loadUrl(Constants.SEND_MESSAGE_URL);
			break;
		case R.id.btn_arrival_pop:
			// Fills the placeholders of the map URL template with the encoded address, coordinates
			// and app name; a missing field becomes an empty value through encode.
			mWebView.loadUrl(Constants.ARRIVAL_URL.replace("COMPANY_ADDRESS", encode(companyInfo.getCompanyAdd()))
					.replace("LOCATION_LONGITUDE", encode(companyInfo.getCompanyLocationLongitude()))
					.replace("LOCATION_LATITUDE", encode(companyInfo.getCompanyLocationLatitude()))
					.replace("COMPANY_NAME", encode(getString(R.string.app_name))));
			break;
		case R.id.btn_weixin:
			mWebView.loadUrl(Constants.WEI_XIN_URL);
			break;
		case R.id.btn_tencent:
			mWebView.loadUrl(companyInfo.getTencentWeibo());
			break;
		case R.id.btn_sina:
			mWebView.loadUrl(companyInfo.getSinaWeibo());
			break;
		case R.id.btn_code:
			mWebView.loadUrl(Constants.CODE_URL);
			break;
		case R.id.btn_qrcode:
			mWebView.loadUrl(Constants.APK_DOWNLOAD_URL_WX);
			break;
		case R.id.btn_android_code:
		// The download button and the upgrade dialog's confirm button both open the APK download
		// in an outside app, not in the WebView.
		case R.id.btn_upgrade_ok:
			view(Constants.APK_DOWNLOAD_URL);
			break;
		case R.id.btn_comment_ok:
			// popupDialogComment exists at this point, because its confirm button can only be
			// reached after the comment popup was built. The shared text is the comment, a space,
			// then the WebView's current URL.
			String comment = popupDialogComment.getCommentContent();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, (comment == null ? "" : comment) + " " + mWebView.getUrl());
			startActivity(intent);
			break;
		default:
			break;
		}
		// Each popup closes after one of its buttons is clicked.
		for (Dialog dialog : popups) {
			dialog.dismiss();
		}
	}
}
