package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Set-up shared by the tool tests: the player alone at a spot of x 1000-1999 (y 64, on the grass). */
public final class ToolWorld {
    private ToolWorld() {
    }

    public static ServerLevel level() {
        return GameFixture.game().overworld;
    }

    /** The shared player standing at (x, 64, z) facing yaw/pitch, empty-handed, healthy, in survival. */
    public static ServerPlayer playerAt(int x, int z, float yaw, float pitch) {
        ServerPlayer p = GameFixture.game().player;
        p.m_21253_();
        p.m_150109_().m_6211_();
        p.m_21219_();
        p.m_20095_();
        p.m_150110_().f_35937_ = false;
        p.m_7678_(x + 0.5, 64, z + 0.5, yaw, pitch);
        p.m_20256_(new Vec3(0, 0, 0));
        p.m_21153_(p.m_21233_());
        for (Entity e : level().m_45976_(Entity.class, new AABB(x - 24, 40, z - 24, x + 24, 90, z + 24))) {
            if (!(e instanceof Player)) {
                e.m_146870_();
            }
        }
        GameFixture.game().tick(1);
        return p;
    }

    /** A tool as a crafting result holds it: its default parts, then the given parts (shape, material, index). */
    public static ItemStack tool(String id, Object... parts) {
        ItemStack stack = GameFixture.stack("tools/" + id);
        stack = stack.m_41720_().m_7968_();
        for (int i = 0; i < parts.length; i += 3) {
            ((Mod_Item) stack.m_41720_()).addToolPart(stack, (ToolPartShapes) parts[i], (Example_Materials) parts[i + 1], (Integer) parts[i + 2]);
        }
        return stack;
    }

    public static ItemStack hold(Player p, ItemStack stack) {
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Right-click on the top face of a block with the held item. */
    public static BlockHitResult top(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    /** Wear: max durability minus durability. */
    public static int wear(ItemStack stack) {
        Mod_Item item = (Mod_Item) stack.m_41720_();
        return item.get_Max_Durability(stack) - item.get_Durability(stack);
    }

    public static ItemStack broken(ItemStack stack) {
        ((Mod_Item) stack.m_41720_()).damage_Mod_Item(stack, ((Mod_Item) stack.m_41720_()).get_Max_Durability(stack));
        return stack;
    }

    /** A zombie (no AI here) standing on the ground at (x, 64, z). */
    public static Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(EntityType.f_20549_, level());
        zombie.m_6034_(x, 64, z);
        level().m_7967_(zombie);
        return zombie;
    }

    /** Runs r as on a dedicated server: the client holds no level and no player meanwhile. */
    public static void dedicated(Runnable r) {
        Minecraft mc = Minecraft.m_91087_();
        Level level = mc.f_91073_;
        LocalPlayer player = mc.f_91074_;
        mc.f_91073_ = null;
        mc.f_91074_ = null;
        try {
            r.run();
        } finally {
            mc.f_91073_ = level;
            mc.f_91074_ = player;
        }
    }

    public static List<ItemEntity> drops(BlockPos around, double radius) {
        return level().m_45976_(ItemEntity.class, new AABB(around).m_82400_(radius));
    }
}
