package cn.dornerix.android.e3577608.uc.netapi;

import cn.dornerix.ebdoor.w.uc.bean.User;

import com.selrelio.app.Application;

/**
 * A call to the app's servers on its own thread. getWebService answers 0 for success, with the
 * result given to setReturnObj, or the failure code; the listener hears which.
 */
public abstract class NetApiThread extends Thread {
	private NetApiThreadListener tListener;
	private String threadKey;
	private Object returnObj;

	public interface NetApiThreadListener {
		public void onNetApiStart();

		public void onNetApiSuccess(String tKey, Object obj);

		public void onNetApiFail(String tKey, int returnCode);
	}

	@Override
	public void run() {
		tListener.onNetApiStart();
		int returnCode = getWebService();
		if (returnCode == 0) {
			tListener.onNetApiSuccess(threadKey, returnObj);
		} else {
			tListener.onNetApiFail(threadKey, returnCode);
		}
	}

	protected abstract int getWebService();

	protected User getmLoginUser() {
		return Application.getInstance().getmLoginUser();
	}

	public void settListener(NetApiThreadListener tListener) {
		this.tListener = tListener;
	}

	protected void setThreadKey(String threadKey) {
		this.threadKey = threadKey;
	}

	protected void setReturnObj(Object returnObj) {
		this.returnObj = returnObj;
	}
}
