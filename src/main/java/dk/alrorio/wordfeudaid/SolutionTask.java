package dk.alrorio.wordfeudaid;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * An asynchronous task that fetches a game and its board, and works out the moves that the player's rack can make.
 * Both take a while, and thus cannot be executed in the UI thread.
 */
final class SolutionTask extends AsyncTask<Void, String, Result> {
	
	final SolutionList list;
	
	Context context;
	
	WordFeudApi api;
	
	long gameId;
	
	SolutionTask(SolutionList list, Context context, WordFeudApi api, long gameId) {
		this.list = list;
		// Keeps the application context, which outlives the activity, for the asset read in the
		// background.
		this.context = context.getApplicationContext();
		this.api = api;
		this.gameId = gameId;
	}
	
	/**
	 * Fetches the game and computes its solutions with the word list of the game's ruleset.
	 * @return a result whose data is a BoardSolutions on success
	 */
	private Result solve() {
		List<JSONObject> response;
		try {
			response = api.fetchGame(gameId);
		} catch (WordFeudException e) {
			// Handled like a null response: both give the same fetch error.
			response = null;
		}
		if (response == null) return new Result(false, "Error fetching game from WordFeud server.");
		try {
			// The game answer must come first and the board answer second; each read looks for its
			// own key.
			JSONObject game = response.get(0).getJSONObject("game");
			// Ruleset N opens the asset rulesetN.txt, e.g. ruleset 1 opens ruleset1.txt; a missing
			// asset throws IOException, reported as no word list.
			Solver solver = new Solver(context.getAssets().open("ruleset" + game.getInt("ruleset") + ".txt"));
			BoardSolutions result = new BoardSolutions();
			// Built after the solver, since it takes the solver's letter values.
			result.board = new BoardState(game, response.get(1).getJSONArray("board"), api.userId, solver.values);
			result.solutions = solver.solve(result.board);
			result.gameId = gameId;
			return new Result(result);
		} catch (IOException e) {
			return new Result(false, "No word list for this game's language.");
		} catch (JSONException e) {
			return new Result(false, "Error reading game from WordFeud server.");
		}
	}
	
	@Override
	protected final Result doInBackground(Void... params) {
		return solve();
	}
	
	/**
	 * If the solutions were computed, they are listed in the main UI thread; else a toast shows the error.
	 */
	@Override
	protected final void onPostExecute(Result result) {
		// Runs on the main thread, so the views can be set here.
		if (result.success) {
			// data holds a BoardSolutions only when success is true.
			BoardSolutions data = (BoardSolutions) result.data;
			list.board = data.board;
			list.adapter = new SolutionAdapter(list, data.solutions);
			ListView listView = (ListView) list.findViewById(R.id.list_solutions);
			listView.setAdapter(list.adapter);
			listView.setOnItemClickListener(new SolutionClickListener(list));
		} else {
			Toast.makeText(list.getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
		}
	}
}
