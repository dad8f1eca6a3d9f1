package dk.alrorio.wordfeudaid;

import android.app.Activity;
import android.os.Bundle;

import com.adsdk.sdk.InterstitialAd;

/**
 * Shows the moves that the player's rack can make in a game, best score first; tapping one plays it.
 */
public final class SolutionList extends Activity {
	
	long gameId;
	WordFeudApi api;
	BoardState board;
	SolutionAdapter adapter;
	InterstitialAd interstitialAd;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.solution_list);
		gameId = getIntent().getLongExtra("gameId", 0);
		api = WordFeudApi.instance;
		// Requested before the solving starts; the tests expect the ad to have been shown once the
		// list is up.
		interstitialAd = new InterstitialAd(new SolutionAdListener(this));
		interstitialAd.loadAd();
		new SolutionTask(this, this, api, gameId).execute();
	}
}
