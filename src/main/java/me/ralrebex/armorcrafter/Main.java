/*
 * Plugin entry point: on enable it registers the armor command and the inventory listener. It also
 * owns the per-player state that Command and Events share, all keyed by Player: a dye counter, one
 * saved undo RGB, the GUI inventory and the set of players with the GUI open. Helpers lay out the
 * GUI and recolor the four armor slots (4, 13, 22, 31) by setting, mixing or restoring an RGB.
 * guiMap must hold the player's inventory before createGUI or any recolor helper runs.
 */
package me.ralrebex.armorcrafter;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Absent until the first dye. Only updateCount raises it, and a close event removes it.
	 */
	HashMap<Player, Integer> layerCount = new HashMap<>();
	
	/**
	 * undoR, undoG and undoB hold a single level of undo. Command seeds them, and updateUndoColor
	 * overwrites them before each mix.
	 */
	HashMap<Player, Integer> undoR = new HashMap<>();
	
	HashMap<Player, Integer> undoG = new HashMap<>();
	
	HashMap<Player, Integer> undoB = new HashMap<>();
	
	HashMap<Player, Inventory> guiMap = new HashMap<>();

	/**
	 * An ArrayList, so contains and remove are linear, and remove takes out one occurrence.
	 */
	ArrayList<Player> inGUI = new ArrayList<>();
	
	public void onEnable(){
		PluginDescriptionFile pdfFile=this.getDescription();
		Logger logger = this.getLogger();
		logger.info( pdfFile.getName()+ " has been enabled. (V." + pdfFile.getVersion()+")");
		
		this.registerCommands();
		this.registerEvents();
	}
	
	public void onDisable(){
		PluginDescriptionFile pdfFile=this.getDescription();
		Logger logger = this.getLogger();
		logger.info(  pdfFile.getName()+ " has been disabled. (V." + pdfFile.getVersion()+")");
	}

	private void registerCommands() {
		// "armor" must be declared in the plugin description, because getCommand returns null for
		// an unknown command.
		getCommand("armor").setExecutor(new Command(this));
	}
	
	private void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Events(this), this);
	}
	
	/**
	 * Expects "#RRGGBB" and skips the first character. For example, "#FF8000" gives 255, 128, 0.
	 * Shorter input throws StringIndexOutOfBoundsException, and non-hex digits throw
	 * NumberFormatException.
	 */
	public static Color hex2Rgb(String colorStr) {
	    return new Color(
	            Integer.valueOf( colorStr.substring( 1, 3 ), 16 ),
	            Integer.valueOf( colorStr.substring( 3, 5 ), 16 ),
	            Integer.valueOf( colorStr.substring( 5, 7 ), 16 ) );
	}
	
	/**
	 * Changes the given stack in place, mixing its current leather color with the dye through
	 * Color.mixDyes.
	 */
	public void updateColor(DyeColor color, ItemStack armor){
		LeatherArmorMeta meta = (LeatherArmorMeta)armor.getItemMeta();
		org.bukkit.Color newColor = meta.getColor().mixDyes(color);
		meta.setColor(newColor);
		armor.setItemMeta(meta);
	}
	
	/**
	 * Changes and returns the same stack, so a new ItemStack can be named inline inside setItem.
	 */
	public ItemStack setName(ItemStack itemStack, String name) {
		ItemMeta meta = itemStack.getItemMeta();
		meta.setDisplayName(name);
		itemStack.setItemMeta(meta);
		return itemStack;
	}
	
	/**
	 * The short damage value picks each wool's color. Events identifies buttons only by their
	 * display names, so a name changed here must also change there. Slot index is row*9+column;
	 * for example, 13 is row 1, column 4.
	 */
	public void createGUI(Player player) {
		guiMap.get(player).setItem(1, setName(new ItemStack(Material.WOOL, 1, (short) 15), "Black")); guiMap.get(player).setItem(10, setName(new ItemStack(Material.WOOL, 1, (short) 7), "Dark Grey"));
		guiMap.get(player).setItem(19, setName(new ItemStack(Material.WOOL, 1, (short) 8), "Light Grey")); guiMap.get(player).setItem(28, setName(new ItemStack(Material.WOOL, 1, (short) 0), "White"));
		
		guiMap.get(player).setItem(2, setName(new ItemStack(Material.WOOL, 1, (short) 12), "Brown")); guiMap.get(player).setItem(11, setName(new ItemStack(Material.WOOL, 1, (short) 14), "Red"));
		guiMap.get(player).setItem(20, setName(new ItemStack(Material.WOOL, 1, (short) 1), "Orange")); guiMap.get(player).setItem(29, setName(new ItemStack(Material.WOOL, 1, (short) 4), "Yellow"));
		
		// These four leather pieces fill the slots that every recolor method reads and casts to
		// LeatherArmorMeta.
		guiMap.get(player).setItem(4, new ItemStack(Material.LEATHER_HELMET)); 
		guiMap.get(player).setItem(13, new ItemStack(Material.LEATHER_CHESTPLATE)); 
		guiMap.get(player).setItem(22, new ItemStack(Material.LEATHER_LEGGINGS)); 
		guiMap.get(player).setItem(31, new ItemStack(Material.LEATHER_BOOTS));
		
		guiMap.get(player).setItem(40, setName(new ItemStack(Material.ARROW), "Undo"));
		
		guiMap.get(player).setItem(6, setName(new ItemStack(Material.WOOL, 1, (short) 5), "Light Green")); guiMap.get(player).setItem(15, setName(new ItemStack(Material.WOOL, 1, (short) 13), "Green"));
		guiMap.get(player).setItem(24, setName(new ItemStack(Material.WOOL, 1, (short) 9), "Cyan")); guiMap.get(player).setItem(33, setName(new ItemStack(Material.WOOL, 1, (short) 3), "Light Blue"));
		
		guiMap.get(player).setItem(7, setName(new ItemStack(Material.WOOL, 1, (short) 6), "Pink")); guiMap.get(player).setItem(16, setName(new ItemStack(Material.WOOL, 1, (short) 2), "Magenta"));
		guiMap.get(player).setItem(25, setName(new ItemStack(Material.WOOL, 1, (short) 10), "Purple")); guiMap.get(player).setItem(34, setName(new ItemStack(Material.WOOL, 1, (short) 11), "Blue"));
		
	}
	
	/**
	 * The first call for a player stores 1, and each later call adds one.
	 */
	public void updateCount(Player player) {
		if (layerCount.containsKey(player)) {
			Integer count = layerCount.get(player) + 1;
			layerCount.put(player, count);
		} else {
			layerCount.put(player, 1);
		}
	}
	
	/**
	 * Replaces the color with the dye's base color and ignores the previous one.
	 */
	public ItemStack forceUpdateColor(ItemStack itemStack, DyeColor dyeColor) {
		LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
		meta.setColor(dyeColor.getColor());
		itemStack.setItemMeta(meta);
		return itemStack;
	
	}
	
	/**
	 * Feeds the current color and the dye's color into Color.mixColors, so each result depends on
	 * every earlier dye.
	 */
	public ItemStack mixUpdateColor(ItemStack itemStack, DyeColor dyeColor) {
		LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
		meta.setColor(meta.getColor().mixColors(dyeColor.getColor()));
		itemStack.setItemMeta(meta);
		return itemStack;
	}
	
	/**
	 * Every helper here mutates the stack's meta and then stores it back into the same slot.
	 */
	public void forceUpdateColorAll(DyeColor dyeColor, Player player) {
		guiMap.get(player).setItem(4, forceUpdateColor(guiMap.get(player).getItem(4), dyeColor));
		guiMap.get(player).setItem(13, forceUpdateColor(guiMap.get(player).getItem(13), dyeColor));
		guiMap.get(player).setItem(22, forceUpdateColor(guiMap.get(player).getItem(22), dyeColor));
		guiMap.get(player).setItem(31, forceUpdateColor(guiMap.get(player).getItem(31), dyeColor));
	}
	
	public void mixUpdateColorAll(DyeColor dyeColor, Player player) {
		guiMap.get(player).setItem(4, mixUpdateColor(guiMap.get(player).getItem(4), dyeColor));
		guiMap.get(player).setItem(13, mixUpdateColor(guiMap.get(player).getItem(13), dyeColor));
		guiMap.get(player).setItem(22, mixUpdateColor(guiMap.get(player).getItem(22), dyeColor));
		guiMap.get(player).setItem(31, mixUpdateColor(guiMap.get(player).getItem(31), dyeColor));
	}
	
	/**
	 * r, g and b are unboxed, so a missing undo entry throws NullPointerException. fromRGB accepts
	 * only values from 0 to 255.
	 */
	public void undoColor(Integer r, Integer g, Integer b, Player player) {
		ItemStack head = guiMap.get(player).getItem(4); LeatherArmorMeta headMeta = (LeatherArmorMeta) head.getItemMeta(); headMeta.setColor(org.bukkit.Color.fromRGB(r, g, b)); head.setItemMeta(headMeta);
		ItemStack chest = guiMap.get(player).getItem(13); LeatherArmorMeta chestMeta = (LeatherArmorMeta) chest.getItemMeta(); chestMeta.setColor(org.bukkit.Color.fromRGB(r, g, b)); chest.setItemMeta(chestMeta);
		ItemStack leg = guiMap.get(player).getItem(22); LeatherArmorMeta legMeta = (LeatherArmorMeta) leg.getItemMeta(); legMeta.setColor(org.bukkit.Color.fromRGB(r, g, b)); leg.setItemMeta(legMeta);
		ItemStack boot = guiMap.get(player).getItem(31); LeatherArmorMeta bootMeta = (LeatherArmorMeta) boot.getItemMeta(); bootMeta.setColor(org.bukkit.Color.fromRGB(r, g, b)); boot.setItemMeta(bootMeta);
	}
	
	/**
	 * Reads a single piece, and callers pass the helmet. It must run before the mix, otherwise it
	 * would save the mixed color.
	 */
	public void updateUndoColor(ItemStack itemStack, Player player) {
		LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
		undoR.put(player, meta.getColor().getRed());
		undoG.put(player, meta.getColor().getGreen());
		undoB.put(player, meta.getColor().getBlue());
	}
}
