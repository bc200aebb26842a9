/*
 * Feeds "name: text" lines through the stub server's chat helper, with ana as operator, and
 * compares broadcast and private output.
 */
package com.melrafen.infinitechat;

import static org.junit.Assert.assertEquals;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest
{
	@Test
	public void joinsChainsAndPassesOtherMessages() throws Exception
	{
		assertEquals("<ana> a b c\n<ana> d <c> e\n<bob> f<c>\n", JavaPlugin.chat("ana: a<c>\nana: <c>b<continue>\nana: <continue>c\nana: d <c> e\nbob: f<c>", "ana"));
	}

	@Test
	public void refusesMisplacedMarkers() throws Exception
	{
		// Inside a pending chain, a message without a leading marker is refused.
		assertEquals("[to ana] \u00a7cNothing to continue, ana.\n[to ana] \u00a7cStart with <c>, ana.\n<ana> a b\n", JavaPlugin.chat("ana: <c>x\nana: a<c>\nana: y<c>\nana: <c>b", "ana"));
	}
}
