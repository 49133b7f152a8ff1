// Replacement for PermissionsEx's manager: the users section of permissions.yml.
package ru.tehkode.permissions;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PermissionManager {
  private final Map<String, Map<String, Map<String, Object>>> users;

  /**
   * Reads the YAML file directly; PermissionsEx loads users through its backend.
   */
  public PermissionManager(Path file) throws IOException {
    Map<String, Map<String, Map<String, Map<String, Object>>>> data = new Yaml().load(Files.readString(file));
    users = data.getOrDefault("users", Map.of());
  }

  public PermissionUser getUser(String name) {
    Map<String, Map<String, Object>> user = users.get(name);
    return new PermissionUser(user == null ? null : user.getOrDefault("options", Map.of()));
  }
}
