// Stand-in for Bukkit's static access to the running server and its logger.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
  private static Server server;

  public static Server getServer() {
    return server;
  }

  /**
   * Replaces any earlier server, unlike Bukkit, which throws.
   */
  public static void setServer(Server server) {
    Bukkit.server = server;
  }

  public static Logger getLogger() {
    return Logger.getLogger("Minecraft");
  }
}
