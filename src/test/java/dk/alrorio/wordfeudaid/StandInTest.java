package dk.alrorio.wordfeudaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.GameServer;

/**
 * Runs the app from Login against the stand-in game server, started with the sample data and named as the proxy.
 */
abstract class StandInTest {

	GameServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 takes a free port; the data file is read anew each test, so changes to
		// server.data stay in that test.
		server = new GameServer(0, "stubs/server/sample-data.json");
		// The app's requests go to this proxy, which answers the game server's URLs.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// Makes Login create a new api instance, so no sign-in carries over between tests.
		WordFeudApi.instance = null;
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Waits for the AsyncTasks started so far, then runs what they left for the main thread. */
	static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this runs only after the tasks
		// queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// Gives up after 30 seconds without failing; the assertions that follow fail instead.
		done.await(30, TimeUnit.SECONDS);
		// onPostExecute is posted to the main looper, which runs only when idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Login signIn(String username, String password) throws InterruptedException {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.username.setText(username);
		login.password.setText(password);
		login.loginButton.performClick();
		finishTasks();
		return login;
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Builds the activity that the app started last, and finishes its tasks. */
	static <T extends Activity> T open(Class<T> activity) throws InterruptedException {
		// Built with the started intent, so extras such as gameId arrive.
		T started = Robolectric.buildActivity(activity, nextStarted()).setup().get();
		finishTasks();
		return started;
	}
}
