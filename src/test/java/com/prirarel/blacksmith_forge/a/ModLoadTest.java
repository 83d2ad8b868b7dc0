/*
 * Starts the game and checks what the mod put into the Forge registries: items by path, generated
 * blocks by count, entity, block entity, particle and recipe serializer entries, entity
 * attributes, event subscribers and the commands in the dispatcher. Every lookup builds its key in
 * the blacksmith_forge namespace through id().
 */
package com.prirarel.blacksmith_forge.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a_tools.Pickaxe_Mod;
import com.prirarel.blacksmith_forge.items.jar.Register_BlockEntities;
import com.prirarel.blacksmith_forge.items.molds.CustomShapelessRecipeSerializer;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The launcher loads the mod as Forge does and every register is filled. */
class ModLoadTest {

    private static ResourceLocation id(String path) {
        return new ResourceLocation("blacksmith_forge", path);
    }

    @Test
    void everyRegisterIsFilledAndEveryHandlerJoined() {
        Main game = GameFixture.game();
        assertTrue(ForgeRegistries.ITEMS.getValue(id("tools/pickaxe")) instanceof Pickaxe_Mod);
        for (ToolPartShapes shape : ToolPartShapes.values()) {
            // Each ToolPartShapes value needs a part item and a mold item under parts/, named by
            // the lowercase shape name, with _mold added for the mold; the shape name is the
            // failure message.
            assertNotNull(ForgeRegistries.ITEMS.getValue(id("parts/" + shape.name().toLowerCase())), shape.name());
            assertNotNull(ForgeRegistries.ITEMS.getValue(id("parts/" + shape.name().toLowerCase() + "_mold")), shape.name());
        }
        assertNotNull(ForgeRegistries.ITEMS.getValue(id("blacksmiths_almanach")));
        // Counts block keys in any namespace whose path starts with generated/; the total must be
        // exactly 20, so adding or removing such a block means changing this number.
        long generated = ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.getPath().startsWith("generated/")).count();
        assertEquals(20, generated);
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(id("blizzard")));
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(id("pigman")));
        // The RegistryObject must resolve to an entry equal to the one the registry holds under
        // jar_block, and the blue fire particle is checked the same way.
        assertEquals(Register_BlockEntities.JAR.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("jar_block")));
        assertEquals(Block_Auto_Register.BLUE_FIRE.get(), ForgeRegistries.PARTICLE_TYPES.getValue(id("blue_fire")));
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.getValue(id("custom_shapeless_crafting")) instanceof CustomShapelessRecipeSerializer);
        // The blizzard must have attributes registered, and ChunkEventHandler must be among the
        // subscribers listed for the mod id.
        assertTrue(ModLoader.entityAttributes().containsKey(Entity_Init.BLIZZARD.get()));
        assertTrue(ModLoader.subscribers(BlackSmithForgeMod.MODID).contains(ChunkEventHandler.class));
        // Each command name must be a child of the dispatcher root; the name doubles as the
        // failure message.
        for (String command : new String[] {"struct", "village", "rainbow", "spell"}) {
            assertNotNull(game.commands.m_82094_().getRoot().getChild(command), command);
        }
    }
}
