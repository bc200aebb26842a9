// Stand-in for Bukkit's Player.
package org.bukkit.entity;

public record Player(String name, boolean operator, StringBuilder output)
{
	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		// Ignores which permission is asked.
		return operator;
	}

	public void sendMessage(String message)
	{
		output.append("[to " + name + "] " + message + "\n");
	}
}
