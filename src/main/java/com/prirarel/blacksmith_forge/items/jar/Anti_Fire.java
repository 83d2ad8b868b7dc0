package com.prirarel.blacksmith_forge.items.jar;

import com.google.common.collect.ImmutableMap;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;

import org.jetbrains.annotations.NotNull;

/**
 * A fire block whose spreading and block-replacing chances come from getOdds. They are checked on
 * each scheduled tick.
 */
public class Anti_Fire extends BaseFireBlock {
    // Map to map each block tag to the ignite and burn odds
    private static final Map<TagKey, Pair<Integer, Integer>> BlockTag_odds = createBlockOddsMap();

    // Custom ignite and burn odds per block
    private final Object2IntMap<Block> igniteOdds = new Object2IntOpenHashMap();
    private final Object2IntMap<Block> burnOdds = new Object2IntOpenHashMap();

    public Anti_Fire() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76309_).m_60910_().m_60953_(state -> 9).m_60955_(), 2.0F);

        this.m_49959_(this.f_49792_.m_61090_());

        // This must stay after super(...). The instance maps are only initialized once the
        // superclass constructor returns, so setFlammable cannot run earlier.
        bootStrap(this);
    }

    // Pre-define the fire odds
    private static Map<TagKey, Pair<Integer, Integer>> createBlockOddsMap() {
        // create map
        Map<TagKey, Pair<Integer, Integer>> oddsMap = new HashMap<>();

        // add odds (left = ignite odds, right = burn odds)
        oddsMap.put(BlockTags.f_13104_, Pair.of(20, 20));

        // convert to ImmutableMap
        return ImmutableMap.copyOf(oddsMap);
    }

    /**
     * This registers per-block odds in the instance maps. setFlammable throws
     * IllegalArgumentException for the one block it rejects.
     */
    private static void bootStrap(Anti_Fire fireBlock) {
        fireBlock.setFlammable(Blocks.f_49990_, 60, 100);

    }

    @Override
    public void m_214162_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        ParticleOptions particleType = ParticleTypes.f_175821_;

        // Draws three particles per call, each at a random offset inside the block's x/z
        // footprint. The y offset is raised by an extra 0.5.
        for (int j = 0; j < 3; j++) {
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_() + 0.5D;
            double z = pos.m_123343_() + random.m_188500_();

            level.m_7106_(particleType, x, y, z, 0D, 0D, 0D);
        }
    }

    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        return Block_Auto_Register.ANTI_FIRE_BLOCK.get().m_49966_();
    }

    @Override
    protected boolean m_7599_(@NotNull BlockState blockState) {
        // A state counts as burnable only when its ignite odds are positive. getOdds returns (0,
        // 0) outside its listed cases, so every other block neither keeps this fire alive nor
        // spreads it.
        return (getIgnite_Odds(blockState) > 0);

    }

    private int getIgnite_Odds(BlockState block) {
        Pair<Integer, Integer> ret = getOdds(block);
        return ret.left();
    }

    private int getBurnOdds(BlockState block) {
        Pair<Integer, Integer> ret = getOdds(block);
        return ret.right();
    }

    /**
     * The first matching case wins, so the water case returns (8, 14) before the waterlogged case
     * is checked.
     */
    private Pair<Integer, Integer> getOdds(BlockState block) {
        // Handle custom odds
        if (block.m_60713_(Blocks.f_49990_)) {
            return Pair.of(8, 14);
        }

        if ((block.m_60734_() instanceof SimpleWaterloggedBlock && ((Boolean) block.m_61143_((Property) ChestBlock.f_51480_))))
            return Pair.of(5, 5);

        // Every other state is neither ignitable nor replaceable.
        return Pair.of(0, 0);
    }

    // Schedules the first fire tick once the block is placed
    public void m_6807_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState oldState,
            boolean isMoving) {
        // Seed 0 makes the first tick come after 20 + 0 % 10 = 20 ticks.
        level.m_186460_(pos, this, this.getFireTickDelay(0));
    }

    @Override
    public void onNeighborChange(BlockState state, LevelReader world, BlockPos pos, BlockPos neighbor) {
        super.onNeighborChange(state, world, pos, neighbor);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
    }

    private void setFlammable(Block block, int igniteOdds, int burnOdds) {
        // This is an identity check against one block. Storing odds for it is refused by throwing.
        if (block == Blocks.f_50016_) {
            throw new IllegalArgumentException("Tried to set air on fire... This is bad.");
        } else {
            this.igniteOdds.put(block, igniteOdds);
            this.burnOdds.put(block, burnOdds);
        }
    }

    /**
     * A location is valid only when the target itself passes the first check and at least one of
     * its six neighbours has positive ignite odds. Water and waterlogged targets return false
     * before the neighbour scan, even when a neighbour would burn.
     */
    private boolean isValidFireLocation(BlockGetter level, BlockPos pos) {
        // The location itself must be air or a fire block
        BlockState block = level.m_8055_(pos);
        boolean self_ok = true;
        boolean near_ok = false;
        // Check for this Block
        if (!block.m_60795_() && !block.m_60713_(Blocks.f_50083_) &&
                !block.m_60713_(Block_Auto_Register.WILD_FIRE_BLOCK.get()) &&
                !block.m_60713_(Block_Auto_Register.ANTI_FIRE_BLOCK.get())) {
            self_ok = false;
        }

        // Check if the target is water, or if it is waterlogged
        if ((block.m_60713_(Blocks.f_49990_) || (block.m_60734_() instanceof SimpleWaterloggedBlock && (Boolean) block.m_61143_((Property) ChestBlock.f_51480_)))) {
            return false;
        }

        // Check if the block is next to an ignitable block
        for (Direction d : Direction.values()) {
            BlockState other = level.m_8055_(pos.m_121945_(d));
            // The loop stops at the first burnable neighbour, since only its existence matters.
            if (m_7599_(other)) {
                near_ok = true;
                break;
            }
        }

        return (self_ok && near_ok);
    }

    /**
     * Gives 20 to 29 for non-negative seeds, e.g. seed 37 gives 27. Java's % keeps the sign, so
     * negative seeds give 11 to 20, e.g. -13 gives 17.
     */
    private int getFireTickDelay(int seed) {
        return 20 + seed % 10;
    }

    private void tryCatchFire(ServerLevel level, BlockPos pos, int chance, RandomSource random, int age,
            Direction face) {
        // Targets already holding the anti fire block are skipped, so existing fire is not placed
        // again.
        if (isValidFireLocation(level, pos)
                && !level.m_8055_(pos).m_60713_(Block_Auto_Register.ANTI_FIRE_BLOCK.get())) {

            // Makes one independent roll per neighbour of the target, and each success places the
            // same block at pos.
            for (Direction direction : Direction.values()) {
                BlockPos newpos = pos.m_121945_(direction);
                BlockState other = level.m_8055_(newpos);

                // base odds
                double odds = 30 + this.getIgnite_Odds(other);
                // A neighbour with ignite odds 8 gives 38 / 700 ≈ 0.054 per roll. One with 0 still
                // gives 30 / 700 ≈ 0.043. That is at chance 300; the tagged biomes' 250 raises each
                // by 300 / 250.
                odds = odds / (10.0 * 70.0) * 300 / chance;

                if (Math.random() < odds) {

                    // place this fire at the position
                    level.m_7731_(pos, this.m_49966_(), 3);
                }
            }
        }
    }

    @Override
    public void m_213897_(@NotNull BlockState blockState, ServerLevel level, @NotNull BlockPos pos,
            RandomSource random) {

        // The tick is rescheduled before the game rule check, so the tick chain keeps running even
        // while the rule is off.
        int i = random.m_188502_(); // get a random number
        level.m_186460_(pos, this, this.getFireTickDelay(i));
        if (level.m_46469_().m_46207_(GameRules.f_46131_)) {

            // If the location is no longer valid, remove the fire
            if (!isValidFireLocation(level, pos)) {
                // The fire removes itself once the location no longer qualifies, e.g. when no
                // burnable neighbour is left.
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            } else {

                boolean isHot = level.m_204166_(pos).m_203656_(BiomeTags.f_263839_);
                int hotOffset = isHot ? -50 : 0;

                int k = 0;

                for (Direction direction : Direction.values()) {
                    BlockPos newPos = pos.m_121945_(direction);

                    // Try to catch fire
                    tryCatchFire(level, newPos, 300 + hotOffset, random, k, direction);

                    // Destroy the block by accident
                    try_Destroy_Block(level, newPos, 300 + hotOffset, random, k, direction);

                    // Sometimes also try the neighbours of the neighbour
                    if (Math.random() < 0.20) {

                        // loop over all directions
                        for (Direction direction2 : Direction.values()) {
                            tryCatchFire(level, newPos.m_121945_(direction2), 300 + hotOffset,
                                    random, k, direction);
                        }
                    }
                }
            }
        }
    }

    private void try_Destroy_Block(ServerLevel level, BlockPos pos, int chance, RandomSource random, int age,
            Direction face) {
        BlockState other = level.m_8055_(pos);
        // Only blocks with burn odds can be replaced
        int odds = getBurnOdds(other);
        // Only states with positive burn odds from getOdds can ever be replaced.
        if (odds <= 0)
            return;

        // base odds
        odds += 30;

        // The odds are read as a percentage and divided by 12. The water case gives (14 + 30) /
        // 100 / 12 ≈ 0.037 per call at chance 300; the tagged biomes' 250 raises it by 300 / 250.
        boolean propose_update_others = Math.random() < odds / 100.0 / 12.0 * 300 / chance;

        if (propose_update_others) {
            level.m_7731_(pos, Blocks.f_50126_.m_49966_(), 3);
        }
    }
}
