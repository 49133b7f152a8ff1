// Stand-in for Bukkit's plugin description.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
  private final Map<String, Object> map;

  /**
   * No checks here; Bukkit throws InvalidDescriptionException on missing keys.
   */
  public PluginDescriptionFile(InputStream stream) {
    map = new Yaml().load(stream);
  }

  public String getName() {
    return map.get("name").toString();
  }

  public String getVersion() {
    return map.get("version").toString();
  }

  public String getMain() {
    return map.get("main").toString();
  }
}
