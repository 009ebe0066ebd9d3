// Stand-in for the ad network's interstitial: delivered at once; shown, it opens, and the player
// closes it on the main thread's next turn.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAD {
	static final String TAG = "AdStandIn";
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
		Log.i(TAG, "InterstitialAD " + appId + " " + posId);
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		Log.i(TAG, "interstitial loadAD");
		listener.onADReceive();
	}

	public void show() {
		Log.i(TAG, "interstitial show");
		listener.onADOpened();
		new Handler(Looper.getMainLooper()).post(() -> {
			Log.i(TAG, "interstitial closed");
			listener.onADClosed();
		});
	}
}
