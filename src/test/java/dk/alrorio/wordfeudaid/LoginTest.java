package dk.alrorio.wordfeudaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {

	@Test
	public void signsInByUsernameOrEmailAndKeepsThem() throws Exception {
		signIn("alice", "secret");
		assertEquals(GameList.class.getName(), nextStarted().getComponent().getClassName());
		signIn("alice@example.com", "secret");
		assertEquals(GameList.class.getName(), nextStarted().getComponent().getClassName());
		// A fresh Login reads the stored values, so it shows the later email sign-in.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("alice@example.com", login.username.getText().toString());
		assertEquals("secret", login.password.getText().toString());
	}

	@Test
	public void wrongPasswordLetsThePlayerTryAgain() throws Exception {
		Login login = signIn("alice", "wrong");
		assertEquals("wrong username or password", ShadowToast.getTextOfLatestToast());
		assertTrue(login.loginButton.isEnabled());
		// No activity starts after a refused sign-in.
		assertNull(nextStarted());
	}
}
