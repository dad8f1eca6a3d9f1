package dk.alrorio.wordfeudaid;

/**
 * The properties of a game that the game list shows and opens it by.
 */
public final class GameInfo {
	
	/**
	 * Passed to SolutionList as the "gameId" extra when the row is tapped.
	 */
	public long gameId;
	public int ruleset;
	public String opponentName;
	public GameStatus status;
}
