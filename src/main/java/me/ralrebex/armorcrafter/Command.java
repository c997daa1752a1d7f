/*
 * Runs the armor command. It turns away non-players and any arguments, then, if the player has
 * permission or is op, builds a fresh 45-slot "Armor" inventory and seeds that player's undo
 * color. It then fills the inventory, marks the player as in the GUI and opens it.
 */
package me.ralrebex.armorcrafter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {
    private final Main main;
    
    public Command(Main plugin) {
        this.main = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    		
    	if (!(sender instanceof Player)) {
            sender.sendMessage("Sorry! You must be a player in order to perform this command.");
            return true;
        }
    	
        Player player = (Player) sender;
        
        // Validate args
        if (args.length > 0) {
            // Returning false makes Bukkit show the command's usage message.
            return false;
        }
        
        if (player.hasPermission("armor.create") || player.isOp()) {
        	
        	// The title and size set here are exactly what Events checks to recognise the GUI.
        	main.guiMap.put(player,Bukkit.createInventory(null, 45, "Armor"));
        	
        	// Seeds the undo color with undyed leather's (#A06540), so Undo before a second dye
        	// restores the pieces' original color.
        	main.undoR.put(player, 160);
        	main.undoG.put(player, 101);
        	main.undoB.put(player, 64);
        	
			// Must run after the put above, because createGUI reads the inventory back out of
			// guiMap.
			main.createGUI(player);
			main.inGUI.add(player);
			player.openInventory(main.guiMap.get(player));
			return true;
			
		} else {
			player.sendMessage(ChatColor.RED + "Sorry! You do not have sufficient permissions to perform this command. ");
			return true;
		}

    }

}
