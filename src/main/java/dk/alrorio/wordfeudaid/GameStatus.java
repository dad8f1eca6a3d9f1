package dk.alrorio.wordfeudaid;

/**
 * Whose turn a game is at, or whether it is over: the section that the game list shows it in.
 */
public enum GameStatus {
	/**
	 * The tests expect the sections in this order.
	 */
	MY_TURN, THEIR_TURN, FINISHED
}
