/*
 * Drives the app's launcher activity under Robolectric and checks what reaches the stubbed engine,
 * game centre and ad classes by reading the messages they log. Each test starts from a fresh
 * launch in launch(), and logged() reads one tag's messages in order. Several tests clear the log
 * first so that entries from start-up don't count. Others steer the game-centre stub's billing and
 * exit answers through its test setters before calling into the activity.
 */
package com.bridavex.Candy.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	private ActivityController<? extends Activity> controller;
	private UnityPlayerActivity activity;

	/** Starts the app as a phone's launcher does: the manifest's launcher activity. */
	@Before
	public void launch() throws Exception {
		// The class to start is read from the manifest's launcher entry, so a changed launcher
		// activity makes the cast below fail.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.bridavex.Candy.mi");
		// setup() takes the activity through create, start and resume, so game-centre init and
		// sign-in have already run before any test body.
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		activity = (UnityPlayerActivity) controller.get();
	}

	private static List<String> logged(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void appStartInitialisesTheGameCentreOffline() {
		// Init is expected to be the first thing the game centre logs after launch.
		assertEquals("Init YOUR_XIAOMI_APP_ID offline", logged("MiCommplatform").get(0));
	}

	@Test
	public void gameScreenIsTheFocusedUnityPlayerAndSignsIn() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertTrue(content.getChildAt(0).isFocused());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// Sign-in is expected to log exactly one message under this tag, and no other.
		assertEquals(List.of("登陆成功"), logged("PAYMENT_SUCCESS"));
		assertEquals(activity.getString(R.string.app_name),
				activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
	}

	@Test
	public void lifecycleMemoryConfigurationFocusAndInputReachTheEngine() {
		// Clears start-up entries so the expected list below starts at this test's own calls.
		ShadowLog.clear();
		controller.pause().resume();
		// These three calls are expected to give two lowMemory entries, so only one of the two
		// trim levels may reach the engine.
		activity.onLowMemory();
		activity.onTrimMemory(Activity.TRIM_MEMORY_RUNNING_LOW);
		activity.onTrimMemory(Activity.TRIM_MEMORY_RUNNING_CRITICAL);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape).windowFocusChanged(false);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		// Repeat count 2 makes this an ACTION_MULTIPLE event rather than a single press.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
		// Marked as a mouse event so the hover goes through the generic-motion path.
		hover.setSource(InputDevice.SOURCE_MOUSE);
		activity.dispatchGenericMotionEvent(hover);
		Intent intent = new Intent("again");
		controller.newIntent(intent);
		assertSame(intent, activity.getIntent());
		// This close-down adds only the trailing "pause" and "quit" to the expected list, so stop
		// adds nothing.
		controller.pause().stop().destroy();

		String[] expected = {"pause", "resume", "lowMemory", "lowMemory", "configurationChanged",
				"windowFocusChanged false", "injectEvent KeyEvent { action=ACTION_DOWN",
				"injectEvent KeyEvent { action=ACTION_UP", "injectEvent KeyEvent { action=ACTION_MULTIPLE",
				"injectEvent MotionEvent { action=ACTION_DOWN", "injectEvent MotionEvent { action=ACTION_HOVER_MOVE",
				"pause", "quit"};
		List<String> got = logged("Unity");
		// Checks the count first, with the whole list as the message, and then only prefixes,
		// because event toString adds fields after the action.
		assertEquals(got.toString(), expected.length, got.size());
		for (int i = 0; i < expected.length; i++) assertTrue(got.get(i), got.get(i).startsWith(expected[i]));
	}

	@Test
	public void bannerSitsAtTheBottomCentreOnceAndGoesAway() {
		UnityPlayer player = activity.mUnityPlayer;
		activity.AddBannerAds(1);
		// A second call must not add a second banner.
		activity.AddBannerAds(1);
		assertEquals(1, player.getChildCount());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getChildAt(0).getLayoutParams();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
		// Launch logs nothing under this tag (see the next test), so this entry comes from adding
		// the banner, which also loads an interstitial.
		assertTrue(logged("AdStandIn").contains("interstitial loadAD"));
		activity.DestoryAds(1);
		assertEquals(0, player.getChildCount());
		activity.AddBannerAds(1);
		// A banner added again after destruction gets fresh layout params.
		assertNotSame(params, player.getChildAt(0).getLayoutParams());
	}

	@Test
	public void interstitialLoadsThenShowsInPlaceOfTheBanner() {
		activity.ShowInt(1);
		// With nothing loaded, the first call only creates and loads the interstitial and doesn't
		// show it.
		assertEquals(List.of("InterstitialAD YOUR_GDT_APP_ID YOUR_INTERSTITIAL_POS_ID", "interstitial loadAD"),
				logged("AdStandIn"));
		activity.AddBannerAds(1);
		activity.ShowInt(1);
		assertTrue(logged("AdStandIn").contains("interstitial show"));
		// The stub opens the ad at once, which takes the banner off the player.
		assertEquals(0, activity.mUnityPlayer.getChildCount());
		// Runs the close that the stub posted, which puts the banner back.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.mUnityPlayer.getChildCount());
		activity.ShowInt(1);
		assertEquals(0, activity.mUnityPlayer.getChildCount());
	}

	@Test
	public void purchaseSendsTheProductCodeAndTellsTheGameOnlyWhenPaid() {
		ShadowLog.clear();
		// Index i of amounts pairs with index i of codes, for example 888 goes out as "AddTime".
		int[] amounts = {1888, 8888, 18888, 88888, 6666, 8889, 888};
		String[] codes = {"coin1888", "coin8888", "coin18888", "coin88888", "coin6666", "coin8889", "AddTime"};
		for (int i = 0; i < amounts.length; i++) {
			activity.doPay(amounts[i]);
			String order = logged("MiCommplatform").get(i);
			assertTrue(order, order.startsWith("miUniPay " + codes[i] + " x1 order "));
		}
		// Seven distinct lines mean each order gets its own id.
		assertEquals(7, logged("MiCommplatform").stream().distinct().count());
		// The stub's default billing answer is unpaid, so each of the seven purchases logs one
		// entry under "Failed".
		assertEquals(7, logged("Failed").size());

		// 0 is the paid answer. Because the log was cleared above, the list below also proves that
		// unpaid purchases sent the game nothing.
		MiCommplatform.getInstance().setPayCode(0);
		for (int amount : new int[] {888, 6666, 8889, 18888}) activity.doPay(amount);
		// 888 buys time, 6666 and 8889 update the gift coins, and 18888 updates the store coins.
		assertEquals(List.of("UnitySendMessage bg.AddTimeBought()", "UnitySendMessage GiftBack.UpdateCoin()",
				"UnitySendMessage GiftBack.UpdateCoin()", "UnitySendMessage StoreBack.UpdateCoin()"), logged("Unity"));
	}

	@Test
	public void exitFinishesOnlyWhenTheGameCentreAnswers10001() {
		// Any exit answer other than 10001, here 10000, must leave the activity running.
		MiCommplatform.getInstance().setExitCode(10000);
		activity.DoExit(1);
		assertFalse(activity.isFinishing());
		MiCommplatform.getInstance().setExitCode(10001);
		activity.DoExit(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateOpensTheStorePageInTheStoreApp() {
		activity.GoRate(1);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.bridavex.Candy.mi", rate.getDataString());
		assertEquals("com.xiaomi.market", rate.getPackage());
		// assertEquals on the whole flag set means NEW_TASK must be the only flag.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, rate.getFlags());
	}
}
