// The stand-in server's console, the start of FableCraft outside a real Bukkit server: it loads
// the plug-in from plugin.yml beside a stand-in Vault, then plays each typed line (see README).
package host;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	private static final Server server = new Server();
	private static final World world = new World();
	private static final CommandSender console = System.out::println;

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		System.setOut(out);
		System.setErr(out);
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Bukkit.setServer(server);

		JavaPlugin vault = new JavaPlugin();
		vault.init(server, new PluginDescriptionFile(Map.of("name", "Vault")));
		server.getPluginManager().plugins.put("Vault", vault);
		server.getServicesManager().register(Permission.class, new Permission());

		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Console.class.getResourceAsStream("/plugin.yml")));
		// Each plugin.yml command keeps only its usage, sent unchanged on a false return. Bukkit's
		// PluginCommand first checks any permission set for the command and puts the label in
		// place of <command> in the usage.
		description.getCommands().forEach((name, command) -> server.commands.put(name, new PluginCommand((String) command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		plugin.onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) {
				try {
					play(line.trim().split("\\s+"));
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		plugin.onDisable();
	}

	private static void play(String[] w) {
		if (w[0].equals("join")) {
			server.players.putIfAbsent(w[1], new Player(w[1], new Location(world, 0, 64, 0)));
		}
		Player player = w.length > 1 ? server.players.get(w[1]) : null;
		switch (w[0]) {
		case "join" -> {
			server.online.add(player);
			call(new PlayerJoinEvent(player));
		}
		case "quit" -> {
			call(new PlayerQuitEvent(player));
			server.online.remove(player);
		}
		case "chest" -> block(w, 1).setType(Material.CHEST);
		case "place" -> {
			Block placed = block(w, 2);
			placed.setType(Material.CHEST);
			call(new BlockPlaceEvent(placed, player));
		}
		case "break" -> {
			Block broken = block(w, 2);
			call(new BlockBreakEvent(broken, player));
			broken.setType(Material.AIR);
		}
		case "open" -> call(w.length > 2 ? new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(w, 2))
				: new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
		case "move" -> {
			Location to = block(w, 2).getLocation();
			call(new PlayerMoveEvent(player, player.location, to));
			player.location = to;
		}
		case "chat" -> {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
			call(chat);
			System.out.println(String.format(chat.getFormat(), player.getName(), String.join(" ", Arrays.copyOfRange(w, 2, w.length))));
		}
		case "kill" -> {
			Player victim = server.players.get(w[2]);
			victim.killer = player;
			call(new PlayerDeathEvent(victim));
		}
		case "mob" -> {
			Monster monster = new Monster();
			monster.killer = player;
			call(new EntityDeathEvent(monster));
		}
		case "op" -> player.op = true;
		case "perm" -> player.permissions.add(w[2]);
		case "tick" -> server.getScheduler().tick(Integer.parseInt(w[1]));
		case "as" -> command(player, Arrays.copyOfRange(w, 2, w.length));
		default -> command(console, w);
		}
	}

	private static Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private static void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	private static void command(CommandSender sender, String[] w) {
		PluginCommand command = server.commands.get(w[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + w[0]);
		} else {
			command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}
}
