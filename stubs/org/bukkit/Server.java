// Stand-in for the server that hosts the plug-in (no registry serves one): the host's part and no
// more. It loads the plug-in from plugin.yml and takes console lines for players' commands and clicks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = message -> System.out.println("[console] " + message);
    public JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
        }
        server.stop();
    }

    /** Makes the class that plugin.yml names as main, gives it its description and enables it. */
    public void start() throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
        declared.forEach((name, command) -> commands.put(name, new Command(String.valueOf(command.get("usage")))));
        Bukkit.setServer(this);
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(String.valueOf(yml.get("name")), String.valueOf(yml.get("version"))));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * The owner is ignored here and no holder is kept, unlike Bukkit, whose created inventory
     * reports the given owner as its holder.
     */
    public Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    public Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    /** Runs one console line; false for stop. A fault is printed and the server goes on. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("stop")) {
                return false;
            } else if (words[0].startsWith("/")) {
                command(console, words, 0);
            } else if (words[0].equals("op")) {
                player(words[1]).op = true;
            } else if (words[0].equals("perm")) {
                player(words[1]).permissions.add(words[2]);
            } else if (!words[0].isEmpty()) {
                act(player(words[0]), words);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
        return true;
    }

    private void act(Player player, String[] words) {
        Inventory top = player.open == null ? player.getInventory() : player.open;
        if (words[1].startsWith("/")) {
            command(player, words, 1);
        } else if (words[1].equals("click")) {
            int slot = Integer.parseInt(words[2]);
            Inventory clicked = slot < 0 ? null : slot < top.getSize() ? top : player.getInventory();
            InventoryClickEvent event = new InventoryClickEvent(player, clicked, clicked == top ? slot : slot - top.getSize());
            pluginManager.callEvent(event);
            System.out.println("click " + (event.isCancelled() ? "cancelled" : "allowed"));
        } else if (words[1].equals("drag")) {
            InventoryDragEvent event = new InventoryDragEvent(top);
            pluginManager.callEvent(event);
            System.out.println("drag " + (event.isCancelled() ? "cancelled" : "allowed"));
        } else if (words[1].equals("close") && player.open != null) {
            player.open = null;
            pluginManager.callEvent(new InventoryCloseEvent(player, top));
        } else if (words[1].equals("show")) {
            if (player.open != null) {
                show(player.open);
            }
            show(player.getInventory());
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    private static void show(Inventory inventory) {
        System.out.println(inventory.getName() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                String text = "  " + slot + ": " + item.getType() + ":" + item.getDurability();
                if (meta.getDisplayName() != null) {
                    text += " \"" + meta.getDisplayName() + "\"";
                }
                if (meta instanceof LeatherArmorMeta) {
                    Color color = ((LeatherArmorMeta) meta).getColor();
                    text += String.format(" #%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
                }
                System.out.println(text);
            }
        }
    }
}
