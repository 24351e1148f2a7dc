/*
 * Drives chest ownership through the console: each test types joins, placements, opens, breaks and
 * fc commands. It then counts messages by their index in the English texts and reads the chest
 * tables and the POINTS rows, which hold name, goodness and wickedness.
 */
package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChestTest extends ConsoleTest {

	@Test
	void placedChestsGoToTheOwnerOfTheChestBeside() throws Exception {
		// Bob's chest at 1 64 0 is east of Alice's at 0 64 0, so it is filed in Alice's table with
		// her two, and Bob's table stays empty. Only Bob gets a message, msg(10), plus one
		// wickedness point, read after his quit.
		String out = run("join Alice", "join Bob", "place Alice 0 64 0", "place Alice 0 64 1", "place Bob 1 64 0", "quit Bob");
		assertEquals(List.of("X:0 Y:64 Z:0", "X:0 Y:64 Z:1", "X:1 Y:64 Z:0"), rows("SELECT * FROM Alice"));
		assertEquals(List.of(), rows("SELECT * FROM Bob"));
		assertFalse(out.contains("[Alice] "));
		assertEquals(1, count(out, "[Bob] " + msg(10)));
		assertEquals(List.of("Bob|0|1"), rows("SELECT * FROM POINTS WHERE PlayerName = 'Bob'"));
	}

	@Test
	void openingAnothersChestOnAFirstStartGivesWickedness() throws Exception {
		// Only Bob's open of Alice's chest counts: Alice opening her own chest or clicking air
		// prints no msg(0), and her row stays at zero.
		String out = run("join Alice", "join Bob", "place Alice 0 64 0", "open Bob 0 64 0", "open Alice 0 64 0", "open Alice", "quit Alice", "quit Bob");
		assertEquals(1, count(out, msg(0)));
		assertTrue(out.contains("[Bob] " + msg(0)));
		assertEquals(List.of("Alice|0|0", "Bob|0|1"), rows("SELECT * FROM POINTS ORDER BY PlayerName"));
	}

	@Test
	void breakingAnothersChestTakesItFromTheOwner() throws Exception {
		// Alice's table comes before Bob's in name order, Bob's after Alice's.
		String out = run("join Alice", "join Bob", "place Alice 0 64 0", "place Bob 5 64 5", "break Bob 0 64 0", "break Alice 5 64 5",
				"place Alice 9 64 9", "break Alice 9 64 9", "chest 20 64 20", "break Alice 20 64 20", "quit Alice", "quit Bob");
		// Each player breaking the other's chest gets msg(1) once. Alice breaking her own chest at
		// 9 64 9, or the ownerless one at 20 64 20, adds no message and no point, so each player
		// ends with one wickedness point.
		assertEquals(1, count(out, "[Alice] " + msg(1)));
		assertEquals(1, count(out, "[Bob] " + msg(1)));
		assertEquals(List.of(), rows("SELECT * FROM Alice"));
		assertEquals(List.of(), rows("SELECT * FROM Bob"));
		assertEquals(List.of("Alice|0|1", "Bob|0|1"), rows("SELECT * FROM POINTS ORDER BY PlayerName"));
	}

	@Test
	void ownCommandClaimsTheNextChestOpened() throws Exception {
		String out = run("join Alice", "join Carol", "chest 10 64 0", "chest 20 64 0", "chest 21 64 0", "place Alice 0 64 0",
				"as Alice fc com", "place Alice 30 64 0", "as Carol fc own", "open Carol 10 64 0", "as Carol fc own", "open Carol 20 64 0",
				"as Carol fc own", "open Carol 0 64 0", "as Carol fc own", "open Carol 30 64 0", "as Carol fc nothing");
		// Each of Carol's four fc own gets msg(8), and each following open yields a different one
		// of msgs 3, 2, 4 and 5, none giving wickedness. Only the ownerless chests end in her
		// table, 20 64 0 bringing its neighbour 21 64 0.
		assertEquals(4, count(out, "[Carol] " + msg(8)));
		for (int index : new int[] {3, 2, 4, 5}) {
			assertEquals(1, count(out, "[Carol] " + msg(index)), "msg " + index);
		}
		assertFalse(out.contains(msg(0)));
		assertTrue(out.contains("[Carol] /fc <own|com>"));
		assertEquals(List.of("X:10 Y:64 Z:0", "X:20 Y:64 Z:0", "X:21 Y:64 Z:0"), rows("SELECT * FROM Carol"));
	}

	@Test
	void comCommandAddsAndRemovesACommunityChest() throws Exception {
		String out = run("join Alice", "join Bob", "as Alice fc com", "place Alice 30 64 0", "open Bob 30 64 0", "as Alice fc com",
				"break Alice 30 64 0", "chest 30 64 0", "open Bob 30 64 0");
		// Alice gets msg(9) twice over her two fc com steps and no break message for her community
		// chest, which ends in neither CHESTCOMUNITY nor her table.
		assertEquals(2, count(out, "[Alice] " + msg(9)));
		assertFalse(out.contains("[Alice] " + msg(1)));
		assertEquals(1, count(out, "[Bob] " + msg(0)));
		assertEquals(List.of(), rows("SELECT * FROM CHESTCOMUNITY"));
		assertEquals(List.of(), rows("SELECT * FROM Alice"));
	}
}
