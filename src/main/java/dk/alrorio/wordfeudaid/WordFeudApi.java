package dk.alrorio.wordfeudaid;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the WordFeud server API. Handles logging in and fetching games and boards.
 * Network failures are reported as WordFeudExceptions.
 */
public final class WordFeudApi {

	/**
	 * Shared instance read by LoginTask. It must be assigned before logging in.
	 */
	static WordFeudApi instance;
	
	private HttpClient httpClient = new DefaultHttpClient();
	
	/**
	 * Set by login. Until a login succeeds it is 0, so player id comparisons in parseGame and
	 * fetchGames match no one.
	 */
	public int userId;
	
	WordFeudApi() {
		
		httpClient.getParams().setParameter("http.useragent", "WebFeudClient/2.1.1 (Android 2.2)");
		// Expect-continue is off, so POST bodies are sent without waiting for a 100 Continue
		// reply.
		httpClient.getParams().setBooleanParameter("http.protocol.expect-continue", false);
		
		// 16 seconds for connecting and 16 seconds for each socket read.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 16000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 16000);
		
		String proxyHost = System.getProperty("http.proxyHost");
		// Uses the http.proxyHost and http.proxyPort system properties. The port defaults to 80
		// when unset.
		if (proxyHost != null) httpClient.getParams().setParameter("http.route.default-proxy", new HttpHost(proxyHost, Integer.getInteger("http.proxyPort", 80)));
	}
	
	/**
	 * Creates a new GameInfo object from the supplied JSON, e.g. to be added to the list of games.
	 * The opponent is the first player whose id differs from the logged in user's id.
	 * @param gameInfoJson the game info object in the format returned by the server
	 * @return the game info indicating important properties of the game, or null if the JSON is malformed
	 */
	private GameInfo parseGame(JSONObject gameInfoJson) {
		GameInfo gameInfo = null;
		try {
			gameInfo = new GameInfo();
			int currentPlayerIndex = gameInfoJson.getInt("current_player");
			JSONArray players = gameInfoJson.getJSONArray("players");
			gameInfo.gameId = gameInfoJson.getLong("id");
			gameInfo.ruleset = gameInfoJson.getInt("ruleset");
			for (int i = 0; i < players.length(); i++) {
				JSONObject playerObject = players.getJSONObject(i);
				if (playerObject.getInt("id") != userId) {
					// Prefers "fb_first_name" and falls back to "username". If no other player
					// exists, opponentName stays unset.
					String playerName = playerObject.optString("fb_first_name", null);
					if (playerName == null) {
						playerName = playerObject.getString("username");
					}
					gameInfo.opponentName = playerName;
					break;
				}
			}
		} catch (JSONException e) {
			// Any missing field yields null rather than a partly filled object.
			gameInfo = null;
		}
		return gameInfo;
	}
	
	/**
	 * Hash the user's password using SHA-1, which is required when sending the credentials to the server.
	 * @param password the user's password
	 * @return the hashed password
	 */
	private static String hashPassword(String password) {
	    String result = "";
		try {
	        MessageDigest digest = MessageDigest.getInstance("SHA-1"); 
			byte[] bytes = (password + "PASSWORD_SALT").getBytes("UTF-8");
	        digest.update(bytes);
	        result = toHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
		}
        return result;
    }

	/**
	 * Converts the passed in value to a lowercase hex string representation.
	 * @param value
	 * @return a string hexadecimal representation of the original value
	 */
	private static String toHex(byte[] value) {
		if (value != null) {
			// Two chars per byte, so a 20-byte SHA-1 digest gives 40 chars.
			StringBuilder hexString = new StringBuilder(value.length * 2);
			for (byte element : value) {
				// The mask keeps a negative byte's sign bits out of the shift. For example, 0xA3 &
				// 0xf0 is 0xA0, which shifts to 10 for 'a', and 0xA3 & 0x0f is 3.
				hexString.append("0123456789abcdef".charAt((element & 0xf0) >> 4)).append("0123456789abcdef".charAt(element & 0x0f));
			}
			return hexString.toString();
		}
		return null;
	}
	
	/**
	 * Gets the "status" field in the specified response object.
	 * @param object
	 * @return the value of "status"
	 */
	private static String getStatus(JSONObject object) {
		// A missing or non-string status reads as "fail".
		String status = "fail";
		try {
			status = object.getString("status");
		} catch (JSONException e) {}
		return status;
	}
	
	/**
	 * Retrieves the content field in a response object if its status is "success".
	 * @param object
	 * @return the content or null if there is no content or the status isn't success
	 */
	private static JSONObject getContent(JSONObject object) {
		// Returns null for a non-success status or when "content" is absent or not an object.
		return getStatus(object).equals("success") ? object.optJSONObject("content") : null;
	}
	
	/**
	 * Fetches the logged in user's games from the server.
	 * @return a List of three lists of games: the games where it's the logged in user's turn, the games where
	 * it's the opponent's turn, and the finished games. Returns null if the request failed or there are no games.
	 * @throws WordFeudException
	 */
	public final List<List<GameInfo>> fetchGames() throws WordFeudException {
		try {
			
			List<GameInfo> myTurnGames = new ArrayList<GameInfo>();
			List<GameInfo> theirTurnGames = new ArrayList<GameInfo>();
			List<GameInfo> completedGames = new ArrayList<GameInfo>();
			
			// POST with no body.
			JSONObject gamesListResponse = getContent(request("https://game06.wordfeud.com/wf/user/games/", null));
			
			if (gamesListResponse != null) {
				JSONArray gameListObject = gamesListResponse.getJSONArray("games");
				if (gameListObject.length() != 0) {
					for (int i = 0; i < gameListObject.length(); i++) {
						JSONObject gameObject = gameListObject.getJSONObject(i);
						int currentPlayer = gameObject.getInt("current_player");
						// "current_player" is an index into "players", not a user id. With
						// current_player 1, the second player's id decides whose turn it is.
						JSONObject playerObject = gameObject.getJSONArray("players").getJSONObject(currentPlayer);
						GameInfo game = parseGame(gameObject);
						if (gameObject.getBoolean("is_running")) {
							if (playerObject.getInt("id") == userId) {
								game.status = GameStatus.MY_TURN;
								myTurnGames.add(game);
							} else {
								game.status = GameStatus.THEIR_TURN;
								theirTurnGames.add(game);
							}
						} else {
							game.status = GameStatus.FINISHED;
							completedGames.add(game);
						}
					}
					// GameListTask reads indexes 0 to 2 in this order.
					List<List<GameInfo>> result = new ArrayList<List<GameInfo>>(3);
					result.add(myTurnGames);
					result.add(theirTurnGames);
					result.add(completedGames);
					return result;
				}
			}
		} catch (JSONException e) {
			// Parse errors return null, the same as no games. Only request failures throw.
			return null;
		}
		return null;
	}
	
	/**
	 * Fetches a single game and its board using the supplied game ID.
	 * @param gameId the game's id
	 * @return a list containing the content of the game response followed by the content of the board response,
	 * or null if either request failed
	 * @throws WordFeudException
	 */
	public final List<JSONObject> fetchGame(long gameId) throws WordFeudException {
		
		try {
			
			JSONObject gameResponse = getContent(request("https://game06.wordfeud.com/wf/game/" + String.valueOf(gameId) + "/", null));
			if (gameResponse != null) {

				JSONObject gameObject = gameResponse.getJSONObject("game");
				// The game names the board whose bonus layout is fetched next.
				int boardId = gameObject.getInt("board");

				JSONObject boardResponse = getContent(request(String.format("https://game06.wordfeud.com/wf/board/%d/", boardId), null));
				if (boardResponse != null) {
					List<JSONObject> responseList = new ArrayList<JSONObject>(2);
					// Order is game content, then board content.
					responseList.add(gameResponse);
					responseList.add(boardResponse);
					return responseList;
				}
			}
		} catch (JSONException e) {
			return null;
		}

		return null;
	}
	
	final JSONObject request(String url, String postData) throws WordFeudException {

		try {
			
			// Every request is a POST, with or without a body.
			HttpEntityEnclosingRequestBase request = new HttpPost(url);
			if (postData != null) {
				StringEntity entity = new StringEntity(postData, "UTF-8");
		        entity.setContentType("application/json");
		        request.setEntity(entity);
			}
			
			HttpResponse response = httpClient.execute(request);
			
			// Lines are joined without separators, which leaves the JSON unchanged.
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer();
			String line;
			
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			
			String jsonResponse = sb.toString();
			return new JSONObject(jsonResponse);
			
		} catch (Exception e) {
			throw new WordFeudException(e);
		}
	}

	/**
	 * Attempts to login with the specified credentials and returns whether or not there were any failure causes.
	 * Note that the password is first hashed by this method, so it doesn't need to be done beforehand.
	 * @param username the username or email
	 * @param password the (unhashed) password
	 * @return whether or not the password was correct
	 * @throws WordFeudException
	 */
	public final boolean login(String username, String password) throws WordFeudException {
		
		try {
			
			JSONObject requestObject = new JSONObject();
			String hashedPassword = hashPassword(password);
			requestObject.put("password", hashedPassword);
			
			String url;
			if (username.contains("@") && username.contains(".")) { // is email
				requestObject.put("email", username);
				url = "https://game06.wordfeud.com/wf/user/login/email/";
			} else { // is username
				requestObject.put("username", username);
				url = "https://game06.wordfeud.com/wf/user/login/";
			}
			
			JSONObject objResponse = getContent(request(url, requestObject.toString()));
		
			if (objResponse != null) {
				// Stored so later game lists can tell the user's turn from the opponent's.
				userId = objResponse.getInt("id");
				return true;
			}
			return false;
			
		} catch (JSONException e) {
			// A malformed reply counts as a failed login rather than an error.
			return false;
		}
	}
}
