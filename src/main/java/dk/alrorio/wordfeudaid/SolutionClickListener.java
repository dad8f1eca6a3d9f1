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
		SolutionList s = list;
		long gameId = list.gameId;
		try {
			JSONArray moveObject = new JSONArray();
			int col = solution.column, row = solution.row;
			for (int i = 0; i < solution.word.length; i++) {
				if (s.board.letters[row][col] < (char) 65) {
					char tile = solution.word[i];
					JSONArray letterObject = new JSONArray();
					letterObject.put(col);
					letterObject.put(row);
					String t = "";
					if (s.board.ruleset == 6) {
						if (tile == (char) 97) t = "LL";
						else if (tile == (char) 98) t = "RR";
						else if (tile == (char) 99) t = "CH";
						else t = String.valueOf(tile);
					} else {
						t = String.valueOf(tile);
					}
					letterObject.put(t);
					letterObject.put(solution.scores[i] <= 0);
					moveObject.put(letterObject);
				}
				row += solution.step;
				col += 1 - solution.step;
			}
			JSONObject requestObject = new JSONObject();
			requestObject.put("ruleset", s.board.ruleset);
			requestObject.put("word", String.valueOf(solution.word));
			requestObject.put("move", moveObject);
			MovePostTask task = new MovePostTask(s, s.getApplicationContext(), s.api, gameId);
			task.execute(requestObject);
		} catch (JSONException e) {
			return;
		}
	}
}
