/*
 * Drives a scripted session and prints each screen's visible text, images and web pages. It starts
 * a local proxy over the data directory and fixes a device id and, if asked, a saved login. It
 * then opens the launcher activity, follows the activity that one starts, clicks the weather
 * button, switches to the trend tab, and finally counts rows in two database tables. Before each
 * screen is printed, the clock runs long enough for background loading to finish.
 */
package cn.dornerix.android.e3577608.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dornerix.android.e3577608.Constants;
import cn.dornerix.android.e3577608.R;
import cn.dornerix.android.e3577608.db.DBHelper;
import com.selrelio.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stubs.AppServer;

/**
 * Starts the app as a user would, under Robolectric, against the stand-ins of stubs/: the
 * manifest's launcher activity, then MainActivity, then the weather screen from its weather
 * button, printing what each screen shows. -Dstart.user and -Dstart.pwd give a saved login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppServer server = AppServer.startAsProxy(new File(System.getProperty("stub.data", "stubs/data")));
		// Keeps a weather.data value given on the command line and otherwise points it at the
		// default directory.
		System.setProperty("weather.data", System.getProperty("weather.data", "stubs/data/weather"));
		Application app = RuntimeEnvironment.getApplication();
		// A fixed device id, so code that reads the telephony id gets the same value on every run.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		if (System.getProperty("start.user") != null) {
			// Written before any activity starts, into the "saveUser" file that Application reads
			// through SharePreferenceUtil, using that class's keys. A missing start.pwd stores an
			// empty password.
			app.getSharedPreferences("saveUser", Context.MODE_PRIVATE).edit()
					.putString(SharePreferenceUtil.LOGIN_USER, System.getProperty("start.user"))
					.putString(SharePreferenceUtil.LOGIN_PWD, System.getProperty("start.pwd", "")).commit();
		}

		show(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
		// The launcher activity is expected to start the next activity itself: next waits for that
		// start request, and open builds the activity.
		Activity main = open(next(app));
		run(3);
		show(main);
		// Only the most recent dialog is checked, and it is printed only if it is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- popup over MainActivity");
			print(dialog.getWindow().getDecorView(), "  ");
		}

		// Under Robolectric the click only records a start request, which next and open turn into
		// the weather activity.
		main.findViewById(R.id.btn_weather).performClick();
		Activity weather = open(next(app));
		run(2);
		show(weather);
		((TabActivity) weather).getTabHost().setCurrentTab(1);
		run(1);
		show(weather);

		SQLiteDatabase db = new DBHelper(app).getReadableDatabase();
		System.out.println("-- database: " + DatabaseUtils.queryNumEntries(db, Constants.TABLE_WX_INFO) + " news rows, "
				+ DatabaseUtils.queryNumEntries(db, Constants.TABLE_COUPONS_INFO) + " coupon rows");
		db.close();
		server.stop();
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// Robolectric records start requests without creating the activity, so the class is loaded
		// from the intent's component and driven through setup, up to resumed and visible. A
		// component that is not an Activity throws ClassCastException.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/**
	 * Lets the app run for the seconds given, its threads in real time and its main looper's clock
	 * alike.
	 */
	private static void run(int seconds) throws InterruptedException {
		// Ten steps of 100 ms per second. Each sleep lets real threads work, and each idleFor
		// advances the main looper by the same time, so posted results are delivered in step.
		// Example: run(3) is 30 steps, 3 seconds of each.
		for (int i = 0; i < seconds * 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static Intent next(Application app) throws InterruptedException {
		// Polls up to 100 times with one second of running between tries, so it waits about 100
		// seconds before failing.
		for (int i = 0; i < 100; i++) {
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			run(1);
		}
		throw new AssertionError("no activity was started");
	}

	private static void show(Activity activity) {
		System.out.println("-- " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// Skipping an invisible or gone view also skips its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// WebView is itself a ViewGroup, so it is checked before the container branch, and its
		// children are not printed.
		if (view instanceof WebView) {
			System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// The resource the drawable was loaded from, or 0 when it was made some other way,
			// such as from a bitmap file.
			int resId = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			System.out.println(indent + "ImageView " + view.getResources().getResourceEntryName(view.getId()) + ": "
					+ (resId > 0 ? view.getResources().getResourceEntryName(resId) : "a picture from the app's files"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
