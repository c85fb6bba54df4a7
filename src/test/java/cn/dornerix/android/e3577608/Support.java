package cn.dornerix.android.e3577608;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dornerix.android.e3577608.uc.netapi.NetApiThread;

import com.selrelio.app.Application;
import com.selrelio.weather.ScrollTabMainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.AppServer;

/**
 * The tests' own shop data on the stand-in server, and waiting for the app's threads.
 */
public class Support implements NetApiThread.NetApiThreadListener {
	public static final String COMPANY = "Tel400=400 800\nLinkTelphone=010-1\nLinkMobilePhone=139\nTencentWeibo=http://t.example/x\n"
			+ "SinaWeibo=http://s.example/a b\nCompanyAdd=Addr\nLocationLongitude=1.5\nLocationLatitude=2.5\nVersionCode=VERSION\nVersionContent=v2\n";
	public static AppServer server;
	public volatile String key;
	public volatile Object obj;
	public volatile int code = -1;

	/**
	 * Starts the server: a member m/p1 (PK id 11, mobile 131) with an avatar, a staff member s/p2
	 * (22, mobile 132), two news, coupons of both, the start picture and the company info with the
	 * newest version code given.
	 */
	public static void startServer(int versionCode) throws IOException {
		Path shop = Files.createDirectories(Files.createTempDirectory("shop").resolve(Constants.MEMBER_PK_ID));
		write(shop, "users.txt", "UserName|UserPWD|UserPKId|UserType|Mobile|Name|Photo\nm|p1|11|2|131|Ma|a.png\ns|p2|22|1|132|Su|\n");
		write(shop, "company.properties", COMPANY.replace("VERSION", String.valueOf(versionCode)));
		write(shop, "news.txt", "info_pkId|info_title\n1|A\n2|B\n");
		write(shop, "coupons.txt", "user_pKId|coupon_no\n11|C1\n11|C2\n22|C3\n");
		Files.copy(Paths.get("src/main/res/drawable/start_page.png"), shop.resolve("start.jpg"));
		Files.copy(Paths.get("src/main/res/drawable/start_page.png"), shop.resolve("a.png"));
		server = AppServer.startAsProxy(shop.getParent().toFile());
		Application.mListeners.clear();
		ScrollTabMainActivity.mListeners.clear();
	}

	public static void write(Path folder, String name, String text) throws IOException {
		Files.write(folder.resolve(name), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Lets the app's threads and its main looper run until done holds, for five seconds at most.
	 */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Runs the call as a caller does and returns what its listener heard.
	 */
	public static Support call(NetApiThread thread) throws InterruptedException {
		Support listener = new Support();
		thread.settListener(listener);
		thread.start();
		thread.join();
		return listener;
	}

	@Override
	public void onNetApiStart() {
	}

	@Override
	public void onNetApiSuccess(String tKey, Object obj) {
		this.key = tKey;
		this.obj = obj;
		this.code = 0;
	}

	@Override
	public void onNetApiFail(String tKey, int returnCode) {
		this.key = tKey;
		this.code = returnCode;
	}
}
