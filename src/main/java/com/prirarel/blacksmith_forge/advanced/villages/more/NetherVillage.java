/*
 * Supplies the building lists for one VillageType: bare-named decorations, houses and start
 * street, full vanilla desert street ids, and terminators that mix both forms, plus a fixed street
 * block. Every getter returns the field itself, not a copy, so callers share these lists with the
 * instance. Repeated entries stay in the lists as separate items.
 */
package com.prirarel.blacksmith_forge.advanced.villages.more;

import com.prirarel.blacksmith_forge.advanced.villages.more.v.VillageType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NetherVillage implements VillageType {
    /**
     * List.of makes this and the other List.of fields immutable, so add or remove on what their
     * getters return throws UnsupportedOperationException.
     */
    public List<String> decorations = List.of(
            "decor_lamp_1",
            "decor_lamp_2",
            "decor_lamp_3",
            "decor_shroom_1",
            "decor_shroom_2",
            "decor_skulls_1");

    /**
     * These are full ids with namespace and path; crossroad_01 and straight_01 appear twice,
     * giving 13 entries for 11 distinct ids.
     */
    public List<String> streets = List.of("minecraft:village/desert/streets/square_02",
            "minecraft:village/desert/streets/crossroad_03",
            "minecraft:village/desert/streets/straight_03",
            "minecraft:village/desert/streets/turn_01",
            "minecraft:village/desert/streets/crossroad_02",
            "minecraft:village/desert/streets/corner_01",
            "minecraft:village/desert/streets/corner_02",
            "minecraft:village/desert/streets/crossroad_01",
            "minecraft:village/desert/streets/crossroad_01",
            "minecraft:village/desert/streets/square_01",
            "minecraft:village/desert/streets/straight_01",
            "minecraft:village/desert/streets/straight_01",
            "minecraft:village/desert/streets/straight_02");

    /**
     * There are 21 entries for 16 distinct names: n_tower_3 twice, n_temple and n_temple_2 twice
     * each, and end_church three times.
     */
    public List<String> houses = List.of("n_hut_1",
            "n_hut_3",
            "n_hut_4",
            "n_hut_5",
            "n_smith_1",
            "n_tower_2",
            "n_tower_3",
            "n_tower_3",
            "n_temple",
            "n_temple_2",
            "n_temple",
            "n_temple_2",
            "n_witch_hut_1",
            "end_church",
            "end_church",
            "end_church",
            "nether_farm_1",
            "nether_farm_2",
            "nether_farm_3",
            "nether_shroom_hut_1",
            "nether_shroom_hut_2");

    /**
     * Holds 28 full desert house ids; HOUSES() returns the bare-name list above, not this one.
     */
    public List<String> houses_ = List.of("minecraft:village/desert/houses/desert_small_house_1",
            "minecraft:village/desert/houses/desert_small_house_2",
            "minecraft:village/desert/houses/desert_small_house_3",
            "minecraft:village/desert/houses/desert_small_house_4",
            "minecraft:village/desert/houses/desert_small_house_5",
            "minecraft:village/desert/houses/desert_small_house_6",
            "minecraft:village/desert/houses/desert_small_house_7",
            "minecraft:village/desert/houses/desert_small_house_8",
            "minecraft:village/desert/houses/desert_animal_pen_1",
            "minecraft:village/desert/houses/desert_animal_pen_2",
            "minecraft:village/desert/houses/desert_armorer_1",
            "minecraft:village/desert/houses/desert_butcher_shop_1",
            "minecraft:village/desert/houses/desert_cartographer_house_1",
            "minecraft:village/desert/houses/desert_farm_1",
            "minecraft:village/desert/houses/desert_farm_2",
            "minecraft:village/desert/houses/desert_fisher_1",
            "minecraft:village/desert/houses/desert_fletcher_house_1",
            "minecraft:village/desert/houses/desert_large_farm_1",
            "minecraft:village/desert/houses/desert_library_1",
            "minecraft:village/desert/houses/desert_mason_1",
            "minecraft:village/desert/houses/desert_medium_house_1",
            "minecraft:village/desert/houses/desert_medium_house_2",
            "minecraft:village/desert/houses/desert_shepherd_house_1",
            "minecraft:village/desert/houses/desert_tannery_1",
            "minecraft:village/desert/houses/desert_temple_1",
            "minecraft:village/desert/houses/desert_temple_2",
            "minecraft:village/desert/houses/desert_tool_smith_1",
            "minecraft:village/desert/houses/desert_weaponsmith_1");

    /**
     * Unlike the other lists, this is a mutable ArrayList copy, and TERMINATORS() hands out that
     * same instance, so a caller's changes persist for this object. Of its 7 entries, n_gate_s_1
     * appears three times and square_02 twice.
     */
    List<String> TERMINATORS = new ArrayList<String>(List.of(
            "n_gate_s_1",
            "n_gate_s_1",
            "n_gate_s_1",
            "minecraft:village/desert/streets/square_02",
            "minecraft:village/desert/terminators/terminator_01",
            "minecraft:village/desert/terminators/terminator_02",
            "minecraft:village/desert/streets/square_02"));

    @Override
    public List<String> DECORATIONS() {
        return decorations;
    }

    @Override
    public List<String> TERMINATORS() {
        return TERMINATORS;
    }

    @Override
    public List<String> STREETS() {
        return streets;
    }

    @Override
    public List<String> HOUSES() {
        return houses;
    }

    @Override
    public String START_STREET() {
        // A fixed bare name; unlike the street entries it carries no namespace or path.
        return "n_bridge";
    }

    @Override
    public BlockState getStreetBlock() {
        // The default state of one fixed block, the same for every call.
        return Blocks.f_152551_.m_49966_();
    }
}
