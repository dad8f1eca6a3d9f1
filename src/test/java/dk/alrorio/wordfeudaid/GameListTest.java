package dk.alrorio.wordfeudaid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameListTest extends StandInTest {

	static GameList openGameList() throws InterruptedException {
		signIn("alice", "secret");
		return open(GameList.class);
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// A null convertView builds each row afresh.
		for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		return rows;
	}

	@Test
	public void showsTheGamesInSectionsAndOpensOne() throws Exception {
		GameList gameList = openGameList();
		assertEquals(Arrays.asList("Your turn", "Bob", "carlos", "Opponent's turn", "dave", "Finished games", "erin"), rows(gameList.listView));
		// Position 2 is carlos, the second row under "Your turn"; the intent carries that game's
		// id, 12.
		gameList.listView.performItemClick(null, 2, 2);
		Intent intent = nextStarted();
		assertEquals(SolutionList.class.getName(), intent.getComponent().getClassName());
		assertEquals(12, intent.getLongExtra("gameId", 0));
	}

	@Test
	public void leavesOutEmptySectionsAndReportsNoGamesOrNoServer() throws Exception {
		JSONArray games = server.data.getJSONArray("games");
		while (games.length() > 1) games.remove(1);
		assertEquals(Arrays.asList("Your turn", "Bob"), rows(openGameList().listView));
		games.remove(0);
		openGameList();
		assertEquals("No games found!", ShadowToast.getTextOfLatestToast());
		server.stop();
		// The signed-in api stays set, so this fresh list reaches the stopped server and its fetch
		// fails.
		Robolectric.buildActivity(GameList.class).setup();
		finishTasks();
		assertEquals("Error fetching games from WordFeud server.", ShadowToast.getTextOfLatestToast());
	}
}
