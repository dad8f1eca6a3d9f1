/*
 * End-to-end move tests: tap a game's top solution, then check the toast, whether the list closes,
 * the server's tiles and rack, and the game list afterwards.
 */
package dk.alrorio.wordfeudaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoveTest extends StandInTest {

	/** Opens the game list's row and taps its top solution. */
	static SolutionList playTopSolution(int row) throws InterruptedException {
		SolutionList list = SolutionListTest.openSolutions(row);
		((ListView) list.findViewById(R.id.list_solutions)).performItemClick(null, 0, 0);
		// Tapping posts the move in a task, so that task must finish before the toast or the
		// server data are read.
		finishTasks();
		return list;
	}

	@Test
	public void playsTheTappedSolution() throws Exception {
		SolutionList list = playTopSolution(1);
		assertEquals("Word successfully played.", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
		JSONObject game = server.data.getJSONArray("games").getJSONObject(0);
		// The regex drops every tile up to the [4,8 entry, leaving just the four tiles the move
		// appended.
		assertEquals("[[4,8,\"C\",false],[5,8,\"A\",false],[6,8,\"R\",false],[7,8,\"T\",false]]", game.getJSONArray("tiles").toString().replaceAll(".*,(?=\\[4,8)", "["));
		assertEquals("[\"E\",\"\",\"N\"]", game.getJSONArray("players").getJSONObject(0).getJSONArray("rack").toString());
		GameList gameList = Robolectric.buildActivity(GameList.class).setup().get();
		finishTasks();
		// Bob's game is now at the opponent's turn, so it moves sections.
		assertEquals(Arrays.asList("Your turn", "carlos", "Opponent's turn", "Bob", "dave", "Finished games", "erin"), GameListTest.rows(gameList.listView));
	}

	@Test
	public void sendsSpanishDoubleLetterTilesByName() throws Exception {
		playTopSolution(2);
		assertEquals("[5,9,\"RR\",false]", server.data.getJSONArray("games").getJSONObject(1).getJSONArray("tiles").getJSONArray(5).toString());
	}

	@Test
	public void refusedMovesLeaveTheSolutionsOpen() throws Exception {
		// Row 4 is dave's game, listed under the opponent's turn, and the server's refusal shows
		// only a generic toast.
		SolutionList list = playTopSolution(4);
		assertEquals("An error occurred.", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());
		new MovePostTask(list, list, list.api, 11).execute(new JSONObject("{ruleset: 0, word: 'XQZ', move: [[0, 0, 'X', false]]}"));
		finishTasks();
		assertEquals("Illegal word - please try another.", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());
	}
}
