// Stand-in for the Bukkit API, written from this plug-in's callers (no registry serves the API).
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private Logger logger;

    /** Called by the server once it has made the plug-in, before onEnable. */
    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        logger = Logger.getLogger(description.getName());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
