/*
 * Bukkit plugin entry point that stores custom join and quit messages in the plugin config and
 * lets admins view or change them by command. On enable it copies the default config if none
 * exists. It then registers one of two listeners depending on the JoinQuitMessages flag. onCommand
 * handles four command names (cjqmjoin, cjqmquit, cjqm, cjqmreload), each gated on the cjqm.admin
 * permission. Messages set by command are written to the config and saved at once. Reloading
 * disables and re-enables the plugin, which runs onEnable again so a changed flag picks the other
 * listener.
 */
package me.Finn1385.CJQM;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

//-----Version - 2.0-----//

public class CJQM extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		//Plugin Enabling Methods.
		saveDefaultConfig();
		getLogger().info("CustomJoinQuitMessages by ExampleDev has been Enabled!");
		// getBoolean yields false when the key is absent, so a config without JoinQuitMessages
		// takes the else branch.
		boolean joinQuitMessages = getConfig().getBoolean("JoinQuitMessages");
		if (joinQuitMessages == true) {
			getLogger().info("Join/Quit messages are ENABLED!");
			PluginManager pm = getServer().getPluginManager();
			// The listener keeps this instance so it reads the live config on every join and quit
			// rather than a copy taken here.
			CJQMListener listenerCJQM = new CJQMListener(this);
			pm.registerEvents(listenerCJQM, this);
		} else  {
			getLogger().info("Join/Quit messages are DISABLED!");
			PluginManager pm = getServer().getPluginManager();
			CJQMListenerN listenerCJQMN = new CJQMListenerN(this);
			pm.registerEvents(listenerCJQMN, this);
		}
	}

	@Override
	public void onDisable() {
		//Plugin Disabling Methods.
		getLogger().info("CustomJoinQuitMessages by ExampleDev has been Disabled!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//-----CJQMJOIN Commands-----//
		if(cmd.getName().equalsIgnoreCase("cjqmjoin")){
			// With no arguments the command shows the stored message instead of changing it.
			if (args.length == 0) { //Join info
				if (sender.hasPermission("cjqm.admin")){
					// Both replaceAll and translateAlternateColorCodes act on '&'. The replaceAll
					// runs first, so no '&' is left for the translate call to convert.
					String join = getConfig().getString("JoinMessage").replaceAll("&", "§");
					sender.sendMessage(ChatColor.GREEN + "The Join message is: " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', join));
					return true;
				}else {
					sender.sendMessage(ChatColor.RED + "You do not have permissions to do this!");
					return true;
				}
			}
			if (args.length >= 1) { //Set join message
			// The words are joined with a space after each one, trailing space included. For
			// example, args ["Welcome", "&e%player%"] become "Welcome &e%player% ".
			StringBuilder str = new StringBuilder();
			for (int i = 0; i < args.length; i++) {
				str.append(args[i] + " ");
			} if (sender.hasPermission("cjqm.admin")){
				String join = str.toString();
				// The raw text is stored with '&' codes and %player% left in place. The join
				// listener substitutes the name and colours when the event fires.
				getConfig().set("JoinMessage", join);
				// Saving right away writes the new message to disk, so it survives a restart or
				// /cjqmreload.
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Join message has been set to: " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', join));
				return true;
			} else {
				sender.sendMessage(ChatColor.RED + "You do not have permissions to do this!");
				return true;
				}
			}
		}
		
		//-----CJQMQUIT Commands-----//
		if(cmd.getName().equalsIgnoreCase("cjqmquit")){
			if (args.length == 0) { //Quit info
				if (sender.hasPermission("cjqm.admin")){
					String quit = getConfig().getString("QuitMessage").replaceAll("&", "§");
					sender.sendMessage(ChatColor.GREEN + "The Quit message is: " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', quit));
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "You do not have permissions to do this!");
					return true;
				}
			}
			// Same joining as the join branch, so a quit message also ends with one space.
			if (args.length >= 1) { //Set quit message
			StringBuilder str = new StringBuilder();
			for (int i = 0; i < args.length; i++) {
				str.append(args[i] + " ");
			} if (sender.hasPermission("cjqm.admin")){
				String quit = str.toString();
				getConfig().set("QuitMessage", quit);
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Quit message has been set to: " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', quit));
				return true;
			} else {
				sender.sendMessage(ChatColor.RED + "You do not have permissions to do this!");
				return true;
				}
			}
		}
		
		//-----CJQM Commands-----//
		if(cmd.getName().equalsIgnoreCase("cjqm")){
			// Checking permission in its own block lets the help menu below assume the sender is
			// an admin.
			if (args.length == 0) {
				if (!sender.hasPermission("cjqm.admin")){
					sender.sendMessage(ChatColor.RED + "You do not have permissions to do this!");
					return true;
				}
			}
			if (args.length == 0) { //Help menu:
				// Console and player help differ only in the padding around the header and version
				// line.
				if (sender instanceof Player == false){ //Send this to console if sender isn't a player
					sender.sendMessage(ChatColor.GREEN + "<==========" + ChatColor.YELLOW + ChatColor.BOLD + "CustomJoinQuitMessages" + ChatColor.GREEN + "==========>");
					sender.sendMessage("               " + ChatColor.YELLOW + ChatColor.BOLD + "Version  2.0" + "               ");
					sender.sendMessage(ChatColor.GREEN + "<==========================================>");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqm "          + ChatColor.GRAY + ChatColor.BOLD + "-> Displays this Help Menu");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmjoin "      + ChatColor.GRAY + ChatColor.BOLD + "-> Displays current Join Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmjoin <Message> "      + ChatColor.GRAY + ChatColor.BOLD + "-> Sets new Join Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmquit "      + ChatColor.GRAY + ChatColor.BOLD + "-> Displays current Quit Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmquit <Message> "      + ChatColor.GRAY + ChatColor.BOLD + "-> Sets new Quit Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmreload "    + ChatColor.GRAY + ChatColor.BOLD + "-> Reloads the plugin");
					sender.sendMessage(ChatColor.GREEN + "<==========================================>");
					return true;
				} else { //If is player show this:
					sender.sendMessage(ChatColor.GREEN + "<=========" + ChatColor.YELLOW + ChatColor.BOLD + "CustomJoinQuitMessages" + ChatColor.GREEN + "=========>");
					sender.sendMessage("                         " + ChatColor.YELLOW + ChatColor.BOLD + "Version  2.0" + "               ");
					sender.sendMessage(ChatColor.GREEN + "<==========================================>");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqm "         + ChatColor.GRAY + ChatColor.BOLD + "-> Displays this Help Menu");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmjoin "     + ChatColor.GRAY + ChatColor.BOLD + "-> Displays current Join Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmjoin <Message> "     + ChatColor.GRAY + ChatColor.BOLD + "-> Sets new Join Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmquit "     + ChatColor.GRAY + ChatColor.BOLD + "-> Displays current Quit Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmquit <Message> "     + ChatColor.GRAY + ChatColor.BOLD + "-> Sets new Quit Message");
					sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "/cjqmreload "   + ChatColor.GRAY + ChatColor.BOLD + "-> Reloads the plugin");
					sender.sendMessage(ChatColor.GREEN + "<==========================================>");
					return true;
					}
				}
			// Any argument to /cjqm counts as unknown. A sender without permission gets the
			// refusal and then reaches the final return true.
			if (args.length >= 1){
				if (sender.hasPermission("cjqm.admin")){
					sender.sendMessage(ChatColor.RED + "Unknown command! For help use /cjqm");
					return true;
				}else {
					sender.sendMessage(ChatColor.RED + "You do not have permissions to do this!");
				}
			}
		}

		//-----CJQMRELOAD Commands-----//
		if(cmd.getName().equalsIgnoreCase("cjqmreload")){
			if (sender.hasPermission("cjqm.admin")){
				// Reloading the config first makes the re-enable below read the file from disk,
				// not the values cached in memory.
				Bukkit.getPluginManager().getPlugin("CustomJoinQuitMessages").reloadConfig();
				Plugin plugin = this.getServer().getPluginManager().getPlugin("CustomJoinQuitMessages");
				// Disabling and then enabling runs onDisable and onEnable again. That re-evaluates
				// JoinQuitMessages and registers the matching listener.
				this.getServer().getPluginManager().disablePlugin(plugin);
				this.getServer().getPluginManager().enablePlugin(plugin);
				// Only players get a confirmation. A console sender gets no message and falls
				// through to the final return.
				if (sender instanceof Player) { //Tell sender that he has reloaded the plugin.
				sender.sendMessage(ChatColor.GREEN + "Plugin CustomJoinQuitMessages has been reloaded!");
				return true;
					}
			} else { //Tell sender that he cannot reload the plugin.
				sender.sendMessage(ChatColor.RED + "You do not have permissions to do this!");
				return true;
			}
		}
		// Returning true on every path means Bukkit never prints the command's usage text.
		return true;
}
}
