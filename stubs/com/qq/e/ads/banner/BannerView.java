// Stand-in for the ad network's banner: a plain bar of its size in one colour, delivered at once.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class BannerView extends View {
	static final String TAG = "AdStandIn";
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
		setBackgroundColor(Color.rgb(255, 193, 7));
		Log.i(TAG, "BannerView " + appId + " " + posId);
	}

	public void setRefresh(int seconds) {}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	/**
	 * Delivers the ad at once and never calls onNoAD, whereas the real banner fetches its ad over
	 * the network.
	 */
	public void loadAD() {
		Log.i(TAG, "banner loadAD");
		listener.onADReceiv();
	}

	public void destroy() {
		Log.i(TAG, "banner destroy");
	}
}
