// Stand-in for the ad SDK, which cannot be had: requesting an ad loads a blank one at once, and showing it
// only marks it shown.
package com.adsdk.sdk;

public class InterstitialAd {

	private final AdListener listener;
	private Ad ad;
	public boolean shown;

	public InterstitialAd(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ad = new Ad();
		listener.adLoadSucceeded(ad);
	}

	public boolean isAdLoaded() {
		return ad != null;
	}

	public void showAd() {
		shown = true;
		listener.adShown(ad, true);
	}
}
