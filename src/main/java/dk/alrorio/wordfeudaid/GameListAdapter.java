package dk.alrorio.wordfeudaid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one section of the game list: a row a game, with the opponent's name.
 */
public final class GameListAdapter extends ArrayAdapter<GameInfo> {
	
	public GameListAdapter(GameList gameList, List<GameInfo> games) {
		super(gameList, android.R.layout.simple_list_item_1, games);
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		// simple_list_item_1 is a single TextView, so the cast holds; its text is replaced by the
		// opponent's name instead of ArrayAdapter's toString.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).opponentName);
		return row;
	}
}
