package com.prirarel.blacksmith_forge.visual.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import java.awt.Color;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;

/** The armor's client extension swaps the worn model for a copy whose cubes blend in the plates' colours. */
class ArmorTintModelTest {

    /** The model drawn in white, as the armor layer draws undyed armor: one colour per vertex. */
    private static List<BufferBuilder.Vertex> draw(HumanoidModel<?> model) {
        BufferBuilder buffer = new BufferBuilder();
        model.m_7695_(new PoseStack(), buffer, 0xF000F0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        return buffer.vertices();
    }

    /** The tint's hue and saturation with the mean of its brightness and white's. */
    private static int blendWithWhite(int tint) {
        float[] hsb = Color.RGBtoHSB(tint >> 16 & 0xFF, tint >> 8 & 0xFF, tint & 0xFF, null);
        return Color.HSBtoRGB(hsb[0], hsb[1], (hsb[2] + 1) / 2) & 0xFFFFFF;
    }

    private static int rgb(BufferBuilder.Vertex v) {
        return v.red() << 16 | v.green() << 8 | v.blue();
    }

    @Test
    void wornHelmIsDrawnInItsPlatesColours() {
        Main game = GameFixture.game();
        ItemStack helm = GameFixture.stack("tools/plate_helm");
        Mod_Item item = (Mod_Item) helm.m_41720_();
        item.addToolPart(helm, ToolPartShapes.ARMOR_PLATE, Example_Materials.NETHERITE, 0);
        item.addToolPart(helm, ToolPartShapes.ARMOR_PLATE, Example_Materials.GOLD, 1);
        HumanoidModel<?> original = new HumanoidArmorModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.PLAYER_OUTER_ARMOR));

        HumanoidModel<?> model = IClientItemExtensions.of(helm)
                .getHumanoidArmorModel(game.player, helm, EquipmentSlot.HEAD, original);

        assertNotSame(original, model);
        List<BufferBuilder.Vertex> tinted = draw(model);
        List<BufferBuilder.Vertex> plain = draw(original);
        assertEquals(plain.size(), tinted.size());
        // parts draw as head, body, right arm, ...: the head takes plate 0 (netherite's armor colour), the arm plate 1
        assertEquals(blendWithWhite(0x100F12), rgb(tinted.get(0)));
        assertEquals(blendWithWhite(0xFFD700), rgb(tinted.get(2 * 24)));
        assertEquals(plain.get(0).x(), tinted.get(0).x(), 1e-6);
        assertEquals(0xFFFFFF, rgb(plain.get(0)));
        // drawn see-through, it stays see-through
        BufferBuilder faded = new BufferBuilder();
        model.m_7695_(new PoseStack(), faded, 0xF000F0, 0, 1.0F, 1.0F, 1.0F, 0.5F);
        assertEquals(128, faded.vertices().get(0).alpha());
        // a model it built already is handed back as is
        assertSame(model, IClientItemExtensions.of(helm).getHumanoidArmorModel(game.player, helm, EquipmentSlot.HEAD, model));
    }

    @Test
    void aTintPastAHelmsTwoPlatesOrChainsTakesTheFirst() {
        GameFixture.game();
        // the worn model asks for tints 0 to 2 (the arms and legs take 1 and 2)
        for (ToolPartShapes shape : List.of(ToolPartShapes.ARMOR_PLATE, ToolPartShapes.CHAIN_PART)) {
            ItemStack helm = GameFixture.stack(shape == ToolPartShapes.ARMOR_PLATE ? "tools/plate_helm" : "tools/chain_helm");
            Mod_Item item = (Mod_Item) helm.m_41720_();
            item.addToolPart(helm, shape, Example_Materials.NETHERITE, 0);
            assertEquals(Example_Materials.NETHERITE.color(), item.getColor(helm, 2), shape.name());
        }
    }
}
