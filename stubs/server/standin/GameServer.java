// Stand-in for the word game's server, which cannot be had: one small HTTP server on loopback, for the tests and
// the README's start command. It answers as the HTTP proxy that http.proxyHost/http.proxyPort name, so each request
// line carries the whole https://game06.wordfeud.com/wf/... URL, and it routes on the path; a URL that isn't https is
// not found. (Under Robolectric, android-all's own SSLSocketFactory leaves the https scheme unlayered, so the client
// sends such a request to the proxy as it is, with no TLS.) It keeps the user, games
// and boards of its data file in memory; every answer is {"status": "success" or "error", "content": {...}}.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;

public final class GameServer implements HttpHandler {

	public final JSONObject data;
	private final HttpServer server;

	public GameServer(int port, String dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			answer = answer("https".equals(exchange.getRequestURI().getScheme()) ? exchange.getRequestURI().getPath() : "", body.isEmpty() ? new JSONObject() : new JSONObject(body)).toString();
		} catch (JSONException | IOException e) {
			answer = "{\"status\": \"error\", \"content\": {\"type\": \"bad_request\"}}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private synchronized JSONObject answer(String path, JSONObject request) throws JSONException, IOException {
		JSONObject user = data.getJSONObject("user");
		if (path.equals("/wf/user/login/") || path.equals("/wf/user/login/email/")) {
			String name = path.endsWith("/email/") ? "email" : "username";
			if (user.getString(name).equals(request.optString(name)) && user.getString("password").equals(request.optString("password"))) {
				return success(new JSONObject().put("id", user.getInt("id")));
			}
			return error("wrong_password");
		}
		if (path.equals("/wf/user/games/")) return success(new JSONObject().put("games", data.getJSONArray("games")));
		String[] parts = path.split("/"); // "", "wf", "game" or "board", its id, and "move" for a move
		if (parts.length == 4 && parts[2].equals("board") && data.getJSONObject("boards").has(parts[3])) {
			return success(new JSONObject().put("board", data.getJSONObject("boards").getJSONArray(parts[3])));
		}
		JSONArray games = data.getJSONArray("games");
		for (int i = 0; i < games.length() && parts.length > 3 && parts[2].equals("game"); i++) {
			JSONObject game = games.getJSONObject(i);
			if (!parts[3].equals(game.getString("id"))) continue;
			if (parts.length == 4) return success(new JSONObject().put("game", game));
			if (parts.length == 5 && parts[4].equals("move")) return move(game, request, user.getInt("id"));
		}
		return error("not_found");
	}

	/**
	 * Plays the user's move: {ruleset, word, move: [[x, y, letter, is_wildcard], ...]}.
	 */
	private JSONObject move(JSONObject game, JSONObject request, int userId) throws JSONException, IOException {
		JSONArray players = game.getJSONArray("players");
		int current = game.getInt("current_player");
		JSONObject player = players.getJSONObject(current);
		if (!game.getBoolean("is_running") || player.getInt("id") != userId) return error("not_your_turn");
		List<String> words = Files.readAllLines(Paths.get("src/main/assets/ruleset" + game.getInt("ruleset") + ".txt"), StandardCharsets.UTF_8);
		if (!new HashSet<String>(words.subList(1, words.size())).contains(request.getString("word"))) return error("illegal_word");
		JSONArray move = request.getJSONArray("move"), rack = player.getJSONArray("rack");
		for (int i = 0; i < move.length(); i++) {
			JSONArray tile = move.getJSONArray(i);
			game.getJSONArray("tiles").put(tile);
			String letter = tile.getBoolean(3) ? "" : tile.getString(2);
			for (int j = 0; j < rack.length(); j++) {
				if (rack.getString(j).equals(letter)) {
					rack.remove(j);
					break;
				}
			}
		}
		game.put("current_player", (current + 1) % players.length());
		return success(new JSONObject());
	}

	private static JSONObject success(JSONObject content) throws JSONException {
		return new JSONObject().put("status", "success").put("content", content);
	}

	private static JSONObject error(String type) throws JSONException {
		return new JSONObject().put("status", "error").put("content", new JSONObject().put("type", type));
	}
}
