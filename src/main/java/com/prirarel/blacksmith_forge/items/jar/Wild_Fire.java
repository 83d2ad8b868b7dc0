/*
 * Runs a fire block that spreads to nearby blocks and burns them on its own schedule, using pairs
 * of ignite and burn odds set per block or per tag. The constructor fills two instance maps
 * through bootStrap, and getOdds checks them first before falling back to the static BlockTag_odds
 * map. Each m_213897_ call schedules its next run, removes the fire when its spot no longer
 * qualifies, then rolls tryCatchFire and try_Destroy_Block on the six neighbours, and sometimes on
 * positions two steps out. isValidFireLocation decides both whether a fire may stay and whether a
 * new one may be placed. A boolean ChestBlock.f_51480_ value in each state chooses the particles
 * and the fluid state returned.
 */
package com.prirarel.blacksmith_forge.items.jar;

import com.google.common.collect.ImmutableMap;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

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
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;

import org.jetbrains.annotations.NotNull;

/**
 * Ignite odds feed m_7599_ and the spread rolls in tryCatchFire, while burn odds feed only
 * try_Destroy_Block. A block with no explicit entry and no listed tag gets (0, 0), so it neither
 * counts as flammable nor is ever destroyed.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class Wild_Fire extends BaseFireBlock implements SimpleWaterloggedBlock
{
    // Shared tag fallback, built once by createBlockOddsMap. Each value is (ignite, burn), read
    // back with left() and right().
    private static final  Map<TagKey, Pair<Integer, Integer>> BlockTag_odds = createBlockOddsMap();
    // Explicit per-block ignite odds for this instance. A key present here makes getOdds ignore
    // the tag map for that block.
    private final Object2IntMap<Block> igniteOdds = new Object2IntOpenHashMap<>();
    // Explicit burn odds. setFlammable writes both maps together, so this map holds the same keys
    // as igniteOdds.
    private final Object2IntMap<Block> burnOdds = new Object2IntOpenHashMap<>();

    public Wild_Fire() {
        // The final 2.0F goes to BaseFireBlock unchanged, and the lambda returns 15 for every
        // state.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76309_).m_60910_().m_60953_((lev) -> 15).m_60955_(),2.0F);
                this.m_49959_(this.f_49792_.m_61090_().m_61124_(ChestBlock.f_51480_, false));
                // bootStrap runs last, after the default state is set, and fills this instance's
                // own odds maps.
                bootStrap(this);
    }

    // The HashMap is copied into an ImmutableMap, so the shared map cannot change after class
    // load. A tag put twice would keep only its last pair.
    private static Map<TagKey, Pair<Integer, Integer>> createBlockOddsMap()
    {
        Map<TagKey, Pair<Integer, Integer>> oddsMap = new HashMap<>();

        // Example: a block with BlockTags.f_13035_ and no explicit entry gets ignite 60 and burn
        // 100.
        oddsMap.put(BlockTags.f_13035_, Pair.of(60, 100));
        oddsMap.put(BlockTags.f_13106_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_13104_, Pair.of(20, 20));
        oddsMap.put(BlockTags.f_13041_, Pair.of(60, 100));
        oddsMap.put(BlockTags.f_13090_, Pair.of(8, 10));
        oddsMap.put(BlockTags.f_13089_, Pair.of(30, 60));
        oddsMap.put(BlockTags.f_13073_, Pair.of(20, 20));
        oddsMap.put(BlockTags.f_13098_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_13096_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_13097_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_13100_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_13102_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_13092_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_13095_, Pair.of(5, 5));
        oddsMap.put(BlockTags.f_257016_, Pair.of(20, 20));


        return ImmutableMap.copyOf(oddsMap);
    }

    // Each entry is (ignite, burn) and overrides any tag odds for that block. Example:
    // Blocks.f_50078_ at (30, 20) gives a spread roll of 60/700 ≈ 0.086 and a destroy roll of
    // 50/1200 ≈ 0.042 at delay 300.
    private static void bootStrap(Wild_Fire fireblock)
    {
        fireblock.setFlammable(Blocks.f_50133_, 60, 100);
        fireblock.setFlammable(Blocks.f_50143_, 60, 100);
        fireblock.setFlammable(Blocks.f_50186_, 60, 100);
        fireblock.setFlammable(Blocks.f_50190_, 60, 100);
        fireblock.setFlammable(Blocks.f_50188_, 60, 100);
        fireblock.setFlammable(Blocks.f_50189_, 60, 100);
        fireblock.setFlammable(Blocks.f_50187_, 60, 100);
        fireblock.setFlammable(Blocks.f_50144_, 60, 100);
        fireblock.setFlammable(Blocks.f_50705_, 5, 20);
        fireblock.setFlammable(Blocks.f_50741_, 5, 20);
        fireblock.setFlammable(Blocks.f_50742_, 5, 20);
        fireblock.setFlammable(Blocks.f_50743_, 5, 20);
        fireblock.setFlammable(Blocks.f_50744_, 5, 20);
        fireblock.setFlammable(Blocks.f_271304_, 5, 20);
        fireblock.setFlammable(Blocks.f_50745_, 5, 20);
        fireblock.setFlammable(Blocks.f_220865_, 5, 20);
        fireblock.setFlammable(Blocks.f_244477_, 5, 20);
        fireblock.setFlammable(Blocks.f_244489_, 5, 20);
        fireblock.setFlammable(Blocks.f_50398_, 5, 20);
        fireblock.setFlammable(Blocks.f_50399_, 5, 20);
        fireblock.setFlammable(Blocks.f_50400_, 5, 20);
        fireblock.setFlammable(Blocks.f_50401_, 5, 20);
        fireblock.setFlammable(Blocks.f_50402_, 5, 20);
        fireblock.setFlammable(Blocks.f_271301_, 5, 20);
        fireblock.setFlammable(Blocks.f_50403_, 5, 20);
        fireblock.setFlammable(Blocks.f_220851_, 5, 20);
        fireblock.setFlammable(Blocks.f_244004_, 5, 20);
        fireblock.setFlammable(Blocks.f_244230_, 5, 20);
        fireblock.setFlammable(Blocks.f_50192_, 5, 20);
        fireblock.setFlammable(Blocks.f_50474_, 5, 20);
        fireblock.setFlammable(Blocks.f_50475_, 5, 20);
        fireblock.setFlammable(Blocks.f_50476_, 5, 20);
        fireblock.setFlammable(Blocks.f_50477_, 5, 20);
        fireblock.setFlammable(Blocks.f_271274_, 5, 20);
        fireblock.setFlammable(Blocks.f_50478_, 5, 20);
        fireblock.setFlammable(Blocks.f_220850_, 5, 20);
        fireblock.setFlammable(Blocks.f_244313_, 5, 20);
        fireblock.setFlammable(Blocks.f_50132_, 5, 20);
        fireblock.setFlammable(Blocks.f_50479_, 5, 20);
        fireblock.setFlammable(Blocks.f_50480_, 5, 20);
        fireblock.setFlammable(Blocks.f_50481_, 5, 20);
        fireblock.setFlammable(Blocks.f_50482_, 5, 20);
        fireblock.setFlammable(Blocks.f_271219_, 5, 20);
        fireblock.setFlammable(Blocks.f_50483_, 5, 20);
        fireblock.setFlammable(Blocks.f_220852_, 5, 20);
        fireblock.setFlammable(Blocks.f_244641_, 5, 20);
        fireblock.setFlammable(Blocks.f_50086_, 5, 20);
        fireblock.setFlammable(Blocks.f_50270_, 5, 20);
        fireblock.setFlammable(Blocks.f_50269_, 5, 20);
        fireblock.setFlammable(Blocks.f_50271_, 5, 20);
        fireblock.setFlammable(Blocks.f_50372_, 5, 20);
        fireblock.setFlammable(Blocks.f_271206_, 5, 20);
        fireblock.setFlammable(Blocks.f_50373_, 5, 20);
        fireblock.setFlammable(Blocks.f_220848_, 5, 20);
        fireblock.setFlammable(Blocks.f_243755_, 5, 20);
        fireblock.setFlammable(Blocks.f_244193_, 5, 20);
        fireblock.setFlammable(Blocks.f_49999_, 5, 5);
        fireblock.setFlammable(Blocks.f_50000_, 5, 5);
        fireblock.setFlammable(Blocks.f_50001_, 5, 5);
        fireblock.setFlammable(Blocks.f_50002_, 5, 5);
        fireblock.setFlammable(Blocks.f_50003_, 5, 5);
        fireblock.setFlammable(Blocks.f_271170_, 5, 5);
        fireblock.setFlammable(Blocks.f_50004_, 5, 5);
        fireblock.setFlammable(Blocks.f_220832_, 5, 5);
        fireblock.setFlammable(Blocks.f_256831_, 5, 5);
        fireblock.setFlammable(Blocks.f_50010_, 5, 5);
        fireblock.setFlammable(Blocks.f_50005_, 5, 5);
        fireblock.setFlammable(Blocks.f_50006_, 5, 5);
        fireblock.setFlammable(Blocks.f_50007_, 5, 5);
        fireblock.setFlammable(Blocks.f_50008_, 5, 5);
        fireblock.setFlammable(Blocks.f_271326_, 5, 5);
        fireblock.setFlammable(Blocks.f_50009_, 5, 5);
        fireblock.setFlammable(Blocks.f_220835_, 5, 5);
        fireblock.setFlammable(Blocks.f_256740_, 5, 5);
        fireblock.setFlammable(Blocks.f_50044_, 5, 5);
        fireblock.setFlammable(Blocks.f_50045_, 5, 5);
        fireblock.setFlammable(Blocks.f_50046_, 5, 5);
        fireblock.setFlammable(Blocks.f_50047_, 5, 5);
        fireblock.setFlammable(Blocks.f_50048_, 5, 5);
        fireblock.setFlammable(Blocks.f_271145_, 5, 5);
        fireblock.setFlammable(Blocks.f_50049_, 5, 5);
        fireblock.setFlammable(Blocks.f_220837_, 5, 5);
        fireblock.setFlammable(Blocks.f_50011_, 5, 5);
        fireblock.setFlammable(Blocks.f_50012_, 5, 5);
        fireblock.setFlammable(Blocks.f_50013_, 5, 5);
        fireblock.setFlammable(Blocks.f_50014_, 5, 5);
        fireblock.setFlammable(Blocks.f_50015_, 5, 5);
        fireblock.setFlammable(Blocks.f_271348_, 5, 5);
        fireblock.setFlammable(Blocks.f_50043_, 5, 5);
        fireblock.setFlammable(Blocks.f_220836_, 5, 5);
        fireblock.setFlammable(Blocks.f_220833_, 5, 20);
        fireblock.setFlammable(Blocks.f_50050_, 30, 60);
        fireblock.setFlammable(Blocks.f_50051_, 30, 60);
        fireblock.setFlammable(Blocks.f_50052_, 30, 60);
        fireblock.setFlammable(Blocks.f_50053_, 30, 60);
        fireblock.setFlammable(Blocks.f_50054_, 30, 60);
        fireblock.setFlammable(Blocks.f_271115_, 30, 60);
        fireblock.setFlammable(Blocks.f_50055_, 30, 60);
        fireblock.setFlammable(Blocks.f_220838_, 30, 60);
        fireblock.setFlammable(Blocks.f_50078_, 30, 20);
        fireblock.setFlammable(Blocks.f_50077_, 15, 100);
        fireblock.setFlammable(Blocks.f_50034_, 60, 100);
        fireblock.setFlammable(Blocks.f_50035_, 60, 100);
        fireblock.setFlammable(Blocks.f_50036_, 60, 100);
        fireblock.setFlammable(Blocks.f_50355_, 60, 100);
        fireblock.setFlammable(Blocks.f_50356_, 60, 100);
        fireblock.setFlammable(Blocks.f_50357_, 60, 100);
        fireblock.setFlammable(Blocks.f_50358_, 60, 100);
        fireblock.setFlammable(Blocks.f_50359_, 60, 100);
        fireblock.setFlammable(Blocks.f_50360_, 60, 100);
        fireblock.setFlammable(Blocks.f_50111_, 60, 100);
        fireblock.setFlammable(Blocks.f_50112_, 60, 100);
        fireblock.setFlammable(Blocks.f_50113_, 60, 100);
        fireblock.setFlammable(Blocks.f_50114_, 60, 100);
        fireblock.setFlammable(Blocks.f_50115_, 60, 100);
        fireblock.setFlammable(Blocks.f_50116_, 60, 100);
        fireblock.setFlammable(Blocks.f_50117_, 60, 100);
        fireblock.setFlammable(Blocks.f_50118_, 60, 100);
        fireblock.setFlammable(Blocks.f_50119_, 60, 100);
        fireblock.setFlammable(Blocks.f_50120_, 60, 100);
        fireblock.setFlammable(Blocks.f_50121_, 60, 100);
        fireblock.setFlammable(Blocks.f_50071_, 60, 100);
        fireblock.setFlammable(Blocks.f_50070_, 60, 100);
        fireblock.setFlammable(Blocks.f_271445_, 60, 100);
        fireblock.setFlammable(Blocks.f_50041_, 30, 60);
        fireblock.setFlammable(Blocks.f_50042_, 30, 60);
        fireblock.setFlammable(Blocks.f_50096_, 30, 60);
        fireblock.setFlammable(Blocks.f_50097_, 30, 60);
        fireblock.setFlammable(Blocks.f_50098_, 30, 60);
        fireblock.setFlammable(Blocks.f_50099_, 30, 60);
        fireblock.setFlammable(Blocks.f_50100_, 30, 60);
        fireblock.setFlammable(Blocks.f_50101_, 30, 60);
        fireblock.setFlammable(Blocks.f_50102_, 30, 60);
        fireblock.setFlammable(Blocks.f_50103_, 30, 60);
        fireblock.setFlammable(Blocks.f_50104_, 30, 60);
        fireblock.setFlammable(Blocks.f_50105_, 30, 60);
        fireblock.setFlammable(Blocks.f_50106_, 30, 60);
        fireblock.setFlammable(Blocks.f_50107_, 30, 60);
        fireblock.setFlammable(Blocks.f_50108_, 30, 60);
        fireblock.setFlammable(Blocks.f_50109_, 30, 60);
        fireblock.setFlammable(Blocks.f_50191_, 15, 100);
        fireblock.setFlammable(Blocks.f_50353_, 5, 5);
        fireblock.setFlammable(Blocks.f_50335_, 60, 20);
        fireblock.setFlammable(Blocks.f_50716_, 15, 20);
        fireblock.setFlammable(Blocks.f_50336_, 60, 20);
        fireblock.setFlammable(Blocks.f_50337_, 60, 20);
        fireblock.setFlammable(Blocks.f_50338_, 60, 20);
        fireblock.setFlammable(Blocks.f_50339_, 60, 20);
        fireblock.setFlammable(Blocks.f_50340_, 60, 20);
        fireblock.setFlammable(Blocks.f_50341_, 60, 20);
        fireblock.setFlammable(Blocks.f_50342_, 60, 20);
        fireblock.setFlammable(Blocks.f_50343_, 60, 20);
        fireblock.setFlammable(Blocks.f_50344_, 60, 20);
        fireblock.setFlammable(Blocks.f_50345_, 60, 20);
        fireblock.setFlammable(Blocks.f_50346_, 60, 20);
        fireblock.setFlammable(Blocks.f_50347_, 60, 20);
        fireblock.setFlammable(Blocks.f_50348_, 60, 20);
        fireblock.setFlammable(Blocks.f_50349_, 60, 20);
        fireblock.setFlammable(Blocks.f_50350_, 60, 20);
        fireblock.setFlammable(Blocks.f_50351_, 60, 20);
        fireblock.setFlammable(Blocks.f_50577_, 30, 60);
        fireblock.setFlammable(Blocks.f_50571_, 60, 60);
        fireblock.setFlammable(Blocks.f_50616_, 60, 60);
        fireblock.setFlammable(Blocks.f_50624_, 30, 20);
        fireblock.setFlammable(Blocks.f_50715_, 5, 20);
        fireblock.setFlammable(Blocks.f_50685_, 60, 100);
        fireblock.setFlammable(Blocks.f_50718_, 5, 20);
        fireblock.setFlammable(Blocks.f_50717_, 30, 20);
        fireblock.setFlammable(Blocks.f_152470_, 30, 60);
        fireblock.setFlammable(Blocks.f_152471_, 30, 60);
        fireblock.setFlammable(Blocks.f_152538_, 15, 60);
        fireblock.setFlammable(Blocks.f_152539_, 15, 60);
        fireblock.setFlammable(Blocks.f_152540_, 60, 100);
        fireblock.setFlammable(Blocks.f_152541_, 30, 60);
        fireblock.setFlammable(Blocks.f_152542_, 30, 60);
        fireblock.setFlammable(Blocks.f_152545_, 60, 100);
        fireblock.setFlammable(Blocks.f_152546_, 60, 100);
        fireblock.setFlammable(Blocks.f_152547_, 60, 100);
        fireblock.setFlammable(Blocks.f_152548_, 30, 60);
        fireblock.setFlammable(Blocks.f_152475_, 15, 100);
    }

    // Picks one particle type and spawns three with zero velocity. A true ChestBlock.f_51480_
    // value in state switches to the second type.
    @Override
    public void m_214162_(BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull RandomSource rng) {
        ParticleOptions particleOptions = ParticleTypes.f_123755_;

        if(state.m_61143_(ChestBlock.f_51480_))
        {
            particleOptions = ParticleTypes.f_123774_;
        }



        // Each particle gets its own random offsets on all three axes, and y is lifted a further
        // 0.5 above its random offset.
        for (int j = 0; j < 3; ++j)
        {
            double x = pos.m_123341_() + rng.m_188500_();
            double y = pos.m_123342_() + rng.m_188500_()  + 0.5D;
            double z = pos.m_123343_() + rng.m_188500_();
            world.m_7106_(particleOptions, x, y, z, 0.0D, 0.0D, 0.0D);
        }
    }


    // Ignores the placement context and returns m_49966_ of the block held by
    // Block_Auto_Register.WILD_FIRE_BLOCK, so the result never depends on where or how it is
    // placed.
    @Override
    @NotNull
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        return Block_Auto_Register.WILD_FIRE_BLOCK.get().m_49966_();
    }

    // A state counts here exactly when its ignite odds, explicit or from a tag, are above zero.
    // isValidFireLocation applies this test to each neighbour.
    @Override
    protected boolean m_7599_(@NotNull BlockState pState) {
        return getIgnite_Odds(pState) > 0;
    }

    // Both odds accessors go through getOdds, so for a block with no explicit entry, each call
    // streams that state's tags again.
    private int getIgnite_Odds(BlockState block)
    {
        return getOdds(block).left();
    }

    private int getBurnOdds(BlockState block)
    {
        return getOdds(block).right();
    }

    // Explicit per-block odds win; otherwise the odds of a matching block tag are used, or (0, 0).
    private Pair<Integer, Integer> getOdds(BlockState block)
    {

        // A block with an explicit entry returns here without looking at tags, even when a
        // matching tag has higher odds.
        if(igniteOdds.containsKey(block.m_60734_()))
        {
            return Pair.of(igniteOdds.getInt(block.m_60734_()), burnOdds.getInt(block.m_60734_()));
        }
        // Starts at (0, 0), the value returned when none of the state's tags is a key of
        // BlockTag_odds.
        AtomicReference<Pair<Integer, Integer>> odds = new AtomicReference<>(Pair.of(0, 0));
        // Every matching tag overwrites the reference, so with several matches the kept pair is
        // whichever write lands last.
        block.m_204343_().parallel().filter(BlockTag_odds::containsKey).forEach((tag) -> odds.set(BlockTag_odds.get(tag)));
        return odds.get();
    }

    // Whatever changed next to it, this block is passed to m_186460_ at pos with the fixed delay
    // getFireTickDelay(0) = 20. The neighbour and flag arguments are not read.
    @Override
    public void m_6807_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState neighbor, boolean p_53388_) {
        level.m_186460_(pos, this, getFireTickDelay(0));
    }

    @Override
    @NotNull
    public FluidState m_5888_(BlockState state) {
        // When the state's ChestBlock.f_51480_ value is true, the fluid state comes from
        // Fluids.f_76193_.m_76068_(false) instead of the inherited one.
        return state.m_61143_(ChestBlock.f_51480_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public void onNeighborChange(BlockState state, LevelReader level, BlockPos pos, BlockPos neighbor) {
        // Only delegates to the superclass; reactions to neighbour changes happen in m_6807_.
        super.onNeighborChange(state, level, pos, neighbor);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Registers ChestBlock.f_51480_ before delegating, so every state carries the value set in
        // the constructor and read by m_214162_ and m_5888_.
        pBuilder.m_61104_(ChestBlock.f_51480_);
        super.m_7926_(pBuilder);
    }

    // Rejects Blocks.f_50016_ with IllegalArgumentException before touching either map, so that
    // block never gets explicit odds. Any other block gets the pair, replacing an earlier one.
    private void setFlammable(Block block, int ignite, int burn)
    {
        if (block == Blocks.f_50016_)
        {
            throw new IllegalArgumentException("Tried to set air on fire... This is bad.");
        }
        this.igniteOdds.put(block, ignite);
        this.burnOdds.put(block, burn);
    }

    // The position must be replaceable by fire and have at least one flammable neighbour.
    private boolean isValidFireLocation(BlockGetter blockGetter, BlockPos pos){
        // self_ok is reassigned below before use, so only near_ok's starting false matters: with
        // no flammable neighbour the result is false.
        boolean self_ok = true, near_ok = false;
        BlockState self = blockGetter.m_8055_(pos);

            // The spot qualifies if m_60795_ holds, if it is Blocks.f_50083_ or Blocks.f_49990_,
            // or if it already holds the registered wild fire block. The last case lets an
            // existing fire pass the check that keeps it alive.
            self_ok = self.m_60795_() || self.m_60713_(Blocks.f_50083_) || self.m_60713_(Blocks.f_49990_) || self.m_60713_(Block_Auto_Register.WILD_FIRE_BLOCK.get());

            // Stops at the first of the six neighbours that passes m_7599_; the order of
            // directions does not change the result.
            for(var direction: Direction.values())
            {
                var neighbor = blockGetter.m_8055_(pos.m_121945_(direction));
                if (this.m_7599_(neighbor))
                {
                    near_ok = true;
                    break;
                }
            }

        return self_ok && near_ok;
    }


    // A non-negative argument gives 20 to 29. Java's remainder keeps the sign, so -17 gives 20 +
    // (-7) = 13, and the full range is 11 to 29.
    private int getFireTickDelay(int random)
    {
        return 20 +  random % 10;
    }



    // Takes a candidate position and a delay of 300 or 250; among the odds inputs, only the delay
    // comes from the caller. The rolls use Math.random, not randomSource.
    private void tryCatchFire(ServerLevel serverLevel, BlockPos pos, int delay, RandomSource randomSource, int index, Direction direction)
    {
        // A spot that already holds the registered wild fire block, or fails isValidFireLocation,
        // gets no rolls. Worked total: with one neighbour at ignite 60, five at 0 and delay 300,
        // no roll succeeds with probability 0.871 × 0.957^5 ≈ 0.70, so the spot ignites about 30%
        // of the time.
        if(isValidFireLocation(serverLevel, pos) && !serverLevel.m_8055_(pos).m_60713_(Block_Auto_Register.WILD_FIRE_BLOCK.get())) {
            for(var d: Direction.values())
            {
                BlockPos ahead = pos.m_121945_(d);
                var b = serverLevel.m_8055_(ahead);
                {
                    // Each of the six neighbours of pos gets its own roll, so a position next to
                    // several flammable blocks is more likely to ignite. With ignite odds 60, a
                    // roll succeeds with probability (60 + 30) / 700 ≈ 0.129. Even a non-flammable
                    // neighbour (odds 0) gives 30 / 700 ≈ 0.043. That is at delay 300; the tagged
                    // biomes' 250 raises each by 300 / 250.
                    double odds = getIgnite_Odds(b) + 30;
                    odds = odds/700 * 300 / delay;
                    if (Math.random() < (odds))
                    {
                        // The loop continues after a success, so later successes only write the
                        // same state again. Flag 3 is passed to m_7731_, as at every placement in
                        // this class.
                        serverLevel.m_7731_(pos, m_49966_(), 3);
                    }
                }
            }
        }
    }

    @Override
    public void m_213897_(@NotNull BlockState blockState, ServerLevel serverLevel, @NotNull BlockPos pos, RandomSource randomSource)
    {
        // The next run is scheduled before any early return. When the game rule read through
        // m_46207_ is false, this scheduling is the only effect of the call.
        serverLevel.m_186460_(pos,this,getFireTickDelay(randomSource.m_188502_()));
        if (serverLevel.m_46469_().m_46207_(GameRules.f_46131_))
        {
            if (!this.isValidFireLocation(serverLevel, pos))
            {
                // The fire removes itself by writing Blocks.f_50016_'s default state once its own
                // spot fails isValidFireLocation, for example after its last flammable neighbour
                // is destroyed. Nothing spreads on that call.
                serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                return;
            }

            // Positions in a biome carrying BiomeTags.f_263839_ use delay 250 instead of 300,
            // which multiplies every spread and destroy chance by 300 / 250 = 1.2.
            boolean inBiome = serverLevel.m_204166_(pos).m_203656_(BiomeTags.f_263839_);
            int oddsAdjust = inBiome ? -50 : 0;
            int index = 0;
            for(var direction: Direction.values())
            {
                // For each neighbour, the spread roll comes before the destroy roll. A neighbour
                // destroyed by try_Destroy_Block may still become fire inside that helper.
                tryCatchFire(serverLevel, pos.m_121945_(direction), 300 + oddsAdjust, randomSource, index, direction);
                try_Destroy_Block(serverLevel, pos.m_121945_(direction), 300 + oddsAdjust, randomSource, index, direction);
                // With probability 0.2 per direction, about 1.2 rounds per call on average, the
                // six positions next to that neighbour are also tried, and one of them is pos
                // itself.
                if (Math.random()<.2)
                {
                    for(var second: Direction.values())
                    {
                        tryCatchFire(serverLevel, pos.m_121945_(direction).m_121945_(second), 300 + oddsAdjust, randomSource, index, direction);
                    }
                }
            }
        }
    }

    private void try_Destroy_Block(ServerLevel serverLevel, BlockPos pos, int delay, RandomSource randomSource, int index, Direction direction)
    {
        var b = serverLevel.m_8055_(pos);
        int odds;
        // Only blocks with burn odds above zero are rolled. The bonus of 30 is added after this
        // check, so a block with burn 0 is never destroyed here.
        if ((odds = getBurnOdds(b)) > 0)
        {
            odds += 30;

            // The chance is (burn + 30) / 100 / 12. With burn 100 that is 130 / 1200 ≈ 0.108, and
            // with burn 5 it is 35 / 1200 ≈ 0.029. That is at delay 300; the tagged biomes' 250
            // raises it by 300 / 250.
            if(Math.random() < (odds/100.)/12. * 300 / delay)
            {
                // m_46961_ runs first, so the check below sees what remains at pos. Fire is placed
                // only if that passes isValidFireLocation, which also needs a flammable neighbour.
                serverLevel.m_46961_(pos, true);
                if(isValidFireLocation(serverLevel, pos))
                {
                    serverLevel.m_7731_(pos,m_49966_(),3);
                }
            }
        }

    }

}
