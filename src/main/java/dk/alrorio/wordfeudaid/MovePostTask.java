package dk.alrorio.wordfeudaid;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Posts one chosen solution as a move in the game with gameId, off the UI thread.
 */
final class MovePostTask extends AsyncTask<JSONObject, String, Result> {

	final SolutionList list;
	
	Context context;
	
	WordFeudApi api;
	
	long gameId;
	
	MovePostTask(SolutionList list, Context context, WordFeudApi api, long gameId) {
		this.list = list;
		this.context = context.getApplicationContext();
		this.api = api;
		this.gameId = gameId;
	}
	
	/**
	 * Attempts to make a move in the game with the task's game ID.
	 * The request object needs to look like the example below.
	 * { ruleset: 2, word: "ALEC", move: [[0, 0, "E", false],[ 3, 0, "C", false]] }
	 * @param params the request object
	 * @return a result indicating whether or not the operation was successful. The return value is not very
	 * specific about failure causes.
	 */

	private Result postMove(JSONObject... params) {
		
		JSONObject postData = params[0];
		Response response = null;
		try {
			response = new Response(api.request(String.format("https://game06.wordfeud.com/wf/game/%d/move/", gameId), postData.toString()));
		} catch (WordFeudException e) {
			return new Result(false, "Error fetching games from WordFeud server.");
		}
			
		// Response reads a reply without "status" as "fail", so it lands in the generic error.
		if (response.status.equals("success")) return new Result(true, "Word successfully played.");
		
		String errorType = null;
		// Only error replies are checked for a "type".
		if (response.status.equals("error") && response.content != null) {
			errorType = response.content.optString("type", null);
		}
			
		if ("illegal_word".equals(errorType)) return new Result(false, "Illegal word - please try another.");
		
		return new Result(false, "An error occurred.");
	}
	
	/**
	 * Posts the move asynchronously.
	 */
	@Override
	protected final Result doInBackground(JSONObject... params) {
		return postMove(params);
    }
	
	/**
	 * Shows a toast with the result message and, if the move was played successfully, closes the solution list.
	 */
	@Override
    protected final void onPostExecute(Result result) {
		Toast.makeText(list.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
		// The list stays open on failure so another solution can be picked.
		if (result.success) list.finish();
    }
}
