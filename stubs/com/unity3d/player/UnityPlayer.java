// Stand-in for the Unity engine's player view: it logs what reaches it.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

	/**
	 * Only logs here, whereas Unity delivers the call to the named GameObject's method in the
	 * engine.
	 */
	public static void UnitySendMessage(String gameObject, String method, String argument) {
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + argument + ")");
	}

	public void quit() { Log.i(TAG, "quit"); }

	public void pause() { Log.i(TAG, "pause"); }

	public void resume() { Log.i(TAG, "resume"); }

	public void lowMemory() { Log.i(TAG, "lowMemory"); }

	public void configurationChanged(Configuration config) { Log.i(TAG, "configurationChanged " + config); }

	public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}
}
