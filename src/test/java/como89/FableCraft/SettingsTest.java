/*
 * Checks what config.yml settings change: the files made on first start, particle effects, the
 * message language, and permission checks through the Vault service.
 */
package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsTest extends ConsoleTest {

	@Test
	void firstStartWritesConfigAndDatabaseAndSecondStartReadsThem() throws Exception {
		// With no lines, the console only starts and stops the plug-in, which must still write
		// config.yml and the database with its two shared tables.
		String out = run();
		assertTrue(Files.exists(dir.resolve("plugins/FableCraft/config.yml")));
		assertEquals(List.of("CHESTCOMUNITY", "POINTS"), rows("SELECT name FROM sqlite_master ORDER BY name"));
		for (String line : List.of("Loading FableCraft...", "Create SQL DataBase...", "The Author: [como89]", "Version: 1.0", "SQL DataBase is close!")) {
			assertTrue(out.contains("[FableCraft] " + line), line);
		}
		config("Particles: true");
		// The database now exists, so start-up logs loading it rather than creating it.
		out = run();
		assertTrue(out.contains("[FableCraft] Loading SQL DataBase..."));
		assertTrue(out.contains("[FableCraft] Particles activate!"));
	}

	@Test
	void particlesPlayAtGoodAndEvilPlayersOnTicksAndMoves() throws Exception {
		config("Particles: true");
		String out = run("join Gil", "join Eve", "join Ned", "fcs addPointBontee Gil", "fcs addPointMechant Eve", "move Gil 5 64 5",
				"move Gil 5 64 5", "move Ned 3 64 3", "tick 1");
		assertEquals(1, count(out, "effect ENDER_SIGNAL at 0 64 0"));
		assertEquals(1, count(out, "effect ENDER_SIGNAL at 5 64 5"));
		assertEquals(1, count(out, "effect MOBSPAWNER_FLAMES at 0 64 0"));
		// Particles.run on tick 1 plays at Gil's 5 64 5 and Eve's 0 64 0. Gil's effect at 0 64 0
		// must therefore come from his first move, fired while his location is still the old one,
		// and the repeat move and Ned's move play none.
		assertEquals(3, count(out, "effect "));
	}

	@Test
	void frenchSettingGivesFrenchTexts() throws Exception {
		config("Language: French");
		String out = run("join Alice", "join Bob", "place Alice 0 64 0", "open Bob 0 64 0");
		assertTrue(out.contains("[Bob] Vous ouvrez un coffre à quelqu'un d'autre, vous gagnez un point de méchanceté."));
	}

	@Test
	void permissionNodesAreCheckedThroughVault() throws Exception {
		config("Permission: true");
		String out = run("join Alice", "join Bob", "join Carol", "join Dave", "place Alice 0 64 0", "chest 5 64 5",
				"as Bob fc own", "open Bob 5 64 5", "perm Bob fablecraft.own", "as Bob fc own", "open Bob 5 64 5", "as Bob fc com",
				"op Carol", "as Carol fc com", "perm Dave fablecraft.admin", "open Dave 0 64 0", "quit Bob");
		assertTrue(out.contains("[FableCraft] Link Vault Complete!"));
		// Without a node, Bob gets msg(7) twice, and his first open of the ownerless 5 64 5 gives
		// his one msg(0) and point. After fablecraft.own, the retry claims the chest. Operator
		// Carol may use fc com, and Dave, holding fablecraft.admin, opens Alice's chest with no
		// message.
		assertEquals(2, count(out, "[Bob] " + msg(7)));
		assertEquals(1, count(out, "[Bob] " + msg(0)));
		assertTrue(out.contains("[Bob] " + msg(8)) && out.contains("[Bob] " + msg(3)));
		assertTrue(out.contains("[Carol] " + msg(9)));
		assertFalse(out.contains("[Dave] "));
		assertEquals(List.of("Bob|0|1"), rows("SELECT * FROM POINTS WHERE PlayerName = 'Bob'"));
	}
}
