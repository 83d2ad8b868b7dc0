// Stand-in for Minecraft 1.19.4: a dimension. Block states live in a sparse map over plain ground:
// overworld y -64..59 stone, 60..62 dirt, 63 grass_block; nether y 0..63 netherrack; end y 0..63
// end_stone; everything else air. Also block entities, entities, scheduled block ticks, biomes; the set
// block states can be written to a tag and read back (what a restart keeps; not entities or block entities).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * Keeps only block states that differ from the generated ground, keyed by x, z and y packed into
 * 26, 26 and 12 bits, so setting a block back to its ground state drops its entry. setBlock
 * ignores its flags, runs the old block's remove hook and the new block's place hook only off the
 * client, then creates or rebinds the block entity. Sky light is only 15 or 0 and never spreads,
 * and particles, sounds and level events do nothing, unlike the game. A block already pending at a
 * position is not scheduled again until pollDueTicks takes it.
 */
public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    /** random */
    public final RandomSource f_46441_;
    /** isClientSide */
    public final boolean f_46443_;

    private final ResourceKey<Level> dimension;
    protected MinecraftServer server;
    private GameRules gameRules = new GameRules();
    private Difficulty difficulty = Difficulty.NORMAL;
    private final DamageSources damageSources = new DamageSources();
    private final int minY;
    private final int maxY;
    private final int groundTop;

    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, ResourceKey<Biome>> biomeOverrides = new HashMap<>();
    private ResourceKey<Biome> defaultBiome;
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();

    private final PriorityQueue<ScheduledTick> tickQueue =
            new PriorityQueue<>(Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::seq));
    private final Set<TickKey> scheduled = new HashSet<>();
    private long tickSeq;
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, MinecraftServer server) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.server = server;
        this.f_46441_ = RandomSource.m_216327_();
        if (dimension.equals(f_46429_)) {
            minY = 0; maxY = 256; groundTop = 63; defaultBiome = Biomes.NETHER_WASTES;
        } else if (dimension.equals(END)) {
            minY = 0; maxY = 256; groundTop = 63; defaultBiome = Biomes.THE_END;
        } else {
            minY = -64; maxY = 320; groundTop = 63; defaultBiome = Biomes.PLAINS;
        }
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", name));
    }

    static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    static long key(BlockPos pos) {
        return key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    public void setGameRules(GameRules rules) {
        this.gameRules = rules;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** getDifficulty */
    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public int m_5736_() {
        return 63;
    }

    /** getMinBuildHeight */
    public int m_141937_() {
        return minY;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < minY || pos.m_123342_() >= maxY;
    }

    /** The generated ground at a position (before anything is set there). */
    public BlockState groundState(int x, int y, int z) {
        if (y < minY || y > groundTop) {
            return Blocks.f_50016_.m_49966_();
        }
        if (dimension.equals(f_46429_)) {
            return Blocks.NETHERRACK.m_49966_();
        }
        if (dimension.equals(END)) {
            return Blocks.END_STONE.m_49966_();
        }
        if (y == groundTop) {
            return Blocks.GRASS_BLOCK.m_49966_();
        }
        return y >= groundTop - 3 ? Blocks.f_50493_.m_49966_() : Blocks.STONE.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(key(pos));
        return state != null ? state : groundState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        pos = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        store(pos, state);
        Block block = state.m_60734_();
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
        }
        if (!m_8055_(pos).m_60713_(block)) {
            return false;
        }
        if (!old.m_60713_(block) && !(block instanceof EntityBlock)) {
            removeBlockEntity(pos);
        }
        if (!f_46443_) {
            block.m_6807_(state, this, pos, old, false);
        }
        if (block instanceof EntityBlock entityBlock && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(key(pos));
            if (be == null || !old.m_60713_(block)) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) {
                    m_151523_(created);
                }
            } else {
                be.setBlockState(state);
            }
        }
        return true;
    }

    private void store(BlockPos pos, BlockState state) {
        long k = key(pos);
        if (state == groundState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())) {
            blocks.remove(k);
        } else {
            blocks.put(k, state);
        }
    }

    /** The blocks set over the ground: {palette: states, blocks: x, y, z, palette index per block}. */
    public CompoundTag saveBlocks() {
        Map<BlockState, Integer> palette = new HashMap<>();
        ListTag paletteTag = new ListTag();
        List<Integer> quads = new ArrayList<>();
        blocks.forEach((k, state) -> {
            Integer index = palette.get(state);
            if (index == null) {
                index = palette.size();
                palette.put(state, index);
                paletteTag.add(state.toTag());
            }
            quads.addAll(List.of((int) (k >> 38), (int) (k << 52 >> 52), (int) (k << 26 >> 38), index));
        });
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("palette", paletteTag);
        tag.m_128408_("blocks", quads);
        return tag;
    }

    /** Puts back the blocks saveBlocks wrote, without block callbacks (unknown blocks are skipped). */
    public void loadBlocks(CompoundTag tag) {
        ListTag paletteTag = tag.m_128437_("palette", Tag.TAG_COMPOUND);
        int[] quads = tag.m_128465_("blocks");
        for (int i = 0; i + 3 < quads.length; i += 4) {
            BlockState state = BlockState.fromTag(paletteTag.m_128728_(quads[i + 3]));
            if (state != null) {
                store(new BlockPos(quads[i], quads[i + 1], quads[i + 2]), state);
            }
        }
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** destroyBlock(pos, dropBlock): replaces it with its fluid (or air), dropping its item when asked */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop && !f_46443_) {
            dropResources(state, pos);
        }
        return m_7731_(pos, state.m_60819_().createLegacyBlock(), 3);
    }

    /** Drops one of the block's item at the block centre (the stand-in has no loot tables). */
    public void dropResources(BlockState state, BlockPos pos) {
        Item item = state.m_60734_().m_5456_();
        ItemStack stack = new ItemStack(item);
        if (stack.m_41619_()) {
            return;
        }
        ItemEntity drop = new ItemEntity(EntityType.f_20461_, this);
        drop.m_32045_(stack);
        drop.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        m_7967_(drop);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = maxY - 1; y >= minY; y--) {
            if (type.counts().test(m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return minY;
    }

    /** getBrightness: sky light 15 above the surface, else 0; block light is the block's own emission */
    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            if (dimension.equals(f_46429_) || dimension.equals(END)) {
                return 0;
            }
            return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) ? 15 : 0;
        }
        BlockState state = m_8055_(pos);
        return state.m_60734_().getLightEmission(state, this, pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(key(pos));
    }

    /** setBlockEntity: kept only where the block at its position makes block entities */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        if (!(m_8055_(pos).m_60734_() instanceof EntityBlock)) {
            return;
        }
        be.setLevel(this);
        be.setBlockState(m_8055_(pos));
        BlockEntity old = blockEntities.put(key(pos), be);
        if (old != null && old != be) {
            old.setRemoved();
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(key(pos));
        if (old != null) {
            old.setRemoved();
        }
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        BlockPos p = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (scheduled.add(new TickKey(key(p), block))) {
            tickQueue.add(new ScheduledTick(p, block, gameTime + Math.max(delay, 0), tickSeq++));
        }
    }

    /** Takes the block ticks due at the current game time (in order). */
    protected List<ScheduledTick> pollDueTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        while (!tickQueue.isEmpty() && tickQueue.peek().due() <= gameTime) {
            ScheduledTick t = tickQueue.poll();
            scheduled.remove(new TickKey(key(t.pos()), t.block()));
            due.add(t);
        }
        return due;
    }

    protected record ScheduledTick(BlockPos pos, Block block, long due, long seq) {
    }

    private record TickKey(long pos, Block block) {
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        ResourceKey<Biome> k = biomeOverrides.getOrDefault(columnKey(pos.m_123341_(), pos.m_123343_()), defaultBiome);
        return BuiltInRegistries.BIOME.wrap(BuiltInRegistries.BIOME.m_7745_(k.m_135782_()));
    }

    /** Sets the biome of one column. */
    public void setBiome(int x, int z, ResourceKey<Biome> biome) {
        biomeOverrides.put(columnKey(x, z), biome);
    }

    private static long columnKey(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    /** getChunk(x, z): made on first use */
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        ChunkPos cp = new ChunkPos(chunkX, chunkZ);
        LevelChunk chunk = chunks.get(cp.toLong());
        if (chunk == null) {
            chunk = new LevelChunk(this, cp);
            chunks.put(cp.toLong(), chunk);
            onChunkCreated(chunk);
        }
        return chunk;
    }

    /** Called once for every new chunk (ServerLevel reports it to the server's chunk hook). */
    protected void onChunkCreated(LevelChunk chunk) {
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        if (entity == null || entities.contains(entity)) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** All entities in this level, in the order they were added. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public List<Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p) {
                out.add(p);
            }
        }
        return out;
    }

    /** getPlayerByUUID */
    public Player m_46003_(UUID uuid) {
        for (Player p : players()) {
            if (p.m_20148_().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    /** getNearestPlayer(entity, maxDistance); a negative distance means any */
    public Player m_45930_(Entity from, double maxDistance) {
        Player best = null;
        double bestSq = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player p : players()) {
            if (p == from) {
                continue;
            }
            double d = p.m_20280_(from);
            if (d <= bestSq) {
                bestSq = d;
                best = p;
            }
        }
        return best;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (clazz.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) {
                T t = clazz.cast(e);
                if (filter.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** getEntitiesOfClass(class, box) */
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return getEntitiesOfClass(clazz, box, e -> true);
    }

    /** getNearbyEntities(class, conditions, source, box): entities in the box the conditions accept */
    public <T extends LivingEntity> List<T> m_45971_(Class<T> clazz, TargetingConditions conditions, LivingEntity source, AABB box) {
        return getEntitiesOfClass(clazz, box, e -> conditions.m_26885_(source, e));
    }

    /** getNearestEntity(class, conditions, source, x, y, z, box) */
    public <T extends LivingEntity> T m_45963_(Class<? extends T> clazz, TargetingConditions conditions, LivingEntity source,
            double x, double y, double z, AABB box) {
        T best = null;
        double bestSq = Double.MAX_VALUE;
        for (T e : getEntitiesOfClass(clazz, box, e -> conditions.m_26885_(source, e))) {
            double dx = e.m_20185_() - x, dy = e.m_20186_() - y, dz = e.m_20189_() - z;
            double d = dx * dx + dy * dy + dz * dz;
            if (d < bestSq) {
                bestSq = d;
                best = e;
            }
        }
        return best;
    }

    /** addParticle (no-op) */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** playSound(player, pos, sound, source, volume, pitch) (no-op) */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playLocalSound (no-op) */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** levelEvent(player, type, pos, data) (no-op) */
    public void m_5898_(Player player, int type, BlockPos pos, int data) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]";
    }
}
