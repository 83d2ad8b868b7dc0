/*
 * Test helpers that start the game on a folder under target and look up mod items and world
 * blocks. item and stack read the Forge item registry directly, so they find mod items only after
 * loading has filled it, while state calls game() itself.
 */
package com.prirarel.blacksmith_forge;

import java.io.File;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** The game as the launcher starts it: once per test run, in a fresh world folder. */
public final class GameFixture {
    private static final File WORLD = new File("target/test-world");

    private GameFixture() {
    }

    public static Main game() {
        // The folder is wiped only while ModLoader reports nothing loaded, so later calls in the
        // same run keep the existing world.
        if (!net.minecraftforge.fml.ModLoader.isLoaded()) {
            deleteTree(WORLD);
        }
        return Main.start(WORLD);
    }

    public static Item item(String id) {
        // An id without a colon gets the blacksmith_forge namespace, so "shuriken" and
        // "blacksmith_forge:shuriken" give the same item.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : "blacksmith_forge:" + id));
    }

    public static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    public static BlockState state(BlockPos pos) {
        return game().overworld.m_8055_(pos);
    }

    /**
     * Children go first because File.delete does not remove a non-empty directory; for a missing
     * path listFiles gives null and nothing is removed.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
