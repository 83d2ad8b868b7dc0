/*
 * A package-private item that writes five random "a"/"b" values under the keys test_0 to test_4 on
 * use, but only when stack.m_41782_() is true.
 */
package com.prirarel.blacksmith_forge.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

class Test_Item extends Item {
    /**
     * Only reachable through the no-argument constructor, which always supplies default
     * properties.
     */
    private Test_Item(Item.Properties properties) {
        super(properties);
    }

    public Test_Item() {
        this(new Item.Properties());
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if(stack != null && stack.m_41782_()) {
            var stackNBT =  stack.m_41784_();
            for (int i = 0; i < 5; i++) {
                String value = (Math.random() > 0.5) ? "a" : "b";
                stackNBT.m_128359_("test_" + i, value );
            }
            // Sets the same tag object back onto the stack after it has been changed in place.
            stack.m_41751_(stackNBT);
        }

        // Always reports SUCCESS with the stack that is now held, whether or not any tag was
        // written.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, player.m_21120_(hand));
    }
}
