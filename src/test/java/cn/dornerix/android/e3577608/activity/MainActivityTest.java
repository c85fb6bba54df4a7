/*
 * Exercises MainActivity's web view, popups and company info. Each test starts a server whose
 * company info carries a chosen version code, then waits until the activity holds that version,
 * which shows the company fetch has been applied. Popup buttons are pressed through the click
 * helper. Results are read back either as the last URL loaded into the web view or as the intent
 * of the next started activity. tearDown copes with a test that never started a server and is also
 * called mid-test to stop one before a second start. The last test drives CompanyInfoDaoImpl
 * alone, with no server.
 */
package cn.dornerix.android.e3577608.activity;

import static cn.dornerix.android.e3577608.Constants.*;
import static cn.dornerix.android.e3577608.Support.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dornerix.android.e3577608.R;
import cn.dornerix.android.e3577608.Support;
import cn.dornerix.android.e3577608.model.CompanyInfo;
import cn.dornerix.android.e3577608.uc.dao.impl.CompanyInfoDaoImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@After
	public void tearDown() {
		// The DAO test never calls startServer, so this check guards against a null server.
		if (Support.server != null) {
			Support.server.stop();
		}
	}

	private void start(int versionCode) throws Exception {
		Support.startServer(versionCode);
		main = Robolectric.setupActivity(MainActivity.class);
		// Waits until the company info from the server has been applied, which shows as its
		// version code matching the one served.
		await(() -> main.getCompanyInfo().getVersionCode() == versionCode);
	}

	private String url() {
		return shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/**
	 * Clicks the main screen's button, then the button of the popup that it opened.
	 */
	private Dialog click(int button, int popupButton) {
		main.findViewById(button).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(popupButton).performClick();
		// Each popup must close itself after its button acts. The next click then finds the newly
		// opened popup through getLatestDialog.
		assertFalse(popup.isShowing());
		return popup;
	}

	private Intent started(String action) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		return intent;
	}

	@Test
	public void searchLoadsTheAddressOfEachType() throws Exception {
		start(1);
		assertEquals(HOME_PAGE_URL, url());
		main.findViewById(R.id.btn_search).performClick();
		// With no keyword typed, search loads the initial site-search address.
		assertEquals(SEARCH_SITE_INIT_URL, url());
		((EditText) main.findViewById(R.id.edt_keyword)).setText("a b");
		int[] types = { R.id.btn_page, R.id.btn_site, R.id.btn_app, R.id.btn_news, R.id.btn_map };
		// Form encoding turns the space in 'a b' into '+'. The page, app and news addresses append
		// the keyword, while the site and map addresses put it in place of KEY_WORDS.
		String[] urls = { PAGE_SEARCH_URL + "a+b", SEARCH_SITE_URL.replace("KEY_WORDS", "a+b"), APP_SEARCH_URL + APP_SEARCH_METHOD + "a+b",
				NEWS_SEARCH_URL + "a+b", MAP_SEARCH_URL.replace("KEY_WORDS", "a+b") };
		for (int i = 0; i < types.length; i++) {
			click(R.id.btn_search_type, types[i]);
			// Choosing a type relabels the type button with the i-th entry of search_types, so
			// both arrays here must keep that order.
			assertEquals(main.getResources().getStringArray(R.array.search_types)[i], ((Button) main.findViewById(R.id.btn_search_type)).getText());
			main.findViewById(R.id.btn_search).performClick();
			assertEquals(urls[i], url());
		}
	}

	@Test
	public void contactPopupDialsTheCompanyAndLoadsItsPages() throws Exception {
		start(1);
		// With this company info, the popup's 400-number button is expected to be disabled. The
		// mobile button dials LinkMobilePhone, 139.
		assertFalse(click(R.id.btn_contact, R.id.btn_mobile).findViewById(R.id.btn_tel400_pop).isEnabled());
		assertEquals("tel:139", started(Intent.ACTION_DIAL).getDataString());
		click(R.id.btn_contact, R.id.btn_tel);
		// The phone button dials LinkTelphone from COMPANY.
		assertEquals("tel:010-1", started(Intent.ACTION_DIAL).getDataString());
		click(R.id.btn_contact, R.id.btn_recall);
		assertEquals(RECALL_URL, url());
		click(R.id.btn_contact, R.id.btn_sendMsg_pop);
		assertEquals(SEND_MESSAGE_URL, url());
		click(R.id.btn_contact, R.id.btn_arrival_pop);
		// The arrival address fills its placeholders from CompanyAdd, LocationLongitude and
		// LocationLatitude of COMPANY, plus a fixed percent-encoded name.
		assertEquals(ARRIVAL_URL.replace("COMPANY_ADDRESS", "Addr").replace("LOCATION_LONGITUDE", "1.5").replace("LOCATION_LATITUDE", "2.5")
				.replace("COMPANY_NAME", "%E7%A7%BB%E5%8A%A8%E5%95%86%E5%9F%8E"), url());
	}

	@Test
	public void sharePopupEnablesWeiboByItsRuleAndReachesEachAddress() throws Exception {
		start(1);
		// The first share button loads its address from COMPANY exactly as given.
		Dialog popup = click(R.id.btn_share, R.id.btn_tencent);
		assertEquals("http://t.example/x", url());
		// The other address in COMPANY contains a space, and the test expects this button to be
		// disabled for it.
		assertFalse(popup.findViewById(R.id.btn_sina).isEnabled());
		int[] buttons = { R.id.btn_weixin, R.id.btn_code, R.id.btn_qrcode };
		String[] urls = { WEI_XIN_URL, CODE_URL, APK_DOWNLOAD_URL_WX };
		for (int i = 0; i < buttons.length; i++) {
			click(R.id.btn_share, buttons[i]);
			assertEquals(urls[i], url());
		}
		click(R.id.btn_share, R.id.btn_android_code);
		// Unlike the buttons above, which load into the web view, this one hands the download
		// address to another app through an ACTION_VIEW intent.
		assertEquals(APK_DOWNLOAD_URL, started(Intent.ACTION_VIEW).getDataString());
	}

	@Test
	public void commentCountsAndSharesTheTextWithThePage() throws Exception {
		start(1);
		main.findViewById(R.id.btn_comment).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.edt_comment)).setText("hello");
		// The counter shows typed characters over the limit: 5 for 'hello', out of 120.
		assertEquals("5/120", ((TextView) popup.findViewById(R.id.txt_cnt)).getText().toString());
		popup.findViewById(R.id.btn_comment_ok).performClick();
		// Sending shares the comment and the current page address, joined by one space.
		assertEquals("hello " + HOME_PAGE_URL, started(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(popup.isShowing());
	}

	@Test
	public void upgradeIsOfferedForANewerVersionOnly() throws Exception {
		start(1);
		// Version code 1 brings no dialog and 2 brings one, so the activity compares against a
		// value of at least 1 and below 2.
		assertNull(ShadowDialog.getLatestDialog());
		// Stopping the first server lets start(2) launch a new one, with the newer version code,
		// on a new proxy port.
		tearDown();
		start(2);
		Dialog popup = ShadowDialog.getLatestDialog();
		// The dialog shows VersionContent from COMPANY, and its OK button opens the download
		// address.
		assertEquals("v2", ((TextView) popup.findViewById(R.id.content_upgrade)).getText().toString());
		popup.findViewById(R.id.btn_upgrade_ok).performClick();
		assertEquals(APK_DOWNLOAD_URL, started(Intent.ACTION_VIEW).getDataString());
	}

	@Test
	public void companyInfoStoredByOneStartIsReadByTheNext() throws Exception {
		start(1);
		tearDown();
		// The server is stopped, so '400 800' can only come from what the first start stored.
		main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("400 800", main.getCompanyInfo().getTel400());
	}

	@Test
	public void companyInfoDaoAddsQueriesUpdatesAndDeletes() {
		CompanyInfoDaoImpl dao = new CompanyInfoDaoImpl(RuntimeEnvironment.getApplication());
		CompanyInfo info = new CompanyInfo();
		info.setMemberPKId("1");
		info.setTel400("4001");
		dao.addCompanyInfo(info);
		// The same object is added twice, under member ids 1 and 2, so both rows begin with tel400
		// 4001.
		info.setMemberPKId("2");
		dao.addCompanyInfo(info);
		info.setTel400("4002");
		// update targets the row of the object's current member id, 2, so row 1 keeps 4001.
		dao.update(info);
		assertEquals("4001", dao.queryByMemberPkId("1").getTel400());
		assertEquals("4002", dao.queryByMemberPkId("2").getTel400());
		dao.deleteByMemberPkId("1");
		// A member id with no row gives null.
		assertNull(dao.queryByMemberPkId("1"));
		assertEquals("2", dao.queryByMemberPkId("2").getMemberPKId());
	}
}
