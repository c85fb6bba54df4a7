/*
 * Drives LoadingActivity under Robolectric against the server that Support.startServer fills with
 * shop data. It checks what the start screen leaves behind: which activity it opens, who is logged
 * in, and which rows reach the app's SQLite tables. Each test gets a fresh server in setUp and
 * stops it in tearDown. Login, news, coupons and the start picture are fetched off the main
 * thread, so the tests poll with await instead of assuming they have finished.
 */
package cn.dornerix.android.e3577608.activity;

import static cn.dornerix.android.e3577608.Support.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import cn.dornerix.android.e3577608.Constants;
import cn.dornerix.android.e3577608.R;
import cn.dornerix.android.e3577608.Support;
import cn.dornerix.android.e3577608.db.DBHelper;

import com.selrelio.app.Application;
import com.selrelio.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
	private Application app;
	private ShadowApplication shadowApp;

	@Before
	public void setUp() throws Exception {
		Support.startServer(1);
		app = Application.getInstance();
		shadowApp = shadowOf(app);
	}

	@After
	public void tearDown() {
		Support.server.stop();
	}

	/**
	 * Counts the rows of the table that match the SQL where clause, or every row when where is
	 * null. Each call opens and closes its own connection, so repeated polls see rows the app's
	 * threads have committed since.
	 */
	private long rows(String table, String where) {
		SQLiteDatabase db = new DBHelper(app).getReadableDatabase();
		long rows = DatabaseUtils.queryNumEntries(db, table, where);
		db.close();
		return rows;
	}

	private void startWithLogin(String pwd) throws Exception {
		// The saved user and password are committed before the activity is created, so
		// LoadingActivity finds them when it starts.
		app.getSharedPreferences("saveUser", Context.MODE_PRIVATE).edit().putString(SharePreferenceUtil.LOGIN_USER, "m")
				.putString(SharePreferenceUtil.LOGIN_PWD, pwd).commit();
		Robolectric.setupActivity(LoadingActivity.class);
		await(() -> shadowApp.peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
		// news.txt on the server has two rows, so two rows of type '2' mean the news fetch has
		// finished. The wrong-password test passes through here too, so this fetch happens whether
		// or not the login succeeds.
		await(() -> rows(Constants.TABLE_WX_INFO, "info_type='2'") == 2);
	}

	@Test
	public void withoutSavedLoginMainOpensAfterTwoSeconds() {
		Robolectric.setupActivity(LoadingActivity.class);
		// 1.9 s of main-looper time opens nothing and 2.1 s opens MainActivity, so the delay lies
		// between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowApp.peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedLoginSignsInAndStoresTheUsersCoupons() throws Exception {
		startWithLogin("p1");
		assertEquals("11", app.getmLoginUser().getUserPKId());
		// coupons.txt holds C1 and C2 for user 11 and C3 for user 22, and the server returns only
		// the rows of the UserPKId asked for. Two matching rows and two in total therefore show
		// that user 22's coupon is never stored.
		await(() -> rows(Constants.TABLE_COUPONS_INFO, "user_pKId='11' and member_pkId='3577608'") == 2);
		assertEquals(2, rows(Constants.TABLE_COUPONS_INFO, null));
	}

	@Test
	public void wrongSavedPasswordStillOpensMainWithoutCoupons() throws Exception {
		startWithLogin("bad");
		// The server answers a wrong password with return code 2, so no login user is set and no
		// coupon rows appear.
		assertNull(app.getmLoginUser());
		assertEquals(0, rows(Constants.TABLE_COUPONS_INFO, null));
	}

	@Test
	public void startPictureIsShownByTheNextStart() throws Exception {
		File picture = new File(app.getFilesDir(), Constants.START_PAGE_PIC_PATH);
		ImageView splash = (ImageView) Robolectric.setupActivity(LoadingActivity.class).findViewById(R.id.spalsh);
		// On the first start no picture has been downloaded yet, so the view shows the bundled
		// start_page drawable.
		assertEquals(R.drawable.start_page, shadowOf(splash.getDrawable()).getCreatedFromResId());
		// The same start writes the shop's start.jpg into the files folder, and a non-zero length
		// shows it has been written.
		await(() -> picture.length() > 0);
		splash = (ImageView) Robolectric.setupActivity(LoadingActivity.class).findViewById(R.id.spalsh);
		assertTrue(splash.getDrawable() instanceof BitmapDrawable);
		// The second start decodes the downloaded file into a BitmapDrawable, which has no
		// resource id, hence -1.
		assertEquals(-1, shadowOf(splash.getDrawable()).getCreatedFromResId());
	}
}
