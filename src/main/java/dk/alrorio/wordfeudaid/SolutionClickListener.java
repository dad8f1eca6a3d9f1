package dk.alrorio.wordfeudaid;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SolutionClickListener implements AdapterView.OnItemClickListener {

	final SolutionList list;
	
	SolutionClickListener(SolutionList list) {
		this.list = list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(AdapterView<?> a, View v, int position, long id) {
		Solution solution = (Solution) list.adapter.getItem(position);
		long gameId = list.gameId;
		try {
			JSONArray moveObject = new JSONArray();
			int col = solution.column, row = solution.row;
			for (int i = 0; i < solution.word.length; i++) {
				// Only empty squares (char 0, below 'A') become move tiles. Letters already on the
				// board are skipped but still advance the position.
				if (list.board.letters[row][col] < 'A') {
					char tile = solution.word[i];
					JSONArray letterObject = new JSONArray();
					letterObject.put(col);
					letterObject.put(row);
					String letter = "";
					// Ruleset 6 maps 'a', 'b', 'c' back to LL, RR and CH, reversing
					// BoardState.letter.
					if (list.board.ruleset == 6) {
						if (tile == 'a') letter = "LL";
						else if (tile == 'b') letter = "RR";
						else if (tile == 'c') letter = "CH";
						else letter = String.valueOf(tile);
					} else {
						letter = String.valueOf(tile);
					}
					letterObject.put(letter);
					// A tile scoring 0 or less is sent as a blank.
					letterObject.put(solution.scores[i] <= 0);
					moveObject.put(letterObject);
				}
				// A step of 1 moves down one row. A step of 0 moves right one column.
				row += solution.step;
				col += 1 - solution.step;
			}
			JSONObject requestObject = new JSONObject();
			requestObject.put("ruleset", list.board.ruleset);
			requestObject.put("word", String.valueOf(solution.word));
			requestObject.put("move", moveObject);
			MovePostTask task = new MovePostTask(list, list.getApplicationContext(), list.api, gameId);
			task.execute(requestObject);
		} catch (JSONException e) {
			// A JSON failure drops the click without feedback.
			return;
		}
	}
}
