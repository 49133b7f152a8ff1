// Replacement for a PermissionsEx user.
package ru.tehkode.permissions;

import java.util.Map;

public class PermissionUser {
  private final Map<String, Object> options;

  PermissionUser(Map<String, Object> options) {
    this.options = options;
  }

  public boolean isVirtual() {
    return options == null;
  }

  public String getOption(String option) {
    Object value = options.get(option);
    return value == null ? null : value.toString();
  }

  /**
   * World is ignored here; PermissionsEx keeps options per world.
   */
  public String getOption(String option, String world) {
    return getOption(option);
  }
}
