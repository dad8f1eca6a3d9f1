package dk.alrorio.wordfeudaid;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

final class SolutionAdListener implements AdListener {
	
	final SolutionList list;
	
	SolutionAdListener(SolutionList list) {
		this.list = list;
	}

	@Override public final void adClicked() {}
	@Override public final void adClosed(Ad ad, boolean arg1) {}
	
	@Override
	public final void adLoadSucceeded(Ad ad) {
		// Shows the interstitial as soon as it has loaded. The other callbacks do nothing.
		if (list.interstitialAd != null && list.interstitialAd.isAdLoaded()) {
			list.interstitialAd.showAd();
		}
	}

	@Override public final void adShown(Ad ad, boolean arg1) {}
	@Override public final void noAdFound() {}
}
