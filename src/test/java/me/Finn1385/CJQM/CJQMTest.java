/*
 * Drives the plugin end to end through the stub Server: each test starts with config.yml deleted,
 * captures standard output, then loads and enables the plugin from the classes folder. run() feeds
 * console lines to Server.handle and returns everything printed meanwhile. Assertions therefore
 * compare exact text, including § colour codes and the "[to NAME]" prefix the stub Player adds. A
 * "NAME /command" line needs an earlier "join NAME" line, because handle only routes commands for
 * names that have joined.
 */
package me.Finn1385.CJQM;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads target/classes through the stand-in server by its plugin.yml and types console lines.
 */
class CJQMTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("plugins/CustomJoinQuitMessages/config.yml");
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Deleting the file first makes onEnable copy the default config again, so no test sees
		// another test's edits.
		config.delete();
		// UTF-8 keeps the § colour codes intact when run() turns the captured bytes back into a
		// string.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		PluginManager pm = server.getPluginManager();
		pm.enablePlugin(pm.loadPlugin(new File("classes")));
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	void enableWritesConfigAndJoinQuitShowIt() throws Exception {
		assertTrue(config.exists());
		assertEquals("§eSteve §ajoined the server!\n§eSteve §cleft the server!\n", run("join Steve op", "quit Steve"));
	}

	@Test
	void cjqmjoinShowsAndSavesJoinMessage() throws Exception {
		assertEquals("§aThe Join message is: §r§e%player% §ajoined the server!\n", run("cjqmjoin"));
		run("cjqmjoin &aHi %player%");
		// The test expects each word to be saved with a trailing space, and the & codes to stay as
		// & in the file but show as § on join.
		assertTrue(Files.readString(config.toPath()).contains("JoinMessage: '&aHi %player% '"));
		assertEquals("§aHi Steve \n", run("join Steve"));
	}

	@Test
	void cjqmquitShowsAndSavesQuitMessage() throws Exception {
		assertEquals("§aThe Quit message is: §r§e%player% §cleft the server!\n", run("cjqmquit"));
		run("cjqmquit &aBye %player%", "join Steve");
		assertEquals("§aBye Steve \n", run("quit Steve"));
	}

	@Test
	void cjqmHelpsConsoleAndPlayerAndRejectsArguments() throws Exception {
		assertTrue(run("cjqm").startsWith("§a<==========§e§lCustomJoinQuitMessages"));
		assertTrue(run("join Steve op", "Steve /cjqm").contains("[to Steve] §a<=========§e§lCustomJoinQuitMessages"));
		assertEquals("§cUnknown command! For help use /cjqm\n", run("cjqm x"));
	}

	@Test
	void reloadRereadsFlagAndHidesOrShowsMessages() throws Exception {
		Files.writeString(config.toPath(), "JoinQuitMessages: false\nJoinMessage: hi\nQuitMessage: bye\n");
		run("join Steve op");
		// Steve joined as op, which the stub Player turns into holding every permission.
		assertEquals("[to Steve] §aPlugin CustomJoinQuitMessages has been reloaded!\n", run("Steve /cjqmreload"));
		// Nothing prints because the join and quit messages are set to null, and the server's
		// show() skips null.
		assertEquals("", run("join Alex", "quit Alex"));
		Files.writeString(config.toPath(), "JoinQuitMessages: true\nJoinMessage: hi\nQuitMessage: bye\n");
		assertEquals("hi\nbye\n", run("cjqmreload", "join Alex", "quit Alex"));
	}

	@Test
	void playerWithoutOpIsRefused() throws Exception {
		String refused = "[to Alex] §cYou do not have permissions to do this!\n";
		run("join Alex");
		assertEquals(refused.repeat(3), run("Alex /cjqmjoin x", "Alex /cjqm", "Alex /cjqmreload"));
		// The default join message is still in the file, so the refused cjqmjoin saved nothing.
		assertTrue(Files.readString(config.toPath()).contains("&e%player% &ajoined"));
	}
}
