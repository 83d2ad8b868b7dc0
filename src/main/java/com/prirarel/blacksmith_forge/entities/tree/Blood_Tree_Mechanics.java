/*
 * Drives a growing tree creature: it keeps its stored position on top of a log stem that it builds
 * beneath itself, attacks living entities within a reach set by its growth stage, and turns each
 * attack into XP and food that raise its stage. Every method reads or writes the shared
 * Blood_Tree_Data, whose stored position anchors the stem footprint, the entity's placement and
 * the stage-up shifts. updateNearbyEntities fills the entity cache that updateTargets and
 * removeDuplicates read, so it must run first for them to see current entities. A stage-up
 * replaces this entity with a new Blood_Tree built from the same data.
 */
package com.prirarel.blacksmith_forge.entities.tree;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.generated.generated.init.GeneratedModBlocks;
import com.prirarel.blacksmith_forge.items.Mod_Items;
import com.prirarel.blacksmith_forge.visual.entity.Tree_Animator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class Blood_Tree_Mechanics {
    private final Blood_Tree blood_Tree;
    /**
     * Half the side of the cube searched for nearby entities; the largest reach from get_Reach is
     * 10, so the cube always covers every target that can be in reach.
     */
    private final double targeting_dist = 24d;
    /**
     * Cache refilled only by updateNearbyEntities; between refreshes, updateTargets and
     * removeDuplicates work on this snapshot.
     */
    private final List<Entity> nearby_entities = new ArrayList<>();
    /**
     * Rebuilt from scratch on each updateTargets call.
     */
    private final List<Entity> targets = new ArrayList<>();
    private final Tree_Animator animator;
    private final Blood_Tree_Data data;

    Blood_Tree_Mechanics(Blood_Tree blood_Tree, Blood_Tree_Data data) {
        this.blood_Tree = blood_Tree;
        this.data = data;
        animator = new Tree_Animator(blood_Tree);
    }

    //animations cuz yeah
    public void apply_pose(Blood_Tree_Model<Blood_Tree> model) {
        animator.pose(model);
    }

    //loot
    void dropLoot(int looting, int growthStage) {
        // Looting and growth stage add into one level that picks both chance lists; any level not
        // listed, including negatives, falls to default.
        int chanceLevel = looting + growthStage;
        List<Double> saplingChances = switch (chanceLevel) {
            case 0 -> List.of(0.5);
            case 1 -> List.of(0.7, 0.3);
            case 2 -> List.of(1.0, 0.3, 0.1);
            case 3 -> List.of(1.0, 0.3, 0.2);
            case 4 -> List.of(1.0, 0.4, 0.3);
            case 5 -> List.of(1.0, 0.5, 0.3);
            case 6 -> List.of(1.0, 0.5, 0.3, 0.1);
            default -> List.of(1.0, 1.0, 0.8, 0.6, 0.4);
        };
        // Each roll is reached only if the previous one succeeded, so chances multiply: at level 2
        // the first sapling is certain, two drop with 0.3 and three with 0.3 × 0.1 = 0.03.
        for (double chance : saplingChances) {
            if (Math.random() < chance) {
                blood_Tree.m_19998_(Mod_Items.blood_tree_sapling);
            } else {
                break;
            }
        }
        // Same chained rolls as the saplings, so a low first chance caps everything: at level 3
        // any drop has chance 0.1, and three drops have 0.1 × 0.8 × 1.0 = 0.08.
        List<Double> itemChances = switch (chanceLevel) {
            case 0 -> List.of(0.1);
            case 1 -> List.of(0.1, 0.5);
            case 2 -> List.of(0.3, 0.5, 0.8);
            case 3 -> List.of(0.1, 0.8, 1.0);
            case 4 -> List.of(0.1, 0.8, 0.6);
            case 5 -> List.of(0.14, 0.8, 0.7);
            case 6 -> List.of(0.2, 0.8, 0.8, 0.5);
            case 7 -> List.of(0.3, 0.8, 0.8, 0.6);
            default -> List.of(0.3, 1.0, 1.0, 0.6);
        };
        for (double chance : itemChances) {
            if (Math.random() < chance) {
                blood_Tree.m_19998_(Items.f_42410_);
            } else {
                break;
            }
        }
    }

    void handleFoodRegen() {
        MobEffectInstance reg = blood_Tree.m_21124_(MobEffects.f_19605_);
        // The new effect lasts 60 ticks plus the duration of any instance already present (40 left
        // gives 100), at amplifier 2, and each call uses up one food.
        int dur = 60;
        if (reg != null) {
            dur += reg.m_19557_();
        }
        blood_Tree.m_7292_(new MobEffectInstance(MobEffects.f_19605_, dur, 2));
        data.food--;
    }

    //re-set position
    void reset_pos(Level level) {
        // Blood_Tree.zero marks a position not yet set; stages 3 and 4 keep the exact entity
        // position, other stages take the centre of its block, and both are lowered by 0.48.
        if (data.getPosition().equals(Blood_Tree.zero)) {
            if (data.get_Growth_Stage() >= 3 && data.get_Growth_Stage() < 5) {
                data.setPosition(blood_Tree.m_20182_());
                data.setPosition(data.getPosition().m_82492_(0, 0.48, 0));
            } else {
                data.setPosition(blood_Tree.m_20183_().m_252807_());
                data.setPosition(data.getPosition().m_82492_(0, 0.48, 0));
            }
        }
        // inWood checks the footprint at the tree's own layer for a log, and onBlock checks the
        // layer below for any non-air block.
        var stemPositions = getStemPositions(0);
        final boolean inWood = stemPositions.stream()
                .anyMatch(pos -> level.m_8055_(pos).m_60734_().equals(GeneratedModBlocks.BLOOD_WOOD_LOG.get()));
        stemPositions = getStemPositions(-1);
        final boolean onBlock = stemPositions.stream()
                .anyMatch(pos -> !level.m_8055_(pos).m_60795_());
        // Moves at most one block per call, down when nothing supports it or up when it sits
        // inside its own wood, so repeated calls settle it onto the stem.
        if (!onBlock) {
            data.setPosition(data.getPosition().m_82520_(0, -1, 0));
        } else if (inWood) {
            data.setPosition(data.getPosition().m_82520_(0, 1, 0));
        }
        // Applies the corrected stored position to the entity itself.
        blood_Tree.m_20219_(data.getPosition());
    }

    //handle generation
    private int getStemHeight(Level level) {
        int stemHeight = 0;
        // Counts unbroken layers, from one below the tree downward, that hold at least one log in
        // the footprint, checking at most growth_goal + 1 layers; the first layer without a log
        // ends the count.
        for (int i = 1; i < data.get_growth_goal() + 2; i++) {
            var stemPositions = getStemPositions(-i);

            final boolean isblood_wood_LogFound = stemPositions.stream()
                    .anyMatch(pos -> level.m_8055_(pos).m_60734_().equals(GeneratedModBlocks.BLOOD_WOOD_LOG.get()));

            if (!isblood_wood_LogFound) {
                break;
            }
            stemHeight++;
        }
        return stemHeight;
    }

    /**
     * The parameter is a y offset from the stored position, not a world; the base block is the
     * floor of that position shifted by 0.3 on x and z.
     */
    private List<BlockPos> getStemPositions(int level) {
        List<BlockPos> positions = new ArrayList<>();
        BlockPos position = BlockPos.m_274446_(data.getPosition().m_82520_(0.3, level, 0.3));
        // The footprint grows with stage: 1 block below stage 3, 2×2 for stages 3 to 5 and 3×3
        // from stage 6. For example, at stage 4 with x = 10.5 the base x is floor(10.8) = 10,
        // covering x 9 and 10.
        int lowerBound = (data.get_Growth_Stage() >= 3) ? -1 : 0;
        int upperBound = (data.get_Growth_Stage() >= 6) ? 2 : 1;

        for (int i = lowerBound; i < upperBound; i++) {
            for (int j = lowerBound; j < upperBound; j++) {
                BlockPos offsetPosition = position.m_7918_(i, 0, j);
                positions.add(offsetPosition);
            }
        }
        return positions;
    }


    void grow_Wood(Level level) {
        // Only runs where the level is not client side; block placement happens on the server.
        if (level.f_46443_) return;
        int height_target = data.get_growth_goal();
        grow_WoodLayers(level, height_target);
        var stem_height = getStemHeight(level);
        // When the stem is still shorter than the goal, the tree rises one block and logs go into
        // the air cells of the layer it just left, so the stem grows one layer per call.
        if (stem_height < height_target) {
            data.setPosition(data.getPosition().m_82520_(0, 1, 0));
            blood_Tree.m_20219_(data.getPosition());
            getStemPositions(-1).forEach(blockPos -> {
                if (level.m_8055_(blockPos).m_60795_()) {
                    // Flag 3 updates neighbours and sends the change to clients.
                    level.m_7731_(blockPos, GeneratedModBlocks.BLOOD_WOOD_LOG.get().m_49966_(), 3);
                }
            });
        }
    }

    private void grow_WoodLayers(Level level, int height_target) {
        // Works downward from the layer under the tree; anyAir is measured before filling, so the
        // loop fills the first layer that had gaps and then stops.
        for (int i = 1; i <= height_target; i++) {
            final boolean anyAir = getStemPositions(-i).stream()
                    .anyMatch(blockPos -> airOrFluid(level.m_8055_(blockPos)));
            getStemPositions(-i).forEach(blockPos -> {
                if (airOrFluid(level.m_8055_(blockPos))) {
                    level.m_7731_(blockPos, GeneratedModBlocks.BLOOD_WOOD_LOG.get().m_49966_(), 3);
                }
            });
            if (anyAir) {
                break;
            }
        }
    }

    private boolean airOrFluid(BlockState b) {
        // True for air or for either of the two listed blocks; these are the only cells the stem
        // fills during layer repair.
        return b.m_60795_() || b.m_60713_(Blocks.f_49991_) || b.m_60713_(Blocks.f_49990_);
    }

    //attack stuff
    void updateTargets(Level level) {
        targets.clear();
        // Both flags false makes this a pure read of the stored whitelist.
        List<UUID> whiteList = update_WHITE_LIST(false, false, null);
        for (Entity entity : nearby_entities) {
            // Compares squared distances. At stage 2 the reach is 4, so the limit is 16, and an
            // entity 3.5 blocks away (12.25) is hit.
            double dist = get_Reach() * get_Reach();
            if (blood_Tree.m_20280_(entity) < dist && !entity.equals(blood_Tree)) {
                // Tamed animals whose owner is whitelisted are spared, as are pigmen, players with
                // m_6047_ true or on the whitelist, and every other Blood_Tree.
                if (entity instanceof TamableAnimal) {
                    UUID owner = ((TamableAnimal) entity).m_21805_(); //getOwnerUUID
                    if (whiteList.contains(owner)) {
                        continue;
                    }
                }
                if (entity.m_6095_().equals(Entity_Init.PIGMAN.get())) {
                    continue;
                }

                if (entity instanceof Player player) {
                    if (player.m_6047_() || whiteList.contains(player.m_20148_())) {
                        continue;
                    }
                    targets.add(entity);
                    // Each qualifying entity is attacked right away, so one call can hit several
                    // targets.
                    attack(entity, level);
                } else if (!(entity instanceof Blood_Tree)) {
                    targets.add(entity);
                    attack(entity, level);
                }
            }
        }
    }

    private void attack(Entity target, Level level) {

        // The client only plays the attack animation; XP, damage and the pull happen on the
        // server.
        if (level.m_5776_()) {
            animator.startAttack();
        } else {
            XP_inc(level);
            int difficulty = level.m_46791_().m_19028_();
            // Damage comes from the tree as the source and scales with the world difficulty
            // through the data.
            target.m_6469_(blood_Tree.m_269291_().m_269333_(blood_Tree), (float) data.getAttackDamage(difficulty));
            Vec3 targetPos = data.getPosition().m_82520_(0, blood_Tree.m_20206_(), 0);
            // Pulls the target to the tree's stored position, raised by the entity's height.
            target.m_20219_(targetPos);
        }
    }

    void XP_inc(Level level) {
        if (level.f_46443_) return;
        data.XP++;
        data.food++;
        // Every 13 server-side attacks advance the stage by one, up to 6; from stage 6 on, XP
        // keeps rising without a further change.
        if (data.XP >= 13 && data.get_Growth_Stage() < 6) {
            data.XP = 0;
            data.set_Growth_Stage((data.get_Growth_Stage() + 1));
            for (int i = 0; i < 30; i++) {
                ((ServerLevel) level).m_8767_(
                        ParticleTypes.f_123749_,
                        blood_Tree.m_20182_().f_82479_ + (Math.random() - 0.5) * (2 + data.get_Growth_Stage()),
                        blood_Tree.m_20182_().f_82480_ + 2,
                        blood_Tree.m_20182_().f_82481_ + (Math.random() - 0.5) * (2 + data.get_Growth_Stage()),
                        1,
                        0,
                        0,
                        0,
                        0
                );
            }
            // The half-block shifts at stages 3 and 6 re-centre the stored position as the
            // footprint widens to 2×2 and then 3×3.
            if (data.get_Growth_Stage() == 3) {
                data.setPosition(data.getPosition().m_82520_(0.5, 0, 0.5));
            }
            if (data.get_Growth_Stage() == 6) {
                data.setPosition(data.getPosition().m_82520_(-0.5, 0, -0.5));
            }
            blood_Tree.m_20219_(data.getPosition());
            // The new stage takes effect through a fresh entity that carries over the whitelist,
            // the reset XP and the food, while this one is discarded.
            Blood_Tree copy = new Blood_Tree(level, BlockPos.m_274446_(data.getPosition()), data.get_Growth_Stage()
                    , data.getWhiteList(), this.data.XP, this.data.food);
            copy.m_20219_(data.getPosition());
            copy.data.setPosition(data.getPosition());
            level.m_7967_(copy);
            this.blood_Tree.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    void updateNearbyEntities(Vec3 pos, Level level) {
        AABB aabb = new AABB(pos.f_82479_ - targeting_dist, pos.f_82480_ - targeting_dist,
                pos.f_82481_ - targeting_dist, pos.f_82479_ + targeting_dist, pos.f_82480_ + targeting_dist,
                pos.f_82481_ + targeting_dist);
        nearby_entities.clear();
        // Only LivingEntity instances inside the cube are kept.
        var nearbyEntities = level.m_45971_(LivingEntity.class, TargetingConditions.m_148352_(), blood_Tree, aabb);
        nearby_entities.addAll(nearbyEntities);
    }

    private double get_Reach() {
        return switch (data.get_Growth_Stage()) {
            case 0 -> 2;
            case 1 -> 3;
            case 2 -> 4;
            case 3 -> 6;
            case 4 -> 7;
            case 5 -> 8;
            case 6 -> 9;
            default -> 10;
        };
    }


    public List<UUID> update_WHITE_LIST(boolean should_be_in, boolean shouldBeOut, UUID playerUUID) {
        // The whitelist is stored as pairs of longs, most then least significant bits, so its
        // length must be even.
        long[] white = data.getWhiteList();
        List<UUID> uuids = new ArrayList<>();

        for (int i = 0; i < white.length; i += 2) {
            UUID cur_uuid = new UUID(white[i], white[i + 1]);
            uuids.add(cur_uuid);
        }

        if (should_be_in && playerUUID != null) {
            // Adding appends two longs only when the UUID is missing; the returned list is built
            // before the append and so lacks the new entry.
            if (uuids.contains(playerUUID)) {
                return uuids;
            }

            long[] new_white = new long[white.length + 2];
            System.arraycopy(white, 0, new_white, 0, white.length);
            new_white[white.length] = playerUUID.getMostSignificantBits();
            new_white[white.length + 1] = playerUUID.getLeastSignificantBits();
            data.setWhiteList(new_white);
        } else if (shouldBeOut && playerUUID != null) {
            // Removing drops one matching entry and rewrites the stored array from what is left;
            // the returned list reflects the removal.
            uuids.remove(playerUUID);
            long[] new_white = new long[uuids.size() * 2];
            for (int i = 0; i < uuids.size(); i++) {
                new_white[i * 2] = uuids.get(i).getMostSignificantBits();
                new_white[i * 2 + 1] = uuids.get(i).getLeastSignificantBits();
            }
            data.setWhiteList(new_white);
        }

        return uuids;
    }


    public void removeDuplicates(Level level) {
        // Duplicates are other trees less than one block away with strictly fewer XP; trees with
        // equal XP are all kept.
        List<Blood_Tree> duplicates = new ArrayList<>(nearby_entities.stream()
                .filter(x -> x instanceof Blood_Tree)
                .filter(x -> ((Blood_Tree) x).m_20182_().m_82554_(blood_Tree.m_20182_()) < 1)
                .map(x -> (Blood_Tree) x)
                .filter(x -> x.data.XP < blood_Tree.data.XP)
                .filter(x -> x.m_20148_() != blood_Tree.m_20148_()).toList());
        // Discards at most three duplicates per call; further ones are left for later calls.
        for (int i = 0; i < 3; i++) {
            if (duplicates.isEmpty()) {
                return;
            }
            duplicates.get(0).m_142687_(Entity.RemovalReason.DISCARDED);
            duplicates.remove(0);
        }
    }
}
