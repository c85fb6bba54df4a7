/*
 * Splash screen that decides whether to log in automatically before handing over to MainActivity.
 * With no saved user name it just waits 2 seconds. Otherwise LoginThread reports back through the
 * listener methods, which store the outcome and post a message to handler. dealLoginResult then
 * runs on the main thread, starts the coupon download on success, and opens MainActivity after 1.5
 * seconds. Meanwhile it shows the cached start image, refreshes it with GetStartPageThread and
 * fetches member news.
 */
package cn.dornerix.android.e3577608.activity;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;
import static cn.dornerix.android.e3577608.Constants.START_PAGE_PIC_PATH;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.dornerix.android.e3577608.R;
import cn.dornerix.android.e3577608.api.CouponsInfoOperations;
import cn.dornerix.android.e3577608.api.WxInfoOperations;
import cn.dornerix.android.e3577608.api.impl.CouponsInfoTemplate;
import cn.dornerix.android.e3577608.api.impl.WxInfoTemplate;
import cn.dornerix.android.e3577608.netapi.GetStartPageThread;
import cn.dornerix.android.e3577608.uc.netapi.LoginThread;
import cn.dornerix.android.e3577608.uc.netapi.NetApiThread;
import cn.dornerix.android.e3577608.util.MachineInfo;
import cn.dornerix.android.e3577608.util.NetUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import com.selrelio.app.Application;
import com.selrelio.util.SharePreferenceUtil;

import java.io.FileInputStream;
import java.io.IOException;

public class LoadingActivity extends Activity implements NetApiThread.NetApiThreadListener {
	private Context context;
	private Application mApplication;
	private SharePreferenceUtil mSpUtil;

	/**
	 * 0 is stored on success; on failure it holds the returnCode from the login thread. It is
	 * always written before the matching message is sent.
	 */
	private int resultLogin;
	private User mLoginUser;

	private final static int LOGIN_START = 0;
	private final static int LOGIN_SUCCESS = 1;
	private final static int LOGIN_FAIL = 2;

	/**
	 * Created during construction on the main thread, so it is bound to the main looper. Both
	 * cases forward the stored resultLogin.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_SUCCESS:
				dealLoginResult(resultLogin);
				break;
			case LOGIN_FAIL:
				dealLoginResult(resultLogin);
				break;
			default:
				break;
			}

		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		context = this;
		mApplication = Application.getInstance();
		mLoginUser = mApplication.getmLoginUser();
		mSpUtil = mApplication.getSharePreferenceUtil();
		// A null or empty saved name skips login entirely.
		if(mSpUtil.getLoginUser() == null ||  "".equals(mSpUtil.getLoginUser())) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
					startActivity(intent);
					LoadingActivity.this.finish();
				}

			}, 2000);
		} else {
			LoginThread loginT = new LoginThread();
			loginT.settListener(LoadingActivity.this);
			loginT.setUserName(mSpUtil.getLoginUser());
			loginT.setUserPWD(mSpUtil.getLoginPwd());
			loginT.setToken(mApplication.getmToken());
			loginT.setMachineId(MachineInfo.getImei(context));
			loginT.start();
		}

		ImageView spalsh = (ImageView)findViewById(R.id.spalsh);

		// A missing file, as on first launch, throws FileNotFoundException (an IOException), so
		// the layout's own image stays. A file that fails to decode gives null and is also
		// ignored.
		FileInputStream fis;
		try {
			fis = openFileInput(START_PAGE_PIC_PATH);
			Bitmap background = BitmapFactory.decodeStream(fis);
			fis.close();
			if(background != null){
				spalsh.setImageBitmap(background);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// This activity is its listener too, but the callbacks act only on the "LOGIN_THREAD" key,
		// so its reports are ignored here.
		GetStartPageThread getStartPageT = new GetStartPageThread();
		getStartPageT.setContext(LoadingActivity.this);
		getStartPageT.settListener(LoadingActivity.this);
		getStartPageT.setmSpUtil(Application.getInstance().getSharePreferenceUtil());
		getStartPageT.start();

		new LoadWxInfoThread().start();
	}

	public class LoadCouponsInfoThread extends Thread {
		@Override
		public void run() {
			super.run();
			CouponsInfoOperations couponsInfoTp = new CouponsInfoTemplate(context);
			// Started only when resultLogin is 0, which onNetApiSuccess sets together with the
			// logged-in mLoginUser.
			couponsInfoTp.getCoupons(MEMBER_PK_ID,mLoginUser.getUserPKId());
		}

	}

	public class LoadWxInfoThread extends Thread {
		@Override
		public void run() {
			super.run();
			WxInfoOperations wxInfoTp = new WxInfoTemplate(context);
			// When offline the news fetch is skipped silently.
			if(NetUtil.isNetworkConnected(LoadingActivity.this)) {
				wxInfoTp.getMemberNews(MEMBER_PK_ID);
			}
		}

	}

	private void dealLoginResult(int rstLogin) {
		switch(rstLogin) {
		// 0: login succeeded
		case 0:
			new LoadCouponsInfoThread().start();
			break;
		default:
			break;
		}

		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
				startActivity(intent);
				LoadingActivity.this.finish();
			}

		}, 1500);

	}

	@Override
	public void onNetApiStart() {

	}

	@Override
	public void onNetApiSuccess(String tKey, Object obj) {
		// Result and user are stored before sending the message, so the handler reads current
		// values.
		if ("LOGIN_THREAD".equals(tKey)) {
			resultLogin = 0;
			mLoginUser = (User)obj;
			mApplication.setmLoginUser(mLoginUser);
			handler.sendEmptyMessage(LOGIN_SUCCESS);
		}

	}

	@Override
	public void onNetApiFail(String tKey, int returnCode) {
		if ("LOGIN_THREAD".equals(tKey)) {
			resultLogin = returnCode;
			handler.sendEmptyMessage(LOGIN_FAIL);

		}
	}
}
