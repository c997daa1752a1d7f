// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
