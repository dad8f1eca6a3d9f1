/*
 * Unit tests of Solver on a tiny in-memory ruleset: each lays a word across row 7 from column 6,
 * fills the rack, and checks the moves found and their scores.
 */
package dk.alrorio.wordfeudaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class SolverTest {

	final Solver solver;

	public SolverTest() throws IOException {
		solver = new Solver(new ByteArrayInputStream("A1 C3 E1 H4 S1 T1\nCAT\nAT\nCATS\nAS\nHE\nAH\nTE\nTEACHES".getBytes("UTF-8")));
	}

	/** A board with the word across row 7 from column 6, and the rack. */
	BoardState board(String word, String rack) {
		BoardState board = new BoardState();
		for (int i = 0; i < word.length(); i++) board.letters[7][6 + i] = word.charAt(i);
		// Rack values come from the solver's table, where '?' has no entry and so scores 0 as a
		// blank.
		for (int i = 0; i < rack.length(); i++) board.rackValues[i] = solver.values[board.rack[i] = rack.charAt(i)];
		return board;
	}

	static String find(Solution[] solutions, String word, int row, int column, int step) {
		for (Solution s : solutions) {
			if (new String(s.word).equals(word) && s.row == row && s.column == column && s.step == step) return s.score + " " + java.util.Arrays.toString(s.scores);
		}
		return null;
	}

	@Test
	public void movesCoverTheCentreOrTouchTheBoard() {
		Solution[] solutions = solver.solve(board("", "CAT"));
		// CAT across can start at columns 5, 6 or 7, and likewise down, 6 in all; AT gives 2 each
		// way, so 10.
		assertEquals(10, solutions.length); // CAT and AT, across and down, through the centre
		for (Solution s : solutions) {
			int length = s.word.length, row = s.row + s.step * (length - 1), column = s.column + (1 - s.step) * (length - 1);
			assertTrue(s.row <= 7 && 7 <= row && s.column <= 7 && 7 <= column);
		}
		solutions = solver.solve(board("CAT", "S"));
		// Only CATS and AS down from the A use the S; AS across would run into the T.
		assertEquals(2, solutions.length);
		assertEquals("6 [3, 1, 1, 1]", find(solutions, "CATS", 7, 6, 0));
		assertEquals("2 [1, 1]", find(solutions, "AS", 7, 7, 1));
	}

	@Test
	public void crossWordsMustBeWordsAndScore() {
		Solution[] solutions = solver.solve(board("CAT", "HE"));
		assertNull(find(solutions, "HE", 8, 6, 0)); // CH is no word
		assertEquals("12 [4, 1]", find(solutions, "HE", 8, 7, 0)); // HE 5, AH 5, TE 2
	}

	@Test
	public void bonusSquaresCountOnlyUnderNewTiles() {
		BoardState board = board("CAT", "S");
		// Code 4 lies under the C already on the board, so it counts for nothing; code 2 triples
		// the S in CATS: 3+1+1+3 = 8.
		board.bonuses[7][6] = 4;
		board.bonuses[7][9] = 2;
		// Code 3 doubles the word AS, whose S lands there: (1+1)*2 = 4.
		board.bonuses[8][7] = 3;
		Solution[] solutions = solver.solve(board);
		assertEquals("8 [3, 1, 1, 3]", find(solutions, "CATS", 7, 6, 0));
		assertEquals("4 [1, 1]", find(solutions, "AS", 7, 7, 1));
		// Code 1 doubles only the S's letter value: 1 + 2 = 3.
		board.bonuses[8][7] = 1;
		assertEquals("3 [1, 2]", find(solver.solve(board), "AS", 7, 7, 1));
	}

	@Test
	public void blankScoresNothingAndSevenTilesEarn40() {
		Solution top = solver.solve(board("", "TEACHS?"))[0];
		assertEquals("TEACHES 51 0", new String(top.word) + " " + top.score + " " + top.scores[5]); // 1+1+1+3+4+0+1 + 40
	}
}
