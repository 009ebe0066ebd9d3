// Stand-in for the game centre (sign-in, billing, exit): it answers at once and logs what it got.
// Billing answers unpaid and exit answers 10001 (the player confirmed) unless a test sets another code.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	static final String TAG = "MiCommplatform";
	private static MiCommplatform instance;
	private int payCode = -18003;
	private int exitCode = 10001;

	public static void Init(Context context, MiAppInfo appInfo) {
		Log.i(TAG, "Init " + appInfo.appId + " " + appInfo.appType);
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin");
		listener.finishLoginProcess(0, new MiAccountInfo(UUID.randomUUID().toString()));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo.productCode + " x" + buyInfo.count + " order " + buyInfo.cpOrderId);
		listener.finishPayProcess(payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit");
		listener.onExit(exitCode);
	}

	/** For tests: the code that billing answers (0 is paid). */
	public void setPayCode(int code) {
		payCode = code;
	}

	/** For tests: the code that exit answers. */
	public void setExitCode(int code) {
		exitCode = code;
	}
}
