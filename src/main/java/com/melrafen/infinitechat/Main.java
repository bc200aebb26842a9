/*
 * Lets a player build one chat message from several sends marked with <c> or <continue>. A send
 * ending with a marker is stored per player and hidden. A later send starting with a marker either
 * appends to the stored text, when it also ends with a marker, or finishes it by replacing the
 * chat text with the joined pieces. Out-of-order markers are hidden and answered with a configured
 * notice.
 */
package com.melrafen.infinitechat;

import java.util.Hashtable;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	/**
	 * Holds the unfinished text per player, with markers removed; an entry lives from the first
	 * marked send until the finishing send.
	 */
	Hashtable<Player, String> mensajes = new Hashtable<>();

	public void onEnable()
	{
		this.getServer().getPluginManager().registerEvents(this, this);

		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
	}

	public void onDisable()
	{
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event)
	{
		Player player = event.getPlayer();
		String actual = event.getMessage();

		if ((!actual.contains("<c>")) && (!actual.contains("<continue>")))
		{
			// Messages without a continuation marker pass through unchanged
		}
		else if (!player.hasPermission("ichat.player"))
		{
			// Without the permission, marked messages go out as typed, markers included.
			return;
		}
		else if ((actual.startsWith("<c>")) || (actual.startsWith("<continue>")))
		{
			if (mensajes.containsKey(player))
			{
				if ((actual.endsWith("<c>")) || (actual.endsWith("<continue>")))
				{
					String anterior = mensajes.get(player);
					
					mensajes.remove(player);
					// Held "hello" plus "<c>big world<c>" stores "hello big world".
					mensajes.put(player, anterior + " " + actual.replace("<c>", "").replace("<continue>", ""));
					
					event.setCancelled(true);
				}
				else
				{
					String anterior = mensajes.get(player);
					// Held "hello" plus "<c>there" sends "hello there".
					event.setMessage(anterior.replace("<c>", "").replace("<continue>", "") + " " + actual.replace("<c>", "").replace("<continue>", ""));

					mensajes.remove(player);
				}
			}
			else
			{
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("nocontinues").replace("%player", player.getName())));
				event.setCancelled(true);
			}
		}
		else if ((actual.endsWith("<c>")) || (actual.endsWith("<continue>")))
		{
			if (mensajes.containsKey(player))
			{
				// A new starting piece is refused while text is held, so the stored text is not
				// overwritten.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("shouldstartwithcontinue").replace("%player", player.getName())));
				event.setCancelled(true);
			}
			else
			{
				String mensaje = actual.replace("<c>", "").replace("<continue>", "");
				mensajes.put(player, mensaje);
				event.setCancelled(true);
			}
		}
	}
}
