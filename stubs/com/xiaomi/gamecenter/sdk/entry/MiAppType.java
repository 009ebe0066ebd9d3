// Stand-in for the game centre's app types.
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
	offline
}
