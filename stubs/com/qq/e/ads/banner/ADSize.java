// Stand-in for the ad network's banner sizes, in dp.
package com.qq.e.ads.banner;

public class ADSize {
	public static final ADSize BANNER = new ADSize(320, 50);

	final int width, height;

	public ADSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
