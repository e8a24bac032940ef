// Stand-in for the Bukkit API's plug-in: what the server and other plug-ins call on one.
package org.bukkit.plugin;

public interface Plugin {
	void onEnable();

	void onDisable();

	void reloadConfig();
}
