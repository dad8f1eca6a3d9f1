package dk.alrorio.wordfeudaid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BoardState {
	
	char[][] letters; // the letters on the board - represented by 15x15 matrix
	short[][] bonuses; // the bonus multiples for the board - represented by 15x15 matrix
	char[] rack; // the letters in your rack
	short[] rackValues; // the values of the letters in your rack
	short ruleset; // the ruleset
	boolean[][] wildcards = new boolean[15][15]; // the board's letters that are blank tiles, worth 0
	
	static final char BLANK = '?'; // a blank tile in the rack
	
	BoardState() {
		letters = new char[15][15];
		bonuses = new short[15][15];
		// Eight slots. Slots past the rack's length keep char 0 and value 0.
		rack = new char[8];
		rackValues = new short[8];
	}
	
	/**
	 * Reads a game as the server sends it: its tiles ([x, y, letter, is_wildcard]), the board's bonus codes (0 plain,
	 * 1 double letter, 2 triple letter, 3 double word, 4 triple word) and the user's rack.
	 * @param values the letters' values, indexed by letter
	 */
	BoardState(JSONObject game, JSONArray board, int userId, short[] values) throws JSONException {
		this();
		ruleset = (short) game.getInt("ruleset");
		JSONArray tiles = game.getJSONArray("tiles");
		for (int i = 0; i < tiles.length(); i++) {
			JSONArray tile = tiles.getJSONArray(i);
			// Tiles are [x, y, letter, wildcard], so element 1 is the row and element 0 the
			// column.
			letters[tile.getInt(1)][tile.getInt(0)] = letter(tile.getString(2));
			wildcards[tile.getInt(1)][tile.getInt(0)] = tile.getBoolean(3);
		}
		for (int row = 0; row < 15; row++) {
			// The board is expected as 15 rows of 15 bonus codes.
			for (int col = 0; col < 15; col++) bonuses[row][col] = (short) board.getJSONArray(row).getInt(col);
		}
		JSONArray players = game.getJSONArray("players");
		for (int i = 0; i < players.length(); i++) {
			// Only the logged in user's rack is read. If no player id matches, the rack stays
			// empty.
			if (players.getJSONObject(i).getInt("id") != userId) continue;
			JSONArray tilesInRack = players.getJSONObject(i).getJSONArray("rack");
			for (int j = 0; j < tilesInRack.length(); j++) {
				rack[j] = letter(tilesInRack.getString(j));
				// values is indexed by the mapped char, so it must cover 'a'-'c' and BLANK as well
				// as the letters.
				rackValues[j] = values[rack[j]];
			}
		}
	}
	
	/**
	 * @return the tile as one char: BLANK for a blank, and the Spanish tiles LL, RR and CH as 'a', 'b' and 'c'
	 */
	static char letter(String tile) {
		// An empty tile string is a blank in the rack.
		if (tile.length() == 0) return BLANK;
		// Each Spanish tile sits at an even offset, so halving gives 0, 1, 2: "LL" 0/2 gives 'a',
		// "RR" 2/2 gives 'b', "CH" 4/2 gives 'c'.
		return tile.length() == 2 ? (char) ('a' + "LLRRCH".indexOf(tile) / 2) : tile.charAt(0);
	}
	
	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder();
		return result.toString();
	}
}
