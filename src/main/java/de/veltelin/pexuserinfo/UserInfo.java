/*
 * Bukkit plugin that answers /userinfo <name> with the player's last login and logout times, read
 * from PermissionsEx user options. On enable it registers itself as an event listener, stores its
 * instance in the static field and logs a banner. It then turns itself off if PermissionsEx is not
 * loaded. The command handler checks the argument count, then the permission, then whether the
 * user has stored PermissionsEx data, before it formats the two timestamps as German date strings.
 */
package de.veltelin.pexuserinfo;

import java.util.Calendar;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class UserInfo extends JavaPlugin implements Listener {
 Server server = getServer();
 PluginManager pm = server.getPluginManager();
 
 /**
  * Assigned in onEnable, so it stays null until the plugin is enabled.
  */
 public static JavaPlugin plugin;
 

 public void onEnable() {
 
   pm.registerEvents(this, this);
   
   final PluginDescriptionFile pdfFile = this.getDescription();

   // Save the plugin instance for later use
   plugin = this;

   Bukkit.getLogger().info("[UserInfo] " + pdfFile.getName() + " v" + pdfFile.getVersion() + " has been enabled.");
   // Runs after the enabled banner is logged, so that banner appears even when the plugin then
   // disables itself.
   checkPex(pm);
 }

 public void onDisable() {
   final PluginDescriptionFile pdfFile = this.getDescription();
   Bukkit.getLogger().info("[UserInfo] " + pdfFile.getName() + " v" + pdfFile.getVersion() + " has been disabled.");
 }
 
 /**
  * Looks the dependency up by name. A null result means it is not loaded, and setEnabled(false)
  * turns this plugin off.
  */
 private void checkPex(PluginManager pm) {
   Plugin p = pm.getPlugin("PermissionsEx");
   if (p == null) {
	   Bukkit.getLogger().info("[UserInfo] PermissionsEx is required for UserInfo, Install PermissionsEx.");
	   Bukkit.getLogger().info("[UserInfo] Disabling UserInfo");
       this.setEnabled(false);   
   }
 }
 
 @Override
 public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {      
   // Other command names fall through to return false.
   if (command.getName().equalsIgnoreCase("userinfo")) 	   
   {
	   // Only exactly one argument, the player name, is accepted.
	   if (args.length == 1) {   
		   if(sender.hasPermission("permissions.manage.users.permissions")) {
			   final PermissionUser user = PermissionsEx.getPermissionManager().getUser(args[0]);
			   // Users that PermissionsEx reports as virtual get the "does not exist" reply
			   // instead of times.
			   if (!user.isVirtual()) 
				{	
				   
					user.getOption("name", args[0]);
					/** GetLast Login Time */
					String login = user.getOption("last-login-time");
					// The stored option is read as whole seconds since the epoch; multiplying by
					// 1000 gives the milliseconds Date expects, e.g. 1600000000 becomes
					// 1600000000000. A non-numeric option makes parseLong throw here.
					long intimestampLong = login == null ? 0 : Long.parseLong(login)*1000;
					Date d = new Date(intimestampLong);

					// Calendar.getInstance uses the server's default time zone and locale, so the
					// shown times are local server time.
					Calendar c = Calendar.getInstance();
					c.setTime(d);
					   
				    int year = c.get(Calendar.YEAR);
				    int month = c.get(Calendar.MONTH);
				    int date = c.get(Calendar.DATE);
				    int hour = c.get(Calendar.HOUR_OF_DAY);
				    int minute = c.get(Calendar.MINUTE);
				    int second = c.get(Calendar.SECOND);
				    
					String loginyear = String.valueOf(year);
					// Calendar.MONTH counts from 0, so one is added. Fields are not zero-padded,
					// e.g. "am 5.3.2021 um 9:7:3 Uhr".
					String loginmonth = String.valueOf(month+1);
					String logindate = String.valueOf(date);
					String loginhour = String.valueOf(hour);
					String loginminute = String.valueOf(minute);
					String loginsecond = String.valueOf(second);
					// When the option is missing, "nie" is shown and the epoch date computed above
					// is ignored.
					String lastlogin = login == null ? "nie" : "am " + logindate + "."+ loginmonth + "." + loginyear + " um " + loginhour + ":" + loginminute + ":" + loginsecond + " Uhr";
					/** GetLast Logout Time */
				   	String logout = user.getOption("last-logout-time");
				    // Same seconds-to-milliseconds rule as the login time.
				    long outtimestampLong = logout == null ? 0 : Long.parseLong(logout)*1000;
				    Date outd = new Date(outtimestampLong);
				    
				    Calendar outc = Calendar.getInstance();
				    outc.setTime(outd);
				   
				    int outyear = outc.get(Calendar.YEAR);
				    int outmonth = outc.get(Calendar.MONTH);
				    int outdate = outc.get(Calendar.DATE);
				    int outhour = outc.get(Calendar.HOUR_OF_DAY);
				    int outminute = outc.get(Calendar.MINUTE);
				    int outsecond = outc.get(Calendar.SECOND);
				    
					String logoutyear = String.valueOf(outyear);
					String logoutmonth = String.valueOf(outmonth+1);
					String logoutdate = String.valueOf(outdate);
					String logouthour = String.valueOf(outhour);
					String logoutminute = String.valueOf(outminute);
					String logoutsecond = String.valueOf(outsecond);
					// Built exactly like lastlogin, with "nie" when no logout time is stored.
					String lastlogout = logout == null ? "nie" : "am " + logoutdate + "."+ logoutmonth + "." + logoutyear + " um " + logouthour + ":" + logoutminute + ":" + logoutsecond + " Uhr";
					/**Send Info */
					sender.sendMessage(ChatColor.AQUA + "-=-=-=-=-=- User: " + args[0] + " -=-=-=-=-=-");
					sender.sendMessage(ChatColor.AQUA + "Last  Login: " + ChatColor.GRAY + lastlogin);
					sender.sendMessage(ChatColor.AQUA + "Last Logout: " + ChatColor.GRAY + lastlogout);
				} else {
					sender.sendMessage(ChatColor.RED + "User " + ChatColor.GRAY + args[0] + ChatColor.RED + " existiert nicht in PermissionsEx. ");
				}
		   } else {
			   sender.sendMessage(ChatColor.RED + "You do not have permission to perform that UserInfo command.");
		   }
	   } else if (args.length > 1) {
		   sender.sendMessage(ChatColor.RED + "Incorrect Command Usage." + ChatColor.GRAY + " /userinfo <username>");
	   } else {
		   sender.sendMessage(ChatColor.RED + "Incorrect Command Usage." + ChatColor.GRAY + " /userinfo <username>");
	   }
	   // Returning true for every /userinfo case stops Bukkit from also printing the command's
	   // registered usage.
	   return true;
   }
   
   return false;
 }
}
