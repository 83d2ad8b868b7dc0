/*
 * Collects independent game helpers that share no state: inventory sorting, a delayed random
 * teleport with particles, a reflective material field write, model part posing, and a pet sit
 * toggle plus block raytrace that greet triggers. sortInventory drops stacks flagged by m_41619_,
 * orders the rest through compareItems, and writes them back compacted from slot zero.
 * compareItems walks a fixed tag priority list through compareTag, then falls back to creator mod
 * id and names. teleport_Eventually defers randomTeleport to the client thread, which tries up to
 * ten spots from randomPosition and spawns particles on success.
 */
package com.prirarel.blacksmith_forge.almanach;

import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.Bug;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.Nullable;


public class Hack {

    //handels sorting the players inventory
    public static void sortInventory(Inventory inv) {
        // Works on a copy of f_35974_ so the list can be filtered and sorted before the slots are
        // rewritten one by one.
        List<ItemStack> sorted = new ArrayList<>(inv.f_35974_);
        sorted.removeIf((item) -> item.m_41619_());
        sorted.sort(Hack::compareItems);
        //update inventory
        //set sorted items to inventory
        for (int i = 0; i < sorted.size(); i++) {
            ItemStack item = sorted.get(i);
            System.out.println(item.m_41786_().getString());
            inv.m_6836_(i, item);
        }
        //set rest of inventory to empty
        for (int i = sorted.size(); i < inv.f_35974_.size(); i++) {
            inv.m_6836_(i, ItemStack.f_41583_);
        }
    }

    //compares 2 items
    private static int compareItems(ItemStack stack, ItemStack stack1) {
        // List order is priority: the first entry where exactly one stack qualifies decides, so a
        // tool sorts before an ingot because TOOLS is checked first.
        List<TagKey<Item>> sortingKeys = List.of(
                Tags.Items.TOOLS,
                Tags.Items.COBBLESTONE,
                Tags.Items.ARMORS,
                Tags.Items.CROPS,
                Tags.Items.GEMS,
                Tags.Items.GEMS_PRISMARINE,
                Tags.Items.ORES,
                Tags.Items.INGOTS
        );
        for(var tag : sortingKeys) {
            // For the cobblestone entry the order comes from m_41614_ rather than tag membership:
            // a stack where it is true sorts first.
            if(tag == Tags.Items.COBBLESTONE) {
                if(stack.m_41614_() && !stack1.m_41614_()) {
                    return -1;
                }
                if(!stack.m_41614_() && stack1.m_41614_()) {
                    return 1;
                }
            } else {
                if(compareTag(stack, stack1, tag) != 0) {
                    return compareTag(stack, stack1, tag);
                }
            }
        }
        //modid
        stack.m_41720_().getCreatorModId(stack);
        // Reached only when no entry in the priority list separated the stacks; two Mod_Item
        // stacks from the same mod compare by pretty name, others by lowercased display name.
        if(stack.m_41720_().getCreatorModId(stack).compareTo(stack1.m_41720_().getCreatorModId(stack1)) != 0) {
            return stack.m_41720_().getCreatorModId(stack).compareTo(stack1.m_41720_().getCreatorModId(stack1));
        } else if(stack.m_41720_() instanceof Mod_Item item && stack1.m_41720_() instanceof Mod_Item item1) {
            return item.getPrettyName().compareTo(item1.getPrettyName());
        } else {
            //sort by localized name
            return stack.m_41786_().getString().toLowerCase(Locale.ENGLISH).compareTo(stack1.m_41786_().getString().toLowerCase(Locale.ENGLISH));
        }
    }

    //compars the tag of the two items
    private static int compareTag(ItemStack stack, ItemStack stack1, TagKey<Item> tag) {
        // Returns -1 when only the first stack has the tag, 1 when only the second has it, and 0
        // when both or neither do, so tagged stacks come first.
        if (stack.m_204117_(tag) && !stack1.m_204117_(tag)) {
            return -1;
        } else if (!stack.m_204117_(tag) && stack1.m_204117_(tag)) {
            return 1;
        }
        return 0;
    }

    private static void particles(Vec3 pos, Level level) {
        //spawn particles within a 2 block radius of the pos
        for (int i = 0; i < 30; i++) {
            // Each axis offset is Math.random()*4-2, in [-2, 2); 30 particles are spawned with
            // zero velocity.
            Vec3 pos2 = pos.m_82520_(Math.random() * 4 - 2, Math.random() * 4 - 2, Math.random() * 4 - 2);
            level.m_7106_(ParticleTypes.f_123789_, pos2.f_82479_, pos2.f_82480_, pos2.f_82481_, 0, 0, 0);
        }
    }
    /**
     * Sleeps on a new thread for 1800 ms, then hands randomTeleport to the client's executor so
     * the entity is moved from the game thread, not the sleeping one; an interrupt only prints the
     * trace and still teleports.
     */
    private static void teleport_Eventually(Entity target) {
        //teleport the target after a delay
        new Thread(() -> {
            try {
                Thread.sleep(1800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Minecraft.m_91087_().execute(() -> {
                randomTeleport(target);
            });
        }).start();
    }

    /**
     * Does nothing when m_6072_ is false. Up to ten candidates are drawn; a spot is valid when the
     * block at it passes m_60795_ and the block two below neither passes it nor is
     * Blocks.f_49991_.
     */
    private static void randomTeleport(Entity target) {
        if (!target.m_6072_()) {
            return;
        }
        Level level = target.f_19853_;
        boolean valid = false;
        Vec3 pos = target.m_20182_();
        for(int i = 0;i<10 && !valid;i++) {
            pos = randomPosition(target, level);
            var below = level.m_8055_(BlockPos.m_274446_(pos.m_82520_(0, -2, 0)));
            valid = level.m_8055_(BlockPos.m_274446_(pos)).m_60795_() && !below.m_60795_() && !below.m_60713_(Blocks.f_49991_);
        }
        if(!valid) {
            System.err.println("no valid teleport position found");
            return;
        }
        // Particles are spawned at the destination only, after the move.
        target.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        particles(pos, level);
    }

    /**
     * Offsets x and z each by a magnitude in [240, 241) with a random sign, e.g. draws 0.3 and 0.2
     * give x = -240.3. Then climbs up to ten blocks until the block at pos passes m_60795_, and
     * descends up to ten while the block two below passes it.
     */
    private static Vec3 randomPosition(Entity target, Level level) {
        Vec3 pos;
        pos = target.m_20182_();
        double x = Math.random() + 240;
        double z = Math.random() + 240;
        if(Math.random() < 0.5) {
            x = -x;
        } //randomly negate x
        if(Math.random() < 0.5) {
            z = -z;
        } //randomly negate z
        pos = pos.m_82520_(x, 0, z);
        for (int j = 0; j < 10; j++) {
            if (level.m_8055_(BlockPos.m_274446_(pos)).m_60795_()) {
                break;
            } else {
                pos = pos.m_82520_(0, 1, 0);
            }
        }
        for (int j = 0; j < 10; j++) {
            if (level.m_8055_(BlockPos.m_274446_(pos.m_82520_(0, -2, 0))).m_60795_()) {
                pos = pos.m_82520_(0, -1, 0);
            } else {
                break;
            }
        }
        return pos;
    }
    /**
     * Only fields declared on the material's runtime class are scanned, not inherited ones; if no
     * name matches the one from Bug.getMaterial_Property, nothing is changed.
     */
    public void setMaterial_Property(Example_Materials material, Tool_Stat state, float value) {
        //use reflection
        //get the fields of the class
        var field_name = Bug.getMaterial_Property(material, state);
        for(var field : material.getClass().getDeclaredFields()) {
            System.out.println("field: " + field.getName());
            if(field.getName().equals(field_name)) {
                try {
                    field.setAccessible(true);
                    field.set(material, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void poseTentacle(double tentacle_rotation, List<ModelPart> prim_tentacles) {
        for (var i : prim_tentacles) {
            // Each part's f_104203_ is set absolutely from its m_233566_() pose value plus the
            // offset, so repeated calls do not accumulate.
            i.f_104203_ = (float) (i.m_233566_().f_171408_ + tentacle_rotation);
        }
    }

    /**
     * The final sleep blocks whatever thread calls greet for one second.
     */
    public void greet(Level level, Player player) {
        System.err.println("Hello, Minecraft, I am ALMANACH !");
        tamedAction(level, player);
        printRayTraceHit(player, level);
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tamedAction(Level level, Player player) {
        // Returns early when m_5776_ is true, so the toggle runs only on the other side.
        if (level.m_5776_()) {
            return;
        }
        //find all entities that are near the player
        List<TamableAnimal> nearbyEntities = getTamableAnimals(player.m_20182_(), level, player);
        //get if the player owes the animal
        for (TamableAnimal animal : nearbyEntities) {
            boolean tamed = animal.m_21824_();
            boolean sitting = animal.m_21827_();
            //get the owner of the animal
            boolean owned = player.m_20148_().equals(animal.m_21805_());
            System.err.println("animal: " + animal.m_7755_().getString() + " tamed: " + tamed + " sitting: " + sitting + " owned: " + owned);
            if (tamed && owned) {
                animal.m_21839_(!sitting); //invert the current state
            }
        }
    }
    List<TamableAnimal> getTamableAnimals(Vec3 pos, Level level, Player player) {
        //get all tamable animals within 32 blocks
        double dist = 32;
        // A cube 64 blocks wide centred on pos, e.g. pos (10, 64, 10) gives (-22, 32, -22) to (42,
        // 96, 42).
        AABB aabb = new AABB(pos.f_82479_ - dist, pos.f_82480_ - dist, pos.f_82481_ - dist, pos.f_82479_ + dist, pos.f_82480_ + dist, pos.f_82481_ + dist);
        return level.m_45971_(TamableAnimal.class, TargetingConditions.m_148352_(), player, aabb);
    }
    public void printRayTraceHit(Player player, Level world) {
        // Cast a ray from the player's eyes along the look direction
        Vec3 startPos = player.m_20299_(1.0F);
        Vec3 lookVec = player.m_20154_();
        BlockPos hitBlockPos = rayTrace(world, startPos, lookVec);
        System.err.println("RAYTRACE hit: " + hitBlockPos);
        // The entity query runs only when the ray hit a block, using the hit coordinates as
        // reference and a box from -5 to +5 around it.
        if (hitBlockPos != null) {
            // Retrieve entities that are close to the hit block position
            LivingEntity entity = world.m_45963_(LivingEntity.class, TargetingConditions.m_148352_(), player, hitBlockPos.m_123341_(), hitBlockPos.m_123342_(), hitBlockPos.m_123343_(), new AABB(hitBlockPos.m_7918_(-5, -5, -5), hitBlockPos.m_7918_(5, 5, 5)));
            System.err.println("RAYTRACE hit: " + entity);
        }
    }
    /**
     * Samples one block per unit step from the eye position and returns the first whose m_60804_
     * is true, or null after 200 samples; points between samples are never checked, so thin
     * corners can be skipped.
     */
    @Nullable
    private BlockPos rayTrace(Level world, Vec3 start, Vec3 direction) {
        // Step one block at a time along the normalized direction
        direction = direction.m_82541_();
        // With unit steps this caps reach at roughly 200 blocks; raising it extends range rather
        // than precision.
        int steps = 200; // Adjust this value to change the precision of the raytrace
        for (int i = 0; i < steps; i++) {
            BlockPos pos = BlockPos.m_274446_(start);
            BlockState state = world.m_8055_(pos);
            if (state.m_60804_(world, pos)) {
                // Hit a block
                return pos;
            }
            start = start.m_82549_(direction);
        }
        // No hit found within the given steps
        return null;
    }
}
