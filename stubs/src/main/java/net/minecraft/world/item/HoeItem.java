// Stand-in for Minecraft 1.19.4: HoeItem; its changeIntoState helper turns a used-on block into a tilled state.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class HoeItem extends TieredItem {
    public HoeItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    /** changeIntoState: sets the clicked block to the given state. */
    public static Consumer<UseOnContext> m_150858_(BlockState state) {
        return context -> context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }
}
