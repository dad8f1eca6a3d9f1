package dk.alrorio.wordfeudaid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches Login under Robolectric against the stand-in game server with the sample
 * data, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StandInTest {

	@Test
	public void start() {
		// No tasks are run, so this shows the screen before sign-in.
		print(Robolectric.buildActivity(Login.class).setup().get().getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint in brackets instead.
			System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		}
		if (view instanceof ViewGroup) {
			// Each nesting level is indented two more spaces.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
