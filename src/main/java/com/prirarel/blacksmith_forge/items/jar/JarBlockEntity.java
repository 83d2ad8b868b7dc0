/*
 * Holds a jar's captured block and mob as two tags, saved and loaded under "blockstate" and "mob".
 * The jar item uses the same keys, so getItem and setItem convert between entity and item without
 * renaming anything. The update tag and packet send this saved data to clients, where the renderer
 * and the light lookup read it.
 */
package com.prirarel.blacksmith_forge.items.jar;

import com.prirarel.blacksmith_forge.items.Mod_Items;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class JarBlockEntity extends BlockEntity {
    CompoundTag blockData = new CompoundTag();
    CompoundTag mobData = new CompoundTag();

    public JarBlockEntity(BlockPos position, BlockState state) {
        super(Register_BlockEntities.JAR.get(), position, state);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag compound) {
        super.m_142466_(compound);
        blockData = compound.m_128469_("blockstate");
        mobData = compound.m_128469_("mob");
    }

    @Override
    public void m_183515_(@NotNull CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128365_("blockstate", blockData);
        compound.m_128365_("mob", mobData);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @NotNull
    @Override
    public CompoundTag m_5995_() {
        return m_187480_();
    }

    @NotNull
    public ItemStack getItem() {
        // A new warded jar stack is built on every call with both tags attached, and the renderer
        // calls this each frame.
        ItemStack itemStack = Mod_Items.warded_jar.m_7968_();
        itemStack.m_41700_("blockstate", blockData);
        itemStack.m_41700_("mob", mobData);
        return itemStack;
    }

    public void setItem(ItemStack itemStack) {
        blockData = itemStack.m_41698_("blockstate");
        mobData = itemStack.m_41698_("mob");
        System.err.println("setting item " + itemStack +" " + blockData);
    }

    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
