/*
 * Converts between block states, block entities and the compound tag a jar item stores under
 * "blockstate". set_Tag_of_Jar_Item writes the block's registry name, its properties as strings,
 * and an "entity" sub-tag from get_EntityTag. getBlock_from_Tag and get_Block_Entity read that
 * layout back: the first rebuilds the state from the block's default, and the second rebuilds the
 * block entity at a new position.
 */
package com.prirarel.blacksmith_forge.items.jar;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public final class Jar_Util {

    public static BlockState getBlock_from_JarItem(ItemStack stack) {
        // Any exception while reading or parsing, such as an unknown direction value, gives a
        // fixed block's default state instead of propagating.
        try {
            // Read the stored blockstate tag
            CompoundTag tag = stack.m_41698_("blockstate");

            return getBlock_from_Tag(tag);
        } catch (Exception e) {
            return Blocks.f_50137_.m_49966_();
        }
    }

    public static CompoundTag get_EntityTag(BlockEntity e) {

        CompoundTag entityTag = new CompoundTag();
        // A null entity gives an empty tag, so blocks without an entity still get an "entity"
        // entry.
        if (e == null)
            return entityTag;
        // Set the type name
        ResourceLocation res = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(e.m_58903_());

        String s = res.toString();
        System.err.println("get entity type ä " + res);
        entityTag.m_128359_("name", s);

        // Set the data, without its position
        CompoundTag data_tag = e.m_187480_();

        // Coordinates are removed so the data fits wherever the block is released;
        // get_Block_Entity supplies the new position when it creates the entity.
        data_tag.m_128473_("x");
        data_tag.m_128473_("y");
        data_tag.m_128473_("z");
        entityTag.m_128365_("data", data_tag);

        System.err.println("entity tag " + entityTag);

        return entityTag;
    }

    public static BlockEntity get_Block_Entity(ItemStack stack, BlockState state, BlockPos pos) {
        CompoundTag blockTag = stack.m_41698_("blockstate");
        CompoundTag entityTag = blockTag.m_128469_("entity");

        if (entityTag != null) {


            String name = entityTag.m_128461_("name");
            BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ResourceLocation.m_135820_(name));
            System.err.println("name " + name + " type " + type + " c2v "+entityTag);
            // A type name that is not registered gives null, and the caller then attaches no block
            // entity.
            if (type == null)
                return null;

            // The entity is created for the position and state it will occupy, then loaded from
            // the saved data, which has no coordinates.
            BlockEntity e = type.m_155264_(pos, state);
            e.m_142466_(entityTag.m_128469_("data"));
            return e;

        }
        else{
            return null;
        }
    }

    public static void set_Tag_of_Jar_Item(ItemStack stack, BlockState state, CompoundTag entityTag) {
        CompoundTag tag = getTagFrom_Block(state);

        // The entity tag sits inside the block tag, so one "blockstate" element carries both;
        // JarBlockEntity.setItem reads that same key.
        tag.m_128365_("entity", entityTag);

        System.err.println("picked block with jar " + tag);

        // Set the nbt!
        stack.m_41700_("blockstate", tag);
    }

    private static CompoundTag getTagFrom_Block(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString());

        CompoundTag properties = new CompoundTag();
        // Store each property as a string
        for (Property<?> key : state.m_61148_().keySet()) {
            // Values are stored as strings. getBlock_from_Tag parses integer, boolean, direction
            // and pillar-axis properties itself and any other property by its own names.
            properties.m_128359_(key.m_61708_(), state.m_61148_().get(key).toString());
        }
        tag.m_128365_("properties", properties);
        return tag;
    }

    public static BlockState getBlock_from_Tag(CompoundTag tag) {
        String name = tag.m_128461_("name");

        Block b = ForgeRegistries.BLOCKS.getValue(ResourceLocation.m_135820_(name));
        // An unknown block name gives air, so a jar with broken data places air when opened.
        if (b == null) {
            return Blocks.f_50016_.m_49966_();
        }

        // Start from the default state
        BlockState[] state = { b.m_49966_() };

        // Apply each stored property
        CompoundTag properties = tag.m_128469_("properties");
        // The state sits in an array so the lambdas below can replace it. Each stored property
        // gives a new state, and keys the block does not define are skipped. For example,
        // {"facing":"north","lit":"true"} goes through the direction branch, then the boolean
        // branch. Boolean.parseBoolean turns anything but "true" into false.
        for (String key : properties.m_128431_()) {

            // Get the property
            Property<?> property = state[0].m_60734_().m_49965_().m_61081_(key);
            if (property == null) {
                continue;
            }
            String value = properties.m_128461_(key);

            // handle diffrent cases
            if (property instanceof IntegerProperty)
                state[0] = state[0].m_61124_((IntegerProperty) property, Integer.parseInt(value));
            else if (property instanceof BooleanProperty)
                state[0] = state[0].m_61124_((BooleanProperty) property, Boolean.parseBoolean(value));
            else if (property instanceof DirectionProperty) {
                // Direction values go through get(), so an unknown name throws. The remaining
                // kinds use ifPresent and keep the default when the value does not parse.
                DirectionProperty dir = (DirectionProperty) property;
                state[0] = state[0].m_61124_(dir, dir.m_6215_(value).get());
            } else if (property.equals(RotatedPillarBlock.f_55923_)) {
                RotatedPillarBlock.f_55923_.m_6215_(value).ifPresent((axis) -> state[0] = state[0].m_61124_(RotatedPillarBlock.f_55923_, axis));
            } else {
                property.m_6215_(value).ifPresent((v) -> state[0] = state[0].m_61124_((Property) property, (Comparable) v));
            }

        }
        return state[0];
    }
}
