// Stand-in for the ad network's interstitial callbacks.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
	public abstract void onADReceive();

	public abstract void onNoAD(AdError adError);

	public abstract void onADOpened();

	public abstract void onADClosed();
}
