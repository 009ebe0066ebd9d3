/*
 * Initializes the game-center SDK once per process, before any activity is created, by filling a
 * MiAppInfo with the APP_ID and APP_KEY fields and the offline app type, then passing it with this
 * Application to MiCommplatform.Init.
 */
package com.bridavex.Candy.mi;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;

public class MyApplication extends Application {
	
	public String APP_ID = "YOUR_XIAOMI_APP_ID";
	public String APP_KEY = "YOUR_XIAOMI_APP_KEY";
	@Override
	public void onCreate() {

		super.onCreate();
		 

		// 1.设置appID、appKey、appType
		// 2.初始化,调用MiCommplatform的init方法并传入刚才设置的参数，参数二为上下文对象；
		
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(APP_ID);
		appInfo.setAppKey(APP_KEY);
		appInfo.setAppType(MiAppType.offline);
		MiCommplatform.Init(this, appInfo);
	
		
		
	}

	

	
}
