/*
 * Drives the Armor GUI by listening to inventory clicks, closes and drags. Clicks in a 45-slot
 * inventory titled "Armor" are cancelled and then sorted by item type. A wool click is matched by
 * display name to a DyeColor and counted. The first dye sets all four armor pieces outright. Each
 * later dye saves the helmet's color for undo and then mixes. Clicking an armor piece gives it to
 * the player, and clicking the arrow restores the saved color. Closing the GUI drops the player's
 * state, and drags are cancelled.
 */
package me.ralrebex.armorcrafter;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener {
	private final Main main;
	
	public Events(Main plugin) {
		this.main = plugin;
	}
	
	@EventHandler
	public void inventoryClickEvent(InventoryClickEvent e) {
		// getClickedInventory is null for clicks outside the window, so there is nothing to act
		// on.
		if (e.getClickedInventory() == null) {
			return;
		}
		// Cancels every click by a player whose GUI is open, including clicks in their own
		// inventory below it. Items there stay put even though the title check below fails for
		// that inventory.
		if (main.inGUI.contains(e.getWhoClicked())) {
			e.setCancelled(true);
		}
		if (e.getClickedInventory().getName() == null) {
			return;
		}
		// The GUI is recognised only by a case-insensitive title and a size of 45. Any other
		// inventory that matches both gets the same handling.
		if (e.getClickedInventory().getName().equalsIgnoreCase("Armor")) {
			if(e.getClickedInventory().getSize() != 45) {
				return;
			}
			e.setCancelled(true);

			if (e.getCurrentItem() == null) {
				return;
			}
			Player player = (Player) e.getWhoClicked();
	
			if(e.getCurrentItem().getType() == Material.WOOL) {
				ItemMeta clickedMeta = e.getCurrentItem().getItemMeta();
				
				// Each color branch follows one pattern. updateCount runs first, so a count of 1
				// means this is the first dye and the color is set exactly. A higher count means a
				// mix, so the previous color is saved before mixing. Example: Red first gives
				// count 1, so all pieces become RED's color. Blue next gives count 2, so undo
				// stores the red RGB and then red is mixed with blue.
				if (clickedMeta.getDisplayName().equalsIgnoreCase("Black")) {
					main.updateCount(player);
					if (main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.BLACK, player);
					}
					else if (main.layerCount.get(player) > 1) {
						// The helmet in slot 4 stands for all four pieces, because every recolor
						// method sets them together.
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.BLACK, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Dark Grey")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.GRAY, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.GRAY, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Light Grey")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						// "Light Grey" maps to DyeColor.SILVER, and "Light Green" further down
						// maps to LIME.
						main.forceUpdateColorAll(DyeColor.SILVER, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.SILVER, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("White")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.WHITE, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.WHITE, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Brown")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.BROWN, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.BROWN, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Red")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.RED, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.RED, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Orange")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.ORANGE, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.ORANGE, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Yellow")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.YELLOW, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.YELLOW, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Light Green")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.LIME, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.LIME, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Green")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.GREEN, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.GREEN, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Cyan")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.CYAN, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.CYAN, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Light Blue")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.LIGHT_BLUE, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.LIGHT_BLUE, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Pink")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.PINK, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.PINK, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Magenta")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.MAGENTA, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.MAGENTA, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Purple")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.PURPLE, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.PURPLE, player);
					}
				} else if (clickedMeta.getDisplayName().equalsIgnoreCase("Blue")) {
					main.updateCount(player);
					if(main.layerCount.get(player) == 1) {
						main.forceUpdateColorAll(DyeColor.BLUE, player);
					}
					else if (main.layerCount.get(player) > 1) {
						main.updateUndoColor(main.guiMap.get(player).getItem(4), player);
						main.mixUpdateColorAll(DyeColor.BLUE, player);
					}
				} 
				
			}
			else if (e.getCurrentItem().getType() == Material.LEATHER_HELMET || e.getCurrentItem().getType() == Material.LEATHER_CHESTPLATE 
					|| e.getCurrentItem().getType() == Material.LEATHER_LEGGINGS || e.getCurrentItem().getType() == Material.LEATHER_BOOTS) {
				// The click was cancelled, so the piece stays in the GUI. Each click adds another
				// one to the player's inventory.
				player.getInventory().addItem(e.getCurrentItem());
			}
			else if (e.getCurrentItem().getType() == Material.ARROW) {
				// Restores the one saved color. Before any second dye these are the values seeded
				// by Command. layerCount is not lowered, so the next dye still mixes, and repeated
				// Undo clicks reapply the same color.
				main.undoColor(main.undoR.get(player), main.undoG.get(player), main.undoB.get(player), player);
				
			}
    	}
	}
     
	@EventHandler
	public void inventoryCloseEvent(InventoryCloseEvent e) {
		// Same title and size test as for clicks, so other inventories named "Armor" are left
		// alone.
		if(e.getInventory().getName().equalsIgnoreCase("Armor")) {
			if(e.getInventory().getSize() != 45) {
				return;
			}
			
			if (main.undoR.containsKey(e.getPlayer())){
			// Dropping layerCount means the next session's first dye sets the color instead of
			// mixing it into an old count.
			main.layerCount.remove(e.getPlayer());
			main.undoR.remove(e.getPlayer());
			main.undoG.remove(e.getPlayer());
			main.undoB.remove(e.getPlayer());
			}
			// Ends the blanket click-cancelling for this player and discards their GUI inventory.
			main.inGUI.remove(e.getPlayer());
			main.guiMap.remove(e.getPlayer());
		}
	}
	
	@EventHandler
	public void inventoryDragEvent(InventoryDragEvent e) {
		if(e.getInventory().getName().equalsIgnoreCase("Armor")) {
			if(e.getInventory().getSize() != 45) {
				return;
			}
			// Drags are cancelled so items can't be spread into or out of the GUI slots.
			e.setCancelled(true);
		}
	}
}
