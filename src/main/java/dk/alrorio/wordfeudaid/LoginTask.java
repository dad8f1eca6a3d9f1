package dk.alrorio.wordfeudaid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

/** 
 * An asynchronous task responsible for logging in. This is required since the network request takes a while to
 * execute, and thus cannot be executed in the UI thread. 
 */
final class LoginTask extends AsyncTask<String, String, Result> {
	
	final Login login;
	
	Context context;
	
	LoginTask(Login login, Context context) {
		this.login = login;
		// The application context outlives the login activity, which finishes before the started
		// activity appears.
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Attempts to login with the provided credentials and stores them on success.
	 * @param params the username or email, followed by the password
	 * @return a result indicating whether or not the operation was successful.
	 */
	private Result attemptLogin(String... params) {
		publishProgress("logging you in..");
		// params must hold at least the username and the password.
		String username = params[0], password = params[1];
		boolean loginSuccess;
		try {
			// WordFeudApi.instance must be assigned before the task runs. A successful login
			// records the user id that later requests compare against.
			loginSuccess = WordFeudApi.instance.login(username, password);
		} catch (WordFeudException e) {
			return new Result(false, "Error connecting to WordFeud server.");
		}
		Result result;
		if (loginSuccess) {
			// Credentials are written only after a successful login. A blocking commit is
			// acceptable here because this runs off the UI thread.
			SharedPreferences sharedPreferences = context.getSharedPreferences("dk.alrorio.wordfeudaid", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("username", username);
			editor.putString("password", password);
			editor.commit();
			result = new Result();
		} else {
			result = new Result(false, "wrong username or password");
		}
		return result;
	}
	
	/**
	 * Attempts to login asynchronously.
	 */
	@Override
	protected final Result doInBackground(String... params) {
		return attemptLogin(params);
    }
	
	/**
	 * If the login was successful, open the journal view activity.
	 * If the login failed, a toast containing the error is shown.
	 */
    @Override
    protected final void onPostExecute(Result result) {
		if (result.success) {
			Intent intent = new Intent(context, GameList.class);
			// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// Finishing the login screen keeps Back from returning to it.
			login.finish();
		} else {
			// Re-enables the button disabled in onPreExecute so the user can retry.
			login.loginButton.setClickable(true);
			login.loginButton.setEnabled(true);
			Toast.makeText(login.getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
		}
    }

    /**
     * Disables the login button while the login attempt is being handled.
     */
	@Override
	protected final void onPreExecute() {
		login.loginButton.setClickable(false);
		login.loginButton.setEnabled(false);
	}

	/**
	 * Shows a toast containing any messages the operation has published.
	 */
    @Override
    protected final void onProgressUpdate(String... values) {
		Toast.makeText(login.getApplicationContext(), values[0], Toast.LENGTH_SHORT).show();
    }
}
