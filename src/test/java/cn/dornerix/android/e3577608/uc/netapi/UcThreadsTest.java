/*
 * Runs each NetApiThread subclass to completion through Support.call, then checks the key, return
 * code and object its listener received. Every test gets a fresh server. The login helper also
 * stores the returned user in Application, and later threads act for that user: logout, the mobile
 * change and the favourites lists depend on it. The server keeps tokens, changed mobiles and the
 * favourite id counter in memory, so they last only for the test that started it.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Support.await;
import static cn.dornerix.android.e3577608.Support.call;
import static cn.dornerix.android.e3577608.Support.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.dornerix.android.e3577608.Support;
import cn.dornerix.android.e3577608.uc.ProductFavorite;
import cn.dornerix.android.e3577608.uc.ProductFavoriteList;
import cn.dornerix.ebdoor.w.uc.bean.User;

import com.selrelio.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UcThreadsTest {
	@Before
	public void setUp() throws Exception {
		Support.startServer(1);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static Support login(String userName, String userPWD) throws InterruptedException {
		LoginThread login = new LoginThread();
		login.setUserName(userName);
		login.setUserPWD(userPWD);
		Support result = call(login);
		// A failed login leaves obj null, and that null is what gets stored as the login user.
		Application.getInstance().setmLoginUser((User) result.obj);
		return result;
	}

	@Test
	public void loginOfMemberStaffAndWrongPassword() throws Exception {
		Support member = login("m", "p1");
		assertEquals("LOGIN_THREAD", member.key);
		final User user = (User) member.obj;
		assertEquals(2, user.getUserType());
		assertEquals("11 Ma 131 p1", user.getUserPKId() + " " + user.getName() + " " + user.getMobile() + " " + user.getUserPwd());
		// The avatar arrives after the listener has been told of success, so it is polled. The
		// server gives a photo address only to users of type 2.
		await(() -> user.getPhoto() != null);

		User staff = (User) login("s", "p2").obj;
		assertEquals("1 22 Su", staff.getUserType() + " " + staff.getUserPKId() + " " + staff.getName());
		// The server's return code 2 for a wrong password reaches onNetApiFail unchanged.
		assertEquals(2, login("m", "p2").code);
	}

	@Test
	public void logoutEndsTheLogin() throws Exception {
		login("m", "p1");
		assertEquals(0, call(new LogoutThread()).code);
		// Logout removes the user's token on the server, so a second logout finds none and gets
		// code 1.
		assertEquals(1, call(new LogoutThread()).code);
	}

	private static Support authCode(int flag, String mobile) throws InterruptedException {
		GetAuthCodeThread thread = new GetAuthCodeThread();
		thread.setFlag(flag);
		thread.setStrMobile(mobile);
		return call(thread);
	}

	@Test
	public void authCodeChecksTheMobileByFlag() throws Exception {
		// The code the thread reports as obj matches the one the server recorded for that mobile.
		// Mobiles 131 and 132 belong to the two users, and 199 belongs to nobody.
		assertEquals(String.valueOf(authCode(0, "199").obj), server.getAuthCode("199"));
		// These asserts show that flag 2 fails for a mobile a user already holds, flag 1 fails for
		// a mobile nobody holds, and flags 0 and 9 send for any mobile.
		assertEquals(1, authCode(2, "131").code);
		assertEquals(1, authCode(1, "199").code);
		assertEquals(String.valueOf(authCode(1, "132").obj), server.getAuthCode("132"));
		assertEquals(String.valueOf(authCode(9, "131").obj), server.getAuthCode("131"));
	}

	@Test
	public void mobileChangeIsSeenByTheNextLogin() throws Exception {
		login("m", "p1");
		CommitMobileModifyThread modify = new CommitMobileModifyThread();
		modify.setStrMobile("188");
		// The server changes the mobile only when the password matches, so this passes only if the
		// thread sends the password of the user logged in above.
		assertEquals(0, call(modify).code);
		// Users live in the server's memory, so a new login returns the changed mobile.
		assertEquals("188", ((User) login("m", "p1").obj).getMobile());
	}

	private static void addFavorite(String objectType, String objectId) throws InterruptedException {
		AddFavoriteThread add = new AddFavoriteThread();
		add.setObjectType(objectType);
		add.setObjectId(objectId);
		add.setMpIMEI("dev");
		assertEquals(0, call(add).code);
	}

	private static String favorites(NetApiThread list) throws InterruptedException {
		String ids = "";
		for (ProductFavorite favorite : ((ProductFavoriteList) call(list).obj).getFavorites()) {
			// Each favourite is written as objectId#favoritePKId, separated by spaces. An empty
			// list gives ''.
			ids += favorite.getObjectId() + "#" + favorite.getFavoritePKId() + " ";
		}
		return ids.trim();
	}

	@Test
	public void favouritesAreListedPerTypeAndOwnerUntilDeleted() throws Exception {
		addFavorite("1", "P1");
		addFavorite("2", "I1");
		GetProductFavoriteListThread products = new GetProductFavoriteListThread();
		products.setMpIMEI("dev");
		// With no login, the lists are per device: P1 is a product (type 1) and I1 an info (type
		// 2). Favourite ids count from 1 in the order they were added.
		assertEquals("P1#1", favorites(products));
		GetInfoFavoriteListThread infos = new GetInfoFavoriteListThread();
		infos.setMpIMEI("dev");
		assertEquals("I1#2", favorites(infos));

		login("m", "p1");
		addFavorite("1", "P2");
		products = new GetProductFavoriteListThread();
		products.setMpIMEI("dev");
		// Once a user is logged in, the list filters by that user. P1, added with no user, drops
		// out, and only P2, with id 3, remains.
		assertEquals("P2#3", favorites(products));
		DeleteFavoriteThread delete = new DeleteFavoriteThread();
		delete.setFavoritePKId("3");
		assertEquals(0, call(delete).code);
		products = new GetProductFavoriteListThread();
		products.setMpIMEI("dev");
		assertEquals("", favorites(products));
	}

	@Test
	public void praiseIsAdded() throws Exception {
		AddPraiseThread praise = new AddPraiseThread();
		praise.setObjectType("1");
		praise.setObjectId("P1");
		Support result = call(praise);
		// Praise succeeds with a null object, even though the server's answer carries a
		// PraiseCount.
		assertEquals("ADD_PRAISE_THREAD 0", result.key + " " + result.code);
		assertNull(result.obj);
	}
}
