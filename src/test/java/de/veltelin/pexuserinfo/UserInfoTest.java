/*
 * Runs the UserInfo plugin through the stub ConsoleServer with a fake sender that records each
 * reply in order. Tests write a PermissionsEx permissions.yml into a temporary folder before
 * starting the server, which loads that file and enables the plugin. Command lines are then
 * dispatched, and the collected replies are compared with the expected colour-coded text.
 */
package de.veltelin.pexuserinfo;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.bukkit.ConsoleServer;
import org.bukkit.command.CommandSender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UserInfoTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private final List<String> replies = new ArrayList<>();
  private boolean permitted = true;
  private final CommandSender sender = new CommandSender() {
    public void sendMessage(String message) {
      replies.add(message);
    }

    public boolean hasPermission(String permission) {
      // Only this one node is granted, and only while permitted is true.
      return permitted && permission.equals("permissions.manage.users.permissions");
    }
  };

  private ConsoleServer startWithSteve() throws Exception {
    // The file is written before the server is built, because ConsoleServer registers
    // PermissionsEx only if this file exists.
    Files.writeString(folder.newFolder("plugins", "PermissionsEx").toPath().resolve("permissions.yml"),
        "users:\n  Steve:\n    options:\n      last-login-time: '1600000000'\n      last-logout-time: '1600003605'\n  Max: {group: [default]}\n");
    return new ConsoleServer(folder.getRoot().toPath());
  }

  @Test
  public void disablesItselfWithoutPermissionsEx() throws Exception {
    // Without permissions.yml no PermissionsEx is registered, and UserInfo is expected to end up
    // disabled.
    assertFalse(((UserInfo) new ConsoleServer(folder.getRoot().toPath()).getPlugin("UserInfo")).isEnabled());
  }

  @Test
  public void showsStoredTimes() throws Exception {
    // Fixes the expected text: 1600000000 s is 13.9.2020 12:26:40 UTC, and 1600003605 is 3605 s
    // later, 13:26:45.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    ConsoleServer server = startWithSteve();
    assertTrue(server.dispatch(sender, "userinfo Steve"));
    server.dispatch(sender, "userinfo Max");
    assertEquals(List.of("\u00a7b-=-=-=-=-=- User: Steve -=-=-=-=-=-", "\u00a7bLast  Login: \u00a77am 13.9.2020 um 12:26:40 Uhr",
        "\u00a7bLast Logout: \u00a77am 13.9.2020 um 13:26:45 Uhr", "\u00a7b-=-=-=-=-=- User: Max -=-=-=-=-=-",
        "\u00a7bLast  Login: \u00a77nie", "\u00a7bLast Logout: \u00a77nie"), replies);
  }

  @Test
  public void answersEachError() throws Exception {
    ConsoleServer server = startWithSteve();
    server.dispatch(sender, "userinfo Alex");
    server.dispatch(sender, "userinfo");
    server.dispatch(sender, "userinfo Steve Alex");
    permitted = false;
    server.dispatch(sender, "userinfo Steve");
    String usage = "\u00a7cIncorrect Command Usage.\u00a77 /userinfo <username>";
    assertEquals(List.of("\u00a7cUser \u00a77Alex\u00a7c existiert nicht in PermissionsEx. ", usage, usage,
        "\u00a7cYou do not have permission to perform that UserInfo command."), replies);
  }
}
