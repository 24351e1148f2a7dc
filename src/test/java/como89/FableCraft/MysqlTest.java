/*
 * Repeats chest and points scenarios on MariaDB rather than the SQLite file: it drops the tables,
 * points config.yml at the database, runs the console twice and reads results over fresh JDBC
 * connections, each closed by ConsoleTest.rows.
 */
package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** MySQL storage against the MariaDB that .ci/run starts and names in FABLECRAFT_MYSQL_* variables. */
class MysqlTest extends ConsoleTest {

	static String env(String key) {
		return System.getenv("FABLECRAFT_MYSQL_" + key);
	}

	static Connection mysql() throws SQLException {
		// Opens a new connection on every call, so a driver for jdbc:mysql URLs must be on the
		// test classpath.
		return DriverManager.getConnection("jdbc:mysql://" + env("HOST") + ":" + env("PORT") + "/" + env("DATABASE"), env("USER"), env("PASSWORD"));
	}

	@Test
	void chestsAndPointsLiveInMariaDB() throws Exception {
		// Skips, rather than fails, when no host is set.
		Assumptions.assumeTrue(env("HOST") != null, "no MariaDB named: .ci/run starts one and sets FABLECRAFT_MYSQL_*");
		try (Connection con = mysql()) {
			// Clears tables left by an earlier run, the two player tables included, so every table
			// starts empty.
			con.createStatement().execute("DROP TABLE IF EXISTS POINTS, CHESTCOMUNITY, alex, steve");
		}
		config("Mysql: true", "Hote: " + env("HOST"), "Port: " + env("PORT"), "UserName: " + env("USER"), "Password: " + env("PASSWORD"),
				"BaseName: " + env("DATABASE"));
		// Aborted_clients counts connections that ended without being closed, so its value must be
		// the same before and after the run.
		List<String> aborted = rows(mysql(), "SHOW GLOBAL STATUS LIKE 'Aborted_clients'");
		String out = run("join alex", "join steve", "place alex 0 64 0", "place alex 5 64 5", "open steve 0 64 0", "break steve 0 64 0",
				"as steve fc own", "open steve 5 64 5", "as alex fc com", "place alex 30 64 0", "open steve 30 64 0", "quit alex", "quit steve");
		// Every connection the plug-in opened was closed before the process ended: a found chest included.
		assertEquals(aborted, rows(mysql(), "SHOW GLOBAL STATUS LIKE 'Aborted_clients'"));
		assertTrue(out.contains("[steve] " + msg(4)));
		assertTrue(out.contains("[FableCraft] MYSQL connection enable!"));
		assertTrue(out.contains("[steve] " + msg(0)));
		assertTrue(out.contains("[steve] " + msg(1)));
		assertEquals(List.of("X:5 Y:64 Z:5"), rows(mysql(), "SELECT * FROM alex"));
		assertEquals(List.of(), rows(mysql(), "SELECT * FROM steve"));
		// steve's two wickedness points come from opening and breaking alex's chest at 0 64 0. His
		// fc own open of 5 64 5 gives msg(4), adds no point and leaves that chest with alex.
		assertEquals(List.of("alex|0|0", "steve|0|2"), rows(mysql(), "SELECT * FROM POINTS ORDER BY PlayerName"));

		// A new process reads steve's stored 0|2 and tags his chat Evil.
		out = run("join steve", "chat steve hi");
		assertTrue(out.contains(" Evil <steve> hi\n"));
	}
}
