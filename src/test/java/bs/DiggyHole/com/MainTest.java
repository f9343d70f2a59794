package bs.DiggyHole.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each test runs the plugin as the stand-in server in stubs/ loads it, and drives it with console lines.
public class MainTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	Server server;

	Main start() throws Exception {
		server = new Server(dir.getRoot());
		return (Main) server.load(getClass().getClassLoader());
	}

	void run(String... lines) {
		for (String line : lines)
			server.run(line);
	}

	void said(String... lines) {
		for (String line : lines)
			assertTrue(line, server.printed.contains(line));
	}

	String last() {
		return server.printed.get(server.printed.size() - 1);
	}

	void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}

	@After
	public void noHandlerThrew() {
		assertFalse(server.printed.toString().contains("Could not pass"));
	}

	@Test
	public void enableWritesConfigAndReadsSavedLocationsBack() throws Exception {
		server = new Server(dir.getRoot());
		run("connect A", "op A");
		server.load(getClass().getClassLoader());
		File config = new File(dir.getRoot(), "plugins/DiggyHole/config.yml");
		assertTrue(Files.readString(config.toPath()).contains("MinPlayers: 2"));
		run("A /dh leave", "A tp 1 2 3", "A /dh setspawn", "A tp 4 5 6", "A /dh setlounge");
		said("[A] You are not joined.", "[A] Changed spawn point.", "[A] Changed lounge.");

		Main main = start();
		assertEquals("world 1.0 2.0 3.0", main.getConfig().get("spawn").toString());
		assertEquals("world 4.0 5.0 6.0", main.getConfig().get("lounge").toString());
		Files.writeString(config.toPath(), "CountDown: 7\n");
		run("connect A", "A /dh reload");
		said("[A] Config reloaded!");
		assertEquals(7, main.getConfig().getInt("CountDown"));
	}
}
