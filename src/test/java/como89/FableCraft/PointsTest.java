/*
 * Checks points through the console: POINTS rows read name|goodness|wickedness, console fcs
 * commands and kills add to them, chat shows the resulting alignment, and the rows outlive a
 * restart.
 */
package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class PointsTest extends ConsoleTest {

	@Test
	void joinAddsAPointsRowAndAChestTable() throws Exception {
		run("join Alice");
		// The zero row and the player's chest table exist after a join alone, without a quit.
		assertEquals(List.of("Alice|0|0"), rows("SELECT * FROM POINTS"));
		assertEquals(List.of("Alice", "CHESTCOMUNITY", "POINTS"), rows("SELECT name FROM sqlite_master ORDER BY name"));
	}

	@Test
	void consoleGivesPointsToOnlinePlayersOnly() throws Exception {
		String out = run("join Alice", "fcs addPointBontee Alice", "fcs addPointMechant Alice", "as Alice fcs addPointBontee Alice",
				"fcs addPointBontee Nobody", "fcs addPointBontee", "quit Alice", "fcs addPointMechant Alice");
		for (int index : new int[] {15, 16, 17}) {
			assertEquals(1, count(out, "[Alice] " + msg(index)), "msg " + index);
		}
		// Three usage lines and the final 1|1 row show that only the two console grants to the
		// online Alice count.
		assertEquals(3, count(out, "fcs <addPointBontee|addPointMechant> <player>"));
		assertEquals(List.of("Alice|1|1"), rows("SELECT * FROM POINTS"));
	}

	@Test
	void playerKillsRewardByAlignment() throws Exception {
		String out = run("join Gil", "join Gus", "join Eve", "join Ned", "fcs addPointBontee Gil", "fcs addPointBontee Gus",
				"fcs addPointMechant Eve", "kill Eve Gil", "kill Gil Eve", "kill Gil Gus", "kill Ned Gil",
				"quit Gil", "quit Gus", "quit Eve", "quit Ned");
		assertTrue(out.contains("[Eve] " + msg(11)));
		assertTrue(out.contains("[Gil] " + msg(12)));
		assertTrue(out.contains("[Gil] " + msg(13)));
		assertTrue(out.contains("[Ned] " + msg(14)));
		// The killer comes first on each kill line. Evil Eve killing good Gil earns Eve
		// wickedness, and Gil killing evil Eve earns him goodness. Gil killing good Gus and
		// neutral Ned killing Gil each earn wickedness, so Gil goes from 1|0 to 2|1.
		assertEquals(List.of("Eve|0|2", "Gil|2|1", "Gus|1|0", "Ned|0|1"), rows("SELECT * FROM POINTS ORDER BY PlayerName"));
	}

	@Test
	void monsterKillsRewardEveryNthKillOrEachThreshold() throws Exception {
		config("NbMobSansSeuil: 2");
		String out = run("join Alice", "mob Alice", "mob Alice", "mob Alice", "quit Alice");
		// At two kills per point with no threshold, three kills give a single point.
		assertEquals(1, count(out, "[Alice] You just won one point of goodness killing 2 monster."));
		assertEquals(List.of("Alice|1|0"), rows("SELECT * FROM POINTS"));

		// config rebuilds the file from the jar's default, dropping the earlier NbMobSansSeuil
		// line, while the database is kept. The threshold rewards of 1 and then 2 points take
		// Alice from 1 to 4 goodness.
		config("Seuil: true", "NbMobAvecSeuil: 2");
		out = run("join Alice", "mob Alice", "mob Alice", "mob Alice", "mob Alice", "quit Alice");
		assertTrue(out.contains("[Alice] You just won 1 point (s) of goodness killing 2 monster."));
		assertTrue(out.contains("[Alice] You just won 2 point (s) of goodness killing 2 monster."));
		assertEquals(List.of("Alice|4|0"), rows("SELECT * FROM POINTS"));
	}

	@Test
	void chatLineShowsTheAlignment() throws Exception {
		String out = run("join Gil", "join Eve", "join Ned", "fcs addPointBontee Gil", "fcs addPointMechant Eve",
				"chat Gil hi all", "chat Eve hi", "chat Ned hi");
		assertTrue(out.contains("\n Good <Gil> hi all\n"));
		assertTrue(out.contains("\n Evil <Eve> hi\n"));
		assertTrue(out.contains("\n Neutral <Ned> hi\n"));
	}

	@Test
	void pointsAreSavedOnQuitAndReadBackAfterARestart() throws Exception {
		run("join Alice", "fcs addPointMechant Alice", "fcs addPointMechant Alice", "fcs addPointBontee Alice", "quit Alice");
		assertEquals(List.of("Alice|1|2"), rows("SELECT * FROM POINTS"));
		String out = run("join Alice", "chat Alice hi", "fcs addPointBontee Alice", "fcs addPointBontee Alice", "chat Alice hi");
		// The stored 1|2 reads as Evil after the restart, and two more goodness points make 3|2,
		// Good in the same session.
		assertTrue(out.contains(" Evil <Alice> hi\n"));
		assertTrue(out.contains(" Good <Alice> hi\n"));
	}
}
