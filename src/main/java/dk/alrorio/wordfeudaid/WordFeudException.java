/*
 * Checked exception wrapping a cause; SolutionTask treats it as a failed fetch.
 */
package dk.alrorio.wordfeudaid;

public class WordFeudException extends Exception {

	public WordFeudException(Exception e) {
		super(e);
	}
}
