// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.command;

/** A command declared in plugin.yml, as getCommand hands it out. */
public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender gets the usage. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
