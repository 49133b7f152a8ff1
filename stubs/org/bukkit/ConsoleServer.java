// Stand-in for a Bukkit server: loads and enables the plugin in plugin.yml, hands it typed commands.
package org.bukkit;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ConsoleServer implements Server, PluginManager, CommandSender {
  private final Map<String, Plugin> plugins = new HashMap<>();
  private final JavaPlugin plugin;

  public ConsoleServer(Path folder) throws Exception {
    Bukkit.setServer(this);
    Path permissions = folder.resolve("plugins/PermissionsEx/permissions.yml");
    if (Files.exists(permissions)) {
      plugins.put("PermissionsEx", new PermissionsEx(permissions));
    }
    PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
    plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    plugins.put(description.getName(), plugin);
    plugin.setEnabled(true);
  }

  public static void main(String[] args) throws Exception {
    ConsoleServer server = new ConsoleServer(Path.of(""));
    Scanner input = new Scanner(System.in);
    while (input.hasNextLine()) {
      server.dispatch(server, input.nextLine());
    }
    server.plugin.setEnabled(false);
  }

  public boolean dispatch(CommandSender sender, String line) {
    String[] words = line.trim().split(" +");
    if (!plugin.isEnabled()) {
      sender.sendMessage("The plugin is disabled.");
      return false;
    }
    // Every line reaches the loaded plugin whatever its first word, whereas Bukkit routes only
    // commands the plugin registers.
    return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  public PluginManager getPluginManager() {
    return this;
  }

  /**
   * Does nothing here, whereas Bukkit registers the listener's event handlers.
   */
  public void registerEvents(Listener listener, Plugin plugin) {
  }

  public Plugin getPlugin(String name) {
    return plugins.get(name);
  }

  public void sendMessage(String message) {
    System.out.println(message);
  }

  public boolean hasPermission(String permission) {
    return true;
  }
}
