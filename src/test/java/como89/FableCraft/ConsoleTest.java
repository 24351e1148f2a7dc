package como89.FableCraft;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;

import como89.FableCraft.Data.Language;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server's console as README's start does, in a fresh server folder, and
 * reads what it printed and what it stored.
 */
abstract class ConsoleTest {

	Path dir;

	@BeforeEach
	void freshFolder() throws Exception {
		dir = Files.createTempDirectory(Path.of("").toAbsolutePath(), "server");
	}

	/** Writes config.yml from the jar's default, with the given "Key: value" lines in place. */
	void config(String... settings) throws Exception {
		String text = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
		for (String setting : settings) {
			text = text.replaceAll("(?m)^" + setting.substring(0, setting.indexOf(':')) + ":.*$", setting);
		}
		Path file = dir.resolve("plugins/FableCraft/config.yml");
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}

	/** Types the lines, then stop, and returns all that was printed; no line may throw. */
	String run(String... lines) throws Exception {
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "host.Console").directory(dir.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = server.getOutputStream()) {
			in.write((String.join("\n", lines) + "\nstop\n").getBytes(UTF_8));
		}
		String out = new String(server.getInputStream().readAllBytes(), UTF_8);
		server.waitFor();
		assertFalse(out.contains("Exception"), out);
		return out;
	}

	static String msg(int index) {
		return new Language("English").getMsg(index);
	}

	static int count(String out, String text) {
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	List<String> rows(String sql) throws SQLException {
		return rows(DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("plugins/FableCraft/Data/data.db")), sql);
	}

	/** Each row's columns joined by "|". */
	static List<String> rows(Connection con, String sql) throws SQLException {
		List<String> rows = new ArrayList<>();
		try (con; ResultSet rs = con.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				StringJoiner row = new StringJoiner("|");
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}
}
