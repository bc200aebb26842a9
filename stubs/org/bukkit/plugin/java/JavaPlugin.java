// Stand-in for Bukkit's JavaPlugin and its server.
package org.bukkit.plugin.java;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
	Listener listener;

	public abstract void onEnable();

	public JavaPlugin getServer()
	{
		// Returns the plugin, not Bukkit's server.
		return this;
	}

	public JavaPlugin getPluginManager()
	{
		return this;
	}

	public JavaPlugin getConfig()
	{
		return this;
	}

	public JavaPlugin options()
	{
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		this.listener = listener;
	}

	public void copyDefaults(boolean copy)
	{
	}

	/**
	 * Writes nothing, unlike Bukkit, which copies config.yml into the plugin's data folder.
	 */
	public void saveDefaultConfig()
	{
	}

	public String getString(String path)
	{
		// Rereads the bundled config.yml on each call, ignoring defaults.
		return (String) read("/config.yml").get(path);
	}

	static Map<String, Object> read(String resource)
	{
		return new Yaml().load(JavaPlugin.class.getResourceAsStream(resource));
	}

	public static String chat(String lines, String... operators) throws Exception
	{
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) read("/plugin.yml").get("main")).getConstructor().newInstance();
		plugin.onEnable();
		StringBuilder output = new StringBuilder();
		for (String line : lines.split("\n"))
		{
			String[] parts = line.split(": ", 2);
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(new Player(parts[0], List.of(operators).contains(parts[0]), output), parts[1]);
			for (Method method : plugin.listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class))
				{
					method.invoke(plugin.listener, event);
				}
			}
			if (!event.cancelled)
			{
				output.append("<" + parts[0] + "> " + event.message + "\n");
			}
		}
		return output.toString();
	}

	public static void main(String[] args) throws Exception
	{
		System.out.print(chat(new String(System.in.readAllBytes()), args));
	}
}
