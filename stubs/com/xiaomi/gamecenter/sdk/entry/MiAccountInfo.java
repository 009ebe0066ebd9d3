// Stand-in for the game centre's signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
	final String uid;

	public MiAccountInfo(String uid) { this.uid = uid; }

	@Override
	public String toString() { return "MiAccountInfo " + uid; }
}
