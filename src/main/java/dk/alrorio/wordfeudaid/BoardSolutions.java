package dk.alrorio.wordfeudaid;

/**
 * Bundles a board with the solutions computed for it and the id of the game it belongs to.
 */
public final class BoardSolutions {
	
	BoardState board;
	Solution[] solutions;
	long gameId;
}
