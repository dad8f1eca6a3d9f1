/*
 * Opens the tapped game's solutions, passing its id to SolutionList as the "gameId" extra.
 */
package dk.alrorio.wordfeudaid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the solutions of the tapped game.
 */
final class GameItemClickListener implements AdapterView.OnItemClickListener {
	
	final GameList gameList;
	
	GameItemClickListener(GameList gameList) {
		this.gameList = gameList;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> a, View v, int position, long id) {
		// Position counts header rows too: in GameListTest, position 2 is carlos, after the "Your
		// turn" header and Bob.
		GameInfo game = (GameInfo) gameList.sectionAdapter.getItem(position);
		Intent intent = new Intent(gameList, SolutionList.class);
		intent.putExtra("gameId", game.gameId);
		gameList.startActivity(intent);
	}
}
