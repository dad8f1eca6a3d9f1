package dk.alrorio.wordfeudaid;

public class ApiException extends Exception {

	public ApiException(Exception e) {
		super(e);
	}
}
