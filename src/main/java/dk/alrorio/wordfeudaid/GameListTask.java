package dk.alrorio.wordfeudaid;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

/** 
 * An asynchronous task responsible for retrieving the list of games from wordfeud asynchronously. This is required
 * since the network request takes a while to execute, and thus cannot be executed in the UI thread.
 */
final class GameListTask extends AsyncTask<Void, String, Result> {
	
	final GameList gameList;
	
	Context context;
	
	WordFeudApi api;
	
	GameListTask(GameList gameList, Context context, WordFeudApi api) {
		this.gameList = gameList;
		// Keeps the application context rather than the caller's, so the task does not hold a
		// reference to an activity's context.
		this.context = context.getApplicationContext();
		this.api = api;
	}
	
	/**
	 * Attempts to retrieve the list of games.
	 * @return a result indicating whether or not the operation was successful. If the operation is successful,
	 * the data in the result has type List<List<GameInfo>>
	 */
	private Result fetchGames() {
		List<List<GameInfo>> result;
		try {
			result = api.fetchGames();
		} catch (WordFeudException e) {
			// Only network failures get this message. Malformed replies come back as null data
			// instead.
			return new Result(false, "Error fetching games from WordFeud server.");
		}
		// A null list, for no games or a malformed reply, still counts as success. onPostExecute
		// turns it into "No games found!".
		return new Result(result);
	}
	
	/**
	 * Retrieves the list of games in the background.
	 */
	@Override
	protected final Result doInBackground(Void... params) {
		return fetchGames();
    }
	
	/**
	 * If the games have been retrieved successfully, this populates the journal view in the main UI thread.
	 * If the operation failed, a toast containing the error is shown.
	 */
    @Override
    protected final void onPostExecute(Result result) {
		if (result.success) {
			// The cast matches what fetchGames returns.
			List<List<GameInfo>> data = (List<List<GameInfo>>) result.data;
			if (data != null) {
				// The indexes follow fetchGames' order: your turn, their turn, finished.
				List<GameInfo> myTurnGames = data.get(0);
				List<GameInfo> theirTurnGames = data.get(1);
				List<GameInfo> completedGames = data.get(2);
				// A new adapter replaces any earlier one on each run. Empty categories get no
				// header.
				gameList.sectionAdapter = new SectionAdapter(gameList);
				if (myTurnGames.size() > 0) gameList.sectionAdapter.addSection("Your turn", new GameListAdapter(gameList, myTurnGames));
				if (theirTurnGames.size() > 0) gameList.sectionAdapter.addSection("Opponent's turn", new GameListAdapter(gameList, theirTurnGames));
				if (completedGames.size() > 0) gameList.sectionAdapter.addSection("Finished games", new GameListAdapter(gameList, completedGames));
				gameList.listView = (ListView) gameList.findViewById(R.id.list_journal);
				gameList.listView.setAdapter(gameList.sectionAdapter);
				gameList.listView.setOnItemClickListener(new GameItemClickListener(gameList));
			} else {
				Toast.makeText(gameList.getApplicationContext(), "No games found!", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(gameList.getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
		}
    }

	/**
	 * Shows a toast containing any messages the operation has published.
	 */
    @Override
    protected final void onProgressUpdate(String... values) {
		// Only the first published value is shown.
		Toast.makeText(gameList.getApplicationContext(), values[0], Toast.LENGTH_SHORT).show();
    }
}
