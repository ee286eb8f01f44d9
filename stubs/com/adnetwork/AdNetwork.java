// Stand-in for the ad network (stubs/, see README): it keeps whether the banner shows and how many interstitials were shown; it serves no ad and reaches no network.
package com.adnetwork;

public class AdNetwork
{
	public static boolean sBannerShown;
	public static int sInterstitialsShown;

	public static void showBanner()
	{
		sBannerShown = true;
	}

	public static void hideBanner()
	{
		sBannerShown = false;
	}

	public static void showInterstitial()
	{
		sInterstitialsShown++;
	}
}
