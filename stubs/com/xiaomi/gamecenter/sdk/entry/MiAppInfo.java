// Stand-in for the game centre's app settings.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	public String appId, appKey;
	public MiAppType appType;

	public void setAppId(String appId) { this.appId = appId; }

	public void setAppKey(String appKey) { this.appKey = appKey; }

	public void setAppType(MiAppType appType) { this.appType = appType; }
}
