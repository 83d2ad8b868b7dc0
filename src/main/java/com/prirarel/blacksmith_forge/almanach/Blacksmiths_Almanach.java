/*
 * Defines an epic-rarity book item with a fixed display name and lore text. On the server, using
 * it hands back the held stack unchanged. On the client it builds a Screen_Adapter, lets a Master
 * fill it for the current level and player, and then queues that screen to be shown through
 * Minecraft's task executor. Any exception during that setup is printed, and the stack is still
 * returned.
 */
package com.prirarel.blacksmith_forge.almanach;

import com.prirarel.blacksmith_forge.almanach.master.Master;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class Blacksmiths_Almanach  extends EnchantedBookItem {

	/**
	 * Adds epic rarity to whatever properties are passed; being private, it is reached only
	 * through the no-argument constructor below.
	 */
	private Blacksmiths_Almanach(Item.Properties properties) {
		super(properties.m_41497_(Rarity.EPIC));
	}
	
	public Blacksmiths_Almanach() {
		this(new Item.Properties());
	}	
		
	@Override
	public @NotNull Component m_7626_(@NotNull ItemStack itemStack) {
		return Component.m_130674_("Blacksmith's Almanach");
	}
	
	@Override
	public void m_7373_(@NotNull ItemStack pStack, Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
	    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
	    // The lore is added after the parent's tooltip lines, so it appears below them.
	    pTooltipComponents.add(Component.m_130674_("§f§oA book that contains the knowledge of the blacksmiths.\n§f§oIt is said that it can be used to craft the most powerful weapons.\n§7Helpfullness XI"));
	}
	
	@Override
	public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// The screen is the client's: the server side only hands the stack back.
		if (!level.m_5776_()) return InteractionResultHolder.m_19096_(itemstack);
		try {

			Screen_Adapter screen = new Screen_Adapter();
			Master s = new Master();
			// Master must fill the adapter before it is handed to Minecraft below, since the same
			// object is what gets displayed.
			s.init_screen(screen, level, player, false);

			// Opening is deferred through execute, so the screen switch runs as a queued task
			// rather than inside the item-use call.
			Minecraft.m_91087_().execute(()-> Minecraft.m_91087_().m_91152_(screen));
		} catch (Exception e) {
			// A failure while building the screen is only logged; the use still reports a result
			// below.
			e.printStackTrace();
		}
	    // The second argument is the client-side flag, which is always true here because the
	    // server case already returned.
	    return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}
	
}
