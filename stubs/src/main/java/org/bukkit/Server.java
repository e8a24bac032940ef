// Stand-in for a Minecraft server: loads a plug-in jar by its plugin.yml, then reads console lines:
// "join NAME [op]", "quit NAME", "NAME /command args", "stop", or else a console command.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

/**
 * Unlike Bukkit, where Server is an interface that the server software implements, this is a class
 * that also reads its own console lines, and its constructor makes itself the server that Bukkit
 * returns.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Runs one console line; false once the server stops. */
	public boolean handle(String line) throws Exception {
		String[] words = line.trim().split(" ");
		String name = words.length > 1 ? words[1] : "";
		if (words[0].equals("stop")) {
			pluginManager.disablePlugins();
			return false;
		} else if (words[0].equals("join") && !name.isEmpty()) {
			Player player = new Player(name, words.length > 2 && words[2].equals("op"));
			players.put(name, player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
			pluginManager.callEvent(event);
			show(event.getJoinMessage());
		} else if (words[0].equals("quit") && players.containsKey(name)) {
			PlayerQuitEvent event = new PlayerQuitEvent(players.remove(name), name + " left the game");
			pluginManager.callEvent(event);
			show(event.getQuitMessage());
		} else if (players.containsKey(words[0]) && name.startsWith("/")) {
			pluginManager.dispatch(players.get(words[0]), line.substring(line.indexOf('/') + 1));
		} else {
			pluginManager.dispatch(console, line.trim());
		}
		return true;
	}

	private static void show(String message) {
		if (message != null && !message.isEmpty()) {
			System.out.println(message);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server();
		server.pluginManager.enablePlugin(server.pluginManager.loadPlugin(new File(args[0])));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine() && server.handle(in.nextLine())) {
		}
	}
}
