package dk.alrorio.wordfeudaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SolutionListTest extends StandInTest {

	/** Signs in and taps the game list's row. */
	static SolutionList openSolutions(int row) throws InterruptedException {
		GameListTest.openGameList().listView.performItemClick(null, row, row);
		return open(SolutionList.class);
	}

	@Test
	public void listsTheBestMovesFirstAndShowsTheAd() throws Exception {
		// Row 1 is Bob's game.
		SolutionList list = openSolutions(1);
		ListView listView = (ListView) list.findViewById(R.id.list_solutions);
		View top = listView.getAdapter().getView(0, null, listView);
		assertEquals("CART", ((TextView) top.findViewById(R.id.list_complex_title)).getText().toString());
		// under HOUSE: C 3, A 1, R 1 on a double letter, T 1, and the cross words HA 5, OR 3 and UT 2
		assertEquals("score: 17", ((TextView) top.findViewById(R.id.list_complex_caption)).getText().toString());
		Solution second = list.adapter.solutions[1];
		// EARTH with a blank H under S: 1 + 1 + 2 + 1 + 0, and HA 5, OR 3, UT 2 and SH 1
		assertEquals("EARTH 16 0", new String(second.word) + " " + second.score + " " + second.scores[4]);
		// Checks the order over the whole list, not just the top two.
		for (int i = 1; i < list.adapter.solutions.length; i++) assertTrue(list.adapter.solutions[i - 1].score >= list.adapter.solutions[i].score);
		// shown is set only when showAd is called.
		assertTrue(list.interstitialAd.shown);
	}

	@Test
	public void scoresSpanishDoubleLetterTiles() throws Exception {
		// Row 2 is carlos's game.
		Solution top = openSolutions(2).adapter.solutions[0];
		// CARRO down from the board's C 3: A 1, RR 8 on a triple letter, O 1
		assertEquals("CAbO 29", new String(top.word) + " " + top.score);
	}

	@Test
	public void rulesetWithoutWordListShowsAToast() throws Exception {
		// Ruleset 1 has no word list asset, so solving fails on opening it.
		server.data.getJSONArray("games").getJSONObject(0).put("ruleset", 1);
		// The adapter is set only when solving succeeds.
		assertNull(openSolutions(1).adapter);
		assertEquals("No word list for this game's language.", ShadowToast.getTextOfLatestToast());
	}
}
