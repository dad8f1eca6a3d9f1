package dk.alrorio.wordfeudaid;

/**
 * Represents the outcome of an operation, e.g. a login attempt.
 */
public final class Result {
	
	public boolean success; // whether or not the operation was success
	public String message; // a message describing the result (can be successful or an error)
	public Object data; // any data returned from the runtask of an asynchronous task
	
	/**
	 * Creates a new successful result.
	 */
	public Result() { success = true; }
	
	/**
	 * Creates a new successful result with the specified data object.
	 * @param data - any data returned from the runtask of an asynchronous task
	 */
	public Result(Object data) {
		// message stays null, so callers read data rather than message.
		this.success = true;
		this.data = data;
	}
	
	/**
	 * Creates a new result with the specified outcome and message.
	 * @param success specifies whether or not the operation was successful
	 * @param message the message describing the result (can be successful or an error)
	 */
	public Result(boolean success, String message) {
		// data stays null.
		this.success = success;
		this.message = message;
	}
}
