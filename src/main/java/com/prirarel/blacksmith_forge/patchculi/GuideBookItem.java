/*
 * A single-stack guide book item built on the enchanted book. It adds fixed lore to its tooltip,
 * uses its constructor text as its display name, and opens the mod's Patchouli guide when used.
 * The book is opened only on the branch the log marks as client side, and only after checking that
 * Patchouli is loaded. Every path, including the error paths, ends by returning the same result
 * holder for the held stack.
 */
package com.prirarel.blacksmith_forge.patchculi;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import vazkii.patchouli.api.PatchouliAPI;

public class GuideBookItem extends EnchantedBookItem {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Text given to the constructor, returned by m_7626_ as the display name.
     */
    private final String name;

    public GuideBookItem(String friendlyName) {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        this.name = friendlyName;
        LOGGER.info("GuideBookItem created with name: {}", friendlyName);
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // Added after whatever the parent puts in the tooltip. The § codes set formatting, and the
        // whole text is one component with line breaks inside it.
        pTooltipComponents.add(Component.m_130674_("§f§oA book that contains the knowledge of the blacksmiths.\n" +
                "§f§oIt is said, it can be used to craft the most powerful weapons.\n" +
                "§7Helpfullness XI"));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        LOGGER.info("GuideBookItem.use() called - Client side: {}, Hand: {}", level.f_46443_, hand);
        ItemStack itemStack = player.m_21120_(hand);

        try {
            // Only this branch, which the log calls client side, tries to open the GUI. The other
            // branch just logs.
            if (level.f_46443_) {
                LOGGER.info("Book used on client side - attempting to open GUI");

                // Check if Patchouli is loaded
                boolean patchouliLoaded = ModList.get().isLoaded("patchouli");
                LOGGER.info("Patchouli loaded (client check): {}", patchouliLoaded);

                // Without Patchouli the player gets a message and the method returns early, so
                // PatchouliAPI is never called.
                if (!patchouliLoaded) {
                    LOGGER.warn("Patchouli not loaded on client - showing message");
                    player.m_213846_(Component.m_237113_("§6Patchouli is required for the guide book!"));
                    return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
                }

                try {
                    // Open the book GUI on client side
                    ResourceLocation bookId = VersionUtil.mkResource("blacksmith_forge", "guide_book");
                    LOGGER.info("Attempting to open book on client with ID: {}", bookId);
                    PatchouliAPI.get().openBookGUI(bookId);
                    LOGGER.info("Successfully called PatchouliAPI.openBookGUI on client");
                } catch (Exception e) {
                    LOGGER.error("Error opening book on client: {}", e.getMessage(), e);
                    player.m_213846_(Component.m_237113_("§cError opening guide book"));
                }
            } else {
                LOGGER.info("Book used on server side - GUI handled on client");
            }
        } catch (Exception e) {
            LOGGER.error("Unexpected error in GuideBookItem.use(): {}", e.getMessage(), e);
            // The outer catch messages the player only when the flag is false, the side the
            // earlier log calls server.
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("§cUnexpected error occurred"));
            }
        }

        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {
        return Component.m_130674_(name);
    }
}
