package dk.alrorio.wordfeudaid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds every move that a rack can make on a board, scored as the game scores it. The word list and the letter
 * values come from a ruleset's asset: its first line holds the letter values ("A1 B4 ..."), each other line a word.
 */
final class Solver {
	
	/**
	 * Indexed by the char itself, so every char has a slot; letters missing from the first line
	 * value 0.
	 */
	final short[] values = new short[Character.MAX_VALUE + 1]; // a letter's value, 0 for a blank
	final Set<String> words = new HashSet<String>();
	
	Solver(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		// Each token is a letter then its value: "C3" sets values['C'] to 3. Only the first char
		// is taken as the letter.
		for (String value : reader.readLine().trim().split("\\s+")) values[value.charAt(0)] = Short.parseShort(value.substring(1));
		String line;
		while ((line = reader.readLine()) != null) {
			// One-letter lines are left out, so every move is at least two letters long.
			if (line.trim().length() > 1) words.add(line.trim());
		}
		reader.close();
	}
	
	/**
	 * @return every placement of a word across and down that the rack can make, best score first
	 */
	Solution[] solve(BoardState board) {
		List<Solution> solutions = new ArrayList<Solution>();
		// Every word is tried at every start that fits on the 15x15 board; place() rejects the
		// rest.
		for (String text : words) {
			char[] word = text.toCharArray();
			for (int step = 0; step < 2; step++) {
				// A word of length n going down starts on rows 0 to 15 - n; CAT down starts on
				// rows 0 to 12.
				for (int row = 0; row < 15 - step * (word.length - 1); row++) {
					for (int col = 0; col < 15 - (1 - step) * (word.length - 1); col++) {
						Solution solution = place(board, word, row, col, step);
						if (solution != null) solutions.add(solution);
					}
				}
			}
		}
		// Best score first; Collections.sort is stable, so equal scores keep the HashSet's order,
		// which is not fixed.
		Collections.sort(solutions, (a, b) -> b.score - a.score);
		return solutions.toArray(new Solution[0]);
	}
	
	/**
	 * @return the word placed there, or null where the rack or the board doesn't allow it
	 */
	private Solution place(BoardState board, char[] word, int row, int col, int step) {
		int across = 1 - step;
		// A tile just before the start or just after the end would lengthen the word, so such a
		// placement is rejected.
		if (filled(board, row - step, col - across) || filled(board, row + word.length * step, col + word.length * across)) return null;
		// A copy: take() marks used tiles, and each placement must start from the full rack.
		char[] rack = board.rack.clone();
		Solution solution = new Solution();
		solution.scores = new short[word.length];
		int sum = 0, multiplier = 1, crossScores = 0, placed = 0;
		boolean connected = false;
		for (int i = 0, r = row, c = col; i < word.length; i++, r += step, c += across) {
			// A board tile must be the same letter; it scores its plain value with no bonus and
			// links the move to the board.
			if (filled(board, r, c)) {
				if (board.letters[r][c] != word[i]) return null;
				solution.scores[i] = value(board, r, c);
				sum += solution.scores[i];
				connected = true;
				continue;
			}
			int tile = take(rack, word[i]);
			if (tile < 0) return null;
			placed++;
			short bonus = board.bonuses[r][c];
			// Bonus codes: 1 doubles and 2 triples the letter, 3 doubles and 4 triples the word.
			// The value comes from the tile's rack slot.
			solution.scores[i] = (short) (board.rackValues[tile] * (bonus == 1 ? 2 : bonus == 2 ? 3 : 1));
			int wordMultiplier = bonus == 3 ? 2 : bonus == 4 ? 3 : 1;
			int r0 = r, c0 = c, crossSum = 0;
			// Walks back, across the move's direction, to the first tile of the cross word through
			// this square.
			while (filled(board, r0 - across, c0 - step)) {
				r0 -= across;
				c0 -= step;
			}
			StringBuilder cross = new StringBuilder();
			// The new square is counted even though the board has no letter there yet.
			for (; (r0 == r && c0 == c) || filled(board, r0, c0); r0 += across, c0 += step) {
				boolean here = r0 == r && c0 == c;
				cross.append(here ? word[i] : board.letters[r0][c0]);
				crossSum += here ? solution.scores[i] : value(board, r0, c0);
			}
			// A tile with no neighbours across the move makes no cross word and scores no cross
			// score.
			if (cross.length() > 1) {
				if (!words.contains(cross.toString())) return null;
				// The cross word takes only this square's word bonus; its letter bonus is already
				// in scores[i]. HE under CAT: AH = 1 + 4 = 5.
				crossScores += crossSum * wordMultiplier;
				connected = true;
			}
			// Covering the centre square counts as connected, which lets the first move stand
			// alone.
			if (r == 7 && c == 7) connected = true;
			sum += solution.scores[i];
			multiplier *= wordMultiplier;
		}
		// A move must place at least one tile and touch the board or the centre; a word lying
		// wholly on the board places none.
		if (placed == 0 || !connected) return null;
		solution.word = word;
		solution.row = row;
		solution.column = col;
		solution.step = step;
		// Word bonuses multiply only the main word; seven tiles placed add 40: TEACHES
		// 1+1+1+3+4+0+1 = 11, + 40 = 51.
		solution.score = sum * multiplier + crossScores + (placed == 7 ? 40 : 0);
		return solution;
	}
	
	private static boolean filled(BoardState board, int row, int col) {
		// Off-board squares count as empty, and so does any char below 'A'.
		return row >= 0 && row < 15 && col >= 0 && col < 15 && board.letters[row][col] >= 'A';
	}
	
	private short value(BoardState board, int row, int col) {
		// A blank on the board scores 0, whatever letter it stands for.
		return board.wildcards[row][col] ? 0 : values[board.letters[row][col]];
	}
	
	/**
	 * Takes the letter's tile from the rack, else a blank.
	 * @return the tile's index in the rack, or -1 if the rack has neither
	 */
	private static int take(char[] rack, char letter) {
		int blank = -1;
		for (int i = 0; i < rack.length; i++) {
			// The real letter is preferred; a blank is used only when the rack has none of it,
			// even if the blank comes first.
			if (rack[i] == letter) {
				// The slot is zeroed so the same tile is not taken twice.
				rack[i] = 0;
				return i;
			}
			if (rack[i] == BoardState.BLANK && blank < 0) blank = i;
		}
		if (blank >= 0) rack[blank] = 0;
		return blank;
	}
}
