// Replacement for the PermissionsEx plugin.
package ru.tehkode.permissions.bukkit;

import java.io.IOException;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import ru.tehkode.permissions.PermissionManager;

/**
 * Not a JavaPlugin here, unlike the real plugin, so it is never enabled.
 */
public class PermissionsEx implements Plugin {
  private final PermissionManager manager;

  public PermissionsEx(Path file) throws IOException {
    manager = new PermissionManager(file);
  }

  public static PermissionManager getPermissionManager() {
    return ((PermissionsEx) Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx")).manager;
  }
}
