/*
 * Registers a /rainbow command that takes a hex colour string and passes its value to
 * ModItemColor.setRainbow, gated by the m_6761_(2) check.
 */
package com.prirarel.blacksmith_forge.advanced;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class RainbowIngotCommand {

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(
				Commands.m_82127_("rainbow")
						.requires(cs -> cs.m_6761_(2))
						.then(
								Commands.m_82129_("color", StringArgumentType.string())
										.executes(ctx -> {
											System.err .println("Set rainbow_color");
											return setRainbowColor(ctx);
										})
						)
		);
	}
	private static int setRainbowColor(CommandContext<CommandSourceStack> ctx) {
		// Every "0x" is removed before parsing in base 16, so "0xFF00FF" becomes 16711935. Non-hex
		// text, or a value above 7FFFFFFF, makes parseInt throw.
		String hex = ctx.getArgument("color", String.class).replace("0x", "");
		int color = Integer.parseInt(hex, 16);
		ModItemColor.setRainbow(color);
		System.err.println("Set rainbow_color "+color);
		// Returns 1 as the command's success count.
		return 1;
	}
}
