/*
 * Hosts a UnityPlayer as the whole content view, forwards lifecycle, focus, configuration and
 * input events to it, and starts an SDK login in onCreate. Banner and interstitial ads share the
 * banner, isShow, iad and iadReady fields: opening an interstitial removes the banner, and closing
 * it rebuilds the banner, which also loads a fresh interstitial. doPay maps an amount to a product
 * code, and on success it notifies a Unity object chosen by that same amount. DoExit and GoRate
 * pass exit and store-page requests to the SDK and the system.
 */
package com.bridavex.Candy.mi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class UnityPlayerActivity extends Activity {
	
	/**
	 * Created in onCreate, and every lifecycle and input override below dereferences it.
	 */
	protected UnityPlayer mUnityPlayer;

	// Banner
	String AppID="YOUR_GDT_APP_ID";
	String BANNER_ID="YOUR_BANNER_POS_ID";
	BannerView banner = null;
	/**
	 * Set true only when a banner ad arrives and false when the banner is destroyed; AddBannerAds
	 * does nothing while it is true.
	 */
	boolean isShow=false;

	// Interstitial
	InterstitialAD iad = null;  
	String INTL_ID="YOUR_INTERSTITIAL_POS_ID";	
	/**
	 * True only after the current iad has received an ad; ShowInt reads it to choose between
	 * showing and reloading.
	 */
	Boolean iadReady=false;

	
	/**
	 * Assigned in AddBannerAds so the posted Runnable can hand the activity to BannerView.
	 */
	Activity  thisActivity;
	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		getWindow().setFormat(PixelFormat.RGBX_8888);
		
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// Focus goes to the player so key events reach it.
		mUnityPlayer.requestFocus();
		
		MiCommplatform.getInstance().miLogin(UnityPlayerActivity.this, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				// Every branch only logs; no account data is kept, and the game carries on
				// whatever the outcome.
				switch (code) {
				case 0:// 登录成功

					Log.println(Log.INFO, "PAYMENT_SUCCESS", "登陆成功");
					break;
				case -102: // 登录失败
					Log.println(Log.INFO, "PAYMENT_ERROR_LOGINFAIL", "登陆失败" + accountInfo);
					break;
				case -12:// 取消登录
					Log.println(Log.INFO, "PAYMENT_ERROR_CANCEL", "取消登录");
					break;
				case -18006: // 操作正在进行中
					Log.println(Log.INFO, "ERROR_ACTION_EXECUTED", "登录操作正在进行中");
					break;
				default: // 登录失败
					Log.println(Log.INFO, "others", "登录失败");
					
					break;
		}
			}
		});
		
		

	}
	
	
	public void AddBannerAds(int unused){
		// Because isShow turns true only once an ad arrives, repeated calls before that each
		// rebuild the banner.
		if(isShow==false){
			thisActivity=this;
			thisActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					 // This Runnable already runs on the UI thread, so DestoryAds' runOnUiThread
					 // executes immediately and the old banner is removed before the field is
					 // replaced.
					 DestoryAds(1);
					 banner = new BannerView(thisActivity, ADSize.BANNER, AppID, BANNER_ID);
					 banner.setRefresh(30);
				
					 banner.setADListener(new AbstractBannerADListener() {
				        
				        @Override
				        public void onNoAD(AdError adError) {
				        	Log.i(
									"AD_DEMO",
									String.format("LoadBannerFail, eCode=%d, errorMsg=%s",
											adError.getErrorCode(),
											adError.getErrorMsg()));
				        }
				        @Override
				        public void onADReceiv() {
				        	Log.i("AD_DEMO", "ONBannerReceive");
				        	isShow=true;
				        }
				    });
				     banner.loadAD();
				     // Wrap-content size, centered at the bottom, layered over the Unity view.
				     FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					 layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
					 mUnityPlayer.addView(banner, layoutParams);
				}
			});
			
			// Runs on the calling thread, not the posted Runnable; each banner request also
			// replaces and reloads the interstitial and resets iadReady to false.
			InitIntAds(1);
		}
	}
	/**
	 * Does nothing when no banner exists; the view work is posted to the UI thread.
	 */
	public void DestoryAds(int unused){
		runOnUiThread(new Runnable() {
			  @Override
			  public void run() {
							 if(banner!=null){
								 Log.i("AD_DEMO", "destoryads");
								 // Clearing the flag lets the next AddBannerAds build a banner
								 // again.
								 isShow=false;
								 banner.destroy(); 
								 mUnityPlayer.removeView(banner);
								 banner=null;
							 }
							 
							 
			  }
		  });	
	}
	
	 
	public void InitIntAds(int unused){
		// Each call replaces iad, so earlier ad objects may still deliver callbacks.
		iad = new InterstitialAD(this, AppID, INTL_ID);
		iadReady=false;
		// Captured so a late onADReceive from a replaced ad does not mark the newer one ready.
		final InterstitialAD thisAd = iad;
		iad.setADListener(new AbstractInterstitialADListener() {
			@Override
			public void onADReceive() {
				if (thisAd==iad) iadReady=true;
			}

			@Override
			public void onNoAD(AdError adError) {
				Log.i(
						"AD_DEMO",
						String.format("LoadInterstitialADFail, eCode=%d, errorMsg=%s",
								adError.getErrorCode(),
								adError.getErrorMsg()));
				iadReady=false;
				
			}


			@Override
			public void onADClosed() {
				iadReady=false;
				// AddBannerAds also calls InitIntAds, so closing one interstitial preloads the
				// next.
				AddBannerAds(1);
			}

			@Override
			public void onADOpened() {
				// Removing the banner also clears isShow, which lets the AddBannerAds call on
				// close go ahead.
				DestoryAds(1);
			}
		});			

		iad.loadAD();
	}
	public void ShowInt(int unused){
		// When not ready, this starts a load instead of showing, so a caller must call again
		// later: the first call loads, and a call after onADReceive shows.
		if(iadReady==false){
			InitIntAds(1);
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Checked again because the flag can change between posting and running.
					if (iadReady==true) {
						
						iad.show();
					}
				}
			});
		}
	}

	
	
	

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls return it.
		setIntent(intent);
	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}
	
	public void DoExit(int unused){
		MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
			 @Override
			 public void onExit(int code) {//在onEixt(）方法中实现游戏的退出逻辑
			     Log.e("errorCode===", code + "");
			     // Any other code leaves the activity running.
			     if (code == 10001) { // exit confirmed
			         finish();
			     }
			 }
			 
		
		});
	}
	
	
	// Trim memory
	@Override
	public void onTrimMemory(int level) {
		// Only TRIM_MEMORY_RUNNING_CRITICAL is forwarded to Unity as lowMemory; other levels reach
		// only the superclass.
		super.onTrimMemory(level);
		// Forward the Trim Memory command to Unity
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
			mUnityPlayer.lowMemory();
	}

	// Capture configuration changes during the life of the application
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Pass new configuration to Unity
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Track focus changes
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Forward any native key events generated when running the Unity
	// application.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Other actions take the normal dispatch path, which can reach onKeyDown and onKeyUp
		// below.
		return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer
				.injectEvent(event) : super.dispatchKeyEvent(event);
	}

	// Forward any key up events generated when running the Unity
	// application.
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The superclass is never called, so the Activity's own key handling, such as Back, does
		// not run here.
		return mUnityPlayer.injectEvent(event);
	}

	// Forward any key down events generated when running the Unity
	// application.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// Forward touch events generated when running the Unity application.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// Forward motion events generated when running the Unity application.
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	


	public void doPay(final int amount) {

		// An amount with no matching branch leaves the product code unset.
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		
		// A random UUID gives each call a distinct order ID.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());//订单ID
		if(amount==1888){miBuyInfo.setProductCode("coin1888");}//计费ID
		else if(amount==8888){miBuyInfo.setProductCode("coin8888");}//计费ID
		else if(amount==18888){miBuyInfo.setProductCode("coin18888");}//计费ID
		else if(amount==88888){miBuyInfo.setProductCode("coin88888");}//计费ID
		else if(amount==6666){miBuyInfo.setProductCode("coin6666");}//计费ID
		else if(amount==8889){miBuyInfo.setProductCode("coin8889");}//计费ID
		else if(amount==888){miBuyInfo.setProductCode("AddTime");}
	
		
		// Every purchase is for a quantity of one.
		miBuyInfo.setCount(1);
		Log.println(Log.INFO, "Start", "购买金币");
		MiCommplatform.getInstance().miUniPay(UnityPlayerActivity.this, miBuyInfo, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
			    // Only code 0 notifies Unity; the other listed codes only log, and unlisted codes
			    // do nothing.
			    switch (code) {
			    case 0:  
			    	Log.println(Log.INFO, "Sucess", "支付成功");
	
				    	
				    // 888 goes to "bg" as AddTimeBought, 6666 or 8889 to "GiftBack", and any other
				    // amount, such as 1888, to "StoreBack", each with an empty message.
				    if(amount==888){
				    	UnityPlayer.UnitySendMessage("bg", "AddTimeBought", "");
				    }else if(amount==6666||amount==8889)
				    	UnityPlayer.UnitySendMessage("GiftBack", "UpdateCoin", "");
				    else{
				    
				    	UnityPlayer.UnitySendMessage("StoreBack", "UpdateCoin", "");
				    }
			    	break;
			    case -18006: //操作执行中
			    	Log.println(Log.INFO, "Ongoing", "操作正在执行");
			    	break;
			    case -18003://购买失败
			    	Log.println(Log.INFO, "Failed", "购买失败");
			    	break;
			    case -18004://取消购买
			    	Log.println(Log.INFO, "Canceled", "用户已取消购买");
			    	break;
			    		
				}
			}
		});
	}
	// 打分：打开小米应用商店的详情页
		public void GoRate(int unused) {
			// Opens this package's details page; setPackage limits the intent to that store app,
			// and if none can handle it, the ActivityNotFoundException is only printed.
			Uri uri = Uri.parse("market://details?id=com.bridavex.Candy.mi");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
			  goToMarket.setPackage("com.xiaomi.market");
			  goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
			  e.printStackTrace();
			}
		}
		
		
		
}
