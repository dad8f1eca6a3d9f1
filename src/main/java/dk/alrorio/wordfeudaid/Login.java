/*
 * Sign-in screen: ensures a shared WordFeudApi exists, prefills the fields from private
 * preferences, and on each button press hands the typed credentials to a LoginTask.
 */
package dk.alrorio.wordfeudaid;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The start screen: signs the player in with a username or email and a password, filled with the last ones that
 * signed in.
 */
public final class Login extends Activity {
	
	EditText username;
	EditText password;
	Button loginButton;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Created only if absent, so later activities share one instance.
		if (WordFeudApi.instance == null) WordFeudApi.instance = new WordFeudApi();
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.loginButton);
		SharedPreferences sharedPreferences = getSharedPreferences("dk.alrorio.wordfeudaid", MODE_PRIVATE);
		// The fields are empty when nothing is stored; LoginTest shows that the last sign-in's
		// values appear here.
		username.setText(sharedPreferences.getString("username", ""));
		password.setText(sharedPreferences.getString("password", ""));
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read when the button is pressed, so edits made after prefilling
				// are what is sent.
				new LoginTask(Login.this, Login.this).execute(username.getText().toString(), password.getText().toString());
			}
		});
	}
}
