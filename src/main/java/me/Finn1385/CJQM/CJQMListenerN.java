package me.Finn1385.CJQM;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Hides join and quit messages while JoinQuitMessages is false.
 */
public class CJQMListenerN implements Listener {

		CJQM plugin;
		 
		public CJQMListenerN(CJQM instance) {
		plugin = instance;
		}
		 
		@EventHandler
		public void onPlayerJoin(PlayerJoinEvent e) {
		e.setJoinMessage(null); //Hides the join message.
	}
		
		@EventHandler
		public void onPlayerQuit(PlayerQuitEvent e) {
		e.setQuitMessage(null); //Hides the quit message.
	}
}
