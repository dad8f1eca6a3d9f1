package dk.alrorio.wordfeudaid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Shows the signed-in player's games in sections: their turn, the opponent's turn and finished games.
 */
public final class GameList extends Activity {
	
	SectionAdapter sectionAdapter;
	ListView listView;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_list);
		// onCreate sets neither sectionAdapter nor listView, so both stay null until the task has
		// run.
		new GameListTask(this, this, WordFeudApi.instance).execute();
	}
}
