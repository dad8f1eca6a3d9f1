package dk.alrorio.wordfeudaid;

/**
 * A move: a word placed from row and column across (step 0) or down (step 1), with its score.
 */
public final class Solution {
	
	char[] word;
	int score;
	int row;
	int column;
	/**
	 * 0 steps along the row (across), 1 down the column.
	 */
	int step;
	short[] scores; // each letter's value as played, 0 for a blank tile
}
