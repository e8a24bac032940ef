package me.Finn1385.CJQM;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Rewrites join and quit messages from the config of the plugin passed in.
 */
public class CJQMListener implements Listener {

		CJQM plugin;
		 
		public CJQMListener(CJQM instance) {
		plugin = instance;
		}
		 
		@EventHandler
		public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer(); //Get the entity (Player) which triggered the event
		// The config is read on each join, so a message set by /cjqmjoin applies without reload;
		// %player% is replaced first, then every & becomes §.
		String joinMessage = plugin.getConfig().getString("JoinMessage").replaceAll("%player%", p.getName()).replaceAll("&", "§"); //Sets the message.
		e.setJoinMessage(joinMessage); //Sets the join message.
	}
		
		@EventHandler
		public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer(); //Get the entity (Player) which triggered the event
		String quitMessage = plugin.getConfig().getString("QuitMessage").replaceAll("%player%", p.getName()).replaceAll("&", "§"); //Sets the message.
		e.setQuitMessage(quitMessage); //Sets the quit message.
	}
}
