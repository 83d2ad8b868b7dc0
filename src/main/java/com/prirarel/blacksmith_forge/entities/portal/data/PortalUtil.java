/*
 * Finds portal frames built from Frame_Block blocks, checks their shape and moves players between
 * frames that share a code. getPortalBlocks flood-fills the connected frame blocks, getPortalFrame
 * takes their bounding box, and checkIsPortal accepts only a flat 4 by 4 ring. teleport looks up
 * the frame at a position in PortalFrames_Data, starts the entity's cooldown and passes the frames
 * with the same code to teleportRandom. teleportRandom picks another frame, rechecks its blocks in
 * the target level and calls teleportEntity. cooldownStart is shared static state keyed by entity
 * UUID and trimmed by refreshCooldowns on each teleport.
 */
package com.prirarel.blacksmith_forge.entities.portal.data;

import com.prirarel.blacksmith_forge.entities.portal.blocks.Frame_Block;
import com.prirarel.blacksmith_forge.visual.SoundsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class PortalUtil {
	//tick at which each entity last traveled through a portal
	private static final HashMap<UUID, Long> cooldownStart = new HashMap<>();

	/**
	 * Length of the cooldown in server ticks, compared against the tick counts stored in
	 * cooldownStart.
	 */
	private final static long COOLDOWN = 200L;

	public static boolean cooldownFinished(UUID uuid, long tickCount) {
		long lastTeleport = cooldownStart.getOrDefault(uuid,0L);
		// An unknown UUID always passes through the containsKey test. For a start at tick 1000,
		// tick 1200 gives a difference of 200, which is not over COOLDOWN, so travel is allowed
		// from tick 1201.
		return tickCount - lastTeleport > COOLDOWN || !cooldownStart.containsKey(uuid);
	}

	/**
	 * Returns the six-way connected group of Frame_Block positions that contains pos, with no size
	 * limit; if pos is not a frame block the set is empty.
	 */
	public static HashSet<BlockPos> getPortalBlocks(BlockPos pos, Level level) {
		HashSet<BlockPos> portalPositions = new HashSet<>();
		List<BlockPos> todo = new ArrayList<>();
		todo.add(pos);
		while (!todo.isEmpty()) {
			// Get the first position from the list
			BlockPos current = todo.remove(0);

			// If we've already processed this position, skip it
			if (portalPositions.contains(current)) {
				continue;
			}

			// If the block at this position is not a frame, skip it
			if (!(level.m_8055_(current).m_60734_() instanceof Frame_Block)) {
				continue;
			}

			// Add the position to the set and queue its neighbours
			portalPositions.add(current);
			// Neighbours are queued even when already visited or not frames; the checks at the top
			// of the loop drop them, so each position enters the set at most once.
			todo.add(current.m_7494_());
			todo.add(current.m_7495_());
			todo.add(current.m_122012_());
			todo.add(current.m_122019_());
			todo.add(current.m_122029_());
			todo.add(current.m_122024_());
		}
		return portalPositions;
	}
	/**
	 * Builds the inclusive bounding box of the positions and tags it with the code "Portal". For
	 * blocks at (5,64,2) and (5,67,5) it gives lowest (5,64,2) and highest (5,67,5). An empty set
	 * throws at list.get(0).
	 */
	public static PortalFrame getPortalFrame(HashSet<BlockPos> portalPositions) {
		List<BlockPos> list;
		list = new ArrayList<>(portalPositions);

		BlockPos lowest = list.get(0);
		BlockPos highest = list.get(0);

		for (BlockPos b : list) {
			lowest = new BlockPos(Math.min(b.m_123341_(), lowest.m_123341_()), Math.min(b.m_123342_(), lowest.m_123342_()), Math.min(b.m_123343_(), lowest.m_123343_()));

			highest = new BlockPos(Math.max(b.m_123341_(), highest.m_123341_()), Math.max(b.m_123342_(), highest.m_123342_()), Math.max(b.m_123343_(), highest.m_123343_()));
		}
		return new PortalFrame(lowest,highest, "Portal");
	}
	/**
	 * Accepts a frame only if its box is one block thick on the axis matching exactly one of the
	 * frame's xAligned and zAligned flags and four blocks on the other two axes. The box must also
	 * hold 12 set positions and leave its 2 by 2 centre empty. Set positions outside the box are
	 * not counted.
	 */
	public static boolean checkIsPortal(HashSet<BlockPos> portalMap, PortalFrame frame) {
		BlockPos lowest = frame.lowest;
		BlockPos highest = frame.highest;

		boolean xAligned = frame.xAligned();
		boolean zAligned = frame.zAligned();
		int portalCount = 0;

		for (int x = lowest.m_123341_(); x <= highest.m_123341_(); x++) {
			for (int y = lowest.m_123342_(); y <= highest.m_123342_(); y++) {
				for (int z = lowest.m_123343_(); z <= highest.m_123343_(); z++) {
					BlockPos current = new BlockPos(x, y, z);
					if (portalMap.contains(current)) {
						portalCount++;
					}
				}
			}
		}
		//Checks to see if the outline that is not supposed to be filled is not filled
		int freeCount = 0;
		// The centre is scanned only in the plane at lowest's x or z, skipping the box's outer
		// ring; when neither flag is set, freeCount stays 0 and the frame fails.
		if (xAligned ) {
			for (int y = lowest.m_123342_()+1; y <= highest.m_123342_()-1; y++) {
				for (int z = lowest.m_123343_()+1; z <= highest.m_123343_()-1; z++) {
					BlockPos current = new BlockPos(lowest.m_123341_(), y, z);
					if (!portalMap.contains(current)) {
						freeCount++;
					}
				}
			}
		}
		else if (zAligned) {
			for (int y = lowest.m_123342_()+1; y <= highest.m_123342_()-1; y++) {
				for (int x = lowest.m_123341_()+1; x <= highest.m_123341_()-1; x++) {
					BlockPos current = new BlockPos(x, y, lowest.m_123343_());
					if (!portalMap.contains(current)) {
						freeCount++;
					}
				}
			}
		}

		boolean xCorrect = xAligned && lowest.m_123341_() == highest.m_123341_();
		// For the x-aligned box (5,64,2) to (5,67,5), x matches, z spans 2..5 and y spans 64..67,
		// giving 16 cells. The centre at y 65..66, z 3..4 must be empty, which leaves 12 frame
		// blocks.
		boolean x2 = highest.m_123343_() == lowest.m_123343_() + 3;
		boolean zCorrect = zAligned && lowest.m_123343_() == highest.m_123343_();
		boolean z2 = highest.m_123341_() == lowest.m_123341_() + 3;
		boolean xOr = xAligned ^ zAligned;
		boolean yCorrect = highest.m_123342_() == lowest.m_123342_() + 3;

		boolean isPortal = (xCorrect && x2) || (zCorrect && z2);
		isPortal = isPortal && xOr;
		isPortal = isPortal && yCorrect;
		isPortal = isPortal && portalCount == 12 && freeCount == 4;


		System.err.println("isPortal: " + isPortal + " XOr: " + xOr);
		return isPortal;
	}
	/**
	 * Returns FAIL when no stored frame in the entity's level contains blockPos, or when the
	 * entity has no server. SUCCESS only means frames with the same code exist; teleportRandom may
	 * still return without moving the entity.
	 */
	public static InteractionResult teleport(BlockPos blockPos, Entity player) {
		PortalFrame f = PortalFrames_Data.instance().getPortalFrameByPosition(blockPos, player.m_9236_());
		if (f == null) { System.err.println("No frame found"); return InteractionResult.FAIL; }
		System.err.println("Adv Portal used " + f.getCenter());
		if (player.m_20194_() == null) { System.err.println("No server found for entity " + player); return InteractionResult.FAIL; }
		MinecraftServer server = player.m_20194_();

		// The cooldown starts here, before any destination is chosen, so it is set even when no
		// connected frame exists or the move is later refused.
		cooldownStart.put(player.m_20148_(),(long) server.m_129921_());
		refreshCooldowns(server.m_129921_());
		String code = f.CODE;
		// Frames filed under the source frame's code, which may include the source itself;
		// teleportRandom drops it.
		List<PortalFrame> connected_frames = PortalFrames_Data.instance().frameCodes.getFrames(code);
		System.err.println("total size: " + PortalFrames_Data.instance().frameCodes.totalSize());
		for (PortalFrame frame : PortalFrames_Data.instance().getFrames()) {
			System.err.println("Existing frames: " + frame.CODE + " " + frame.getCenter());
		}
		if (connected_frames.isEmpty()) {
			System.err.println("No connected frames");
			return InteractionResult.FAIL;
		}
		else {
			teleportRandom(player, f, connected_frames);
			System.err.println("Connected frames: " + connected_frames.size());
			return InteractionResult.SUCCESS;
		}
	}
	public static void teleportRandom(Entity entity, PortalFrame from, List<PortalFrame> connectedFrames) {
		// Works on a copy so that removing the source leaves the passed-in list unchanged.
		List<PortalFrame> exclusiveList = new ArrayList<>(connectedFrames);
		exclusiveList.remove(from);
		// Only players on the server side are moved; other entities and client-side calls return
		// without effect.
		if ((entity.m_9236_().m_5776_() || !(entity instanceof Player))) { System.err.println("Entity is not a player or is on the client side"); return;}

		if (!exclusiveList.isEmpty()) {
			// Picks a uniform index in 0..size-1: with three candidates, a Math.random() value of
			// 0.7 gives 2.1, which is cast to 2.
			PortalFrame to = exclusiveList.get((int)(Math.random() * exclusiveList.size()));
			Level targetDimension = getDimension(to, entity);
			if (targetDimension == null) { System.err.println("Target Dimension is null"); return;}
			// The destination is rechecked in its own level from its lowest corner, which must
			// itself be a frame block for the flood fill to find anything; a broken destination
			// stops the trip.
			boolean isPortal = checkIsPortal(PortalUtil.getPortalBlocks(to.lowest, targetDimension), to);
			if (!isPortal) {
				System.err.println("Target Portal is not valid");
				return;
			}
			teleportEntity(entity, to);
		}
		else System.err.println("No Portal to teleport to");
	}

	/**
	 * Returns null on the client, or when the server has no level for the frame's dimension
	 * string.
	 */
	private static Level getDimension(PortalFrame frame, Entity entity) {
		Level targetDimension = null;
		String dimension = frame.dimension;
		if (!entity.f_19853_.m_5776_()) {
			MinecraftServer server = entity.m_20194_();
			ResourceKey<Level> dimensionKey = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
			assert server != null;
			targetDimension = server.m_129880_(dimensionKey);
		}
		return targetDimension;
	}
	private static void teleportEntity(Entity entity, PortalFrame to) {
		ResourceKey<Level> dimensionKey = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(to.dimension));

		ServerLevel targetDimension = null;
		MinecraftServer server = null;
		// Short-circuit order matters: the server and level are fetched only on the server side,
		// and each assignment is reused below when it succeeds.
		if ((entity.m_9236_().m_5776_()) || (server = entity.m_20194_()) == null || (targetDimension = server.m_129880_(dimensionKey)) == null) {
			System.err.println("Teleport attempt: " + entity.m_9236_().m_5776_() + " " + server + " " + targetDimension + " " + dimensionKey);
			return;
		}
		// one block below the center of the target frame
		Vec3 targetPos = to.getCenter().m_82520_(0,-1,0);
		// A final copy is needed because targetDimension is reassigned above, and the lambda can
		// only capture effectively final variables.
		ServerLevel finalTargetDimension = targetDimension;
		// The move is handed to the server's task queue rather than done inline.
		server.execute(() -> {
			boolean worked;
			// Within the same level the entity is only repositioned; otherwise it is moved across
			// levels with an empty set of relative coordinates, keeping its current yaw and pitch.
			if (finalTargetDimension.equals(entity.m_9236_())) {
				entity.m_6027_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
				worked = true;
			}
			else
				worked = entity.m_264318_(finalTargetDimension, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, new HashSet<>(), entity.m_146908_(), entity.m_146909_());
			System.err.println("Teleported to: " + targetPos.f_82479_ + " " + targetPos.f_82480_ + " " + targetPos.f_82481_ +" " + worked);
		});


		// The sound plays in the target level, at the entity's position as it stands when this
		// line runs.
		SoundsUtil.playCustomSound(targetDimension,entity.m_20182_(), SoundsUtil.My_Sounds.PORTAL_TRAVEL);

	}

	/**
	 * Removes expired entries only when there are at least two, and only among the first 20 keys
	 * in the map's iteration order, so later entries can stay until a later call.
	 */
	private static void refreshCooldowns(long tickCount) {
		if (cooldownStart.size() > 1 ) {
			Set<UUID> keysToRemove = cooldownStart.keySet().stream()
					.limit(20) // only check a limited number of keys per refresh
					.filter(uuid -> {
						long start = cooldownStart.get(uuid);
						return (tickCount - start > COOLDOWN);
					})
					.collect(Collectors.toSet());

			// Keys are collected first and removed afterwards, because removing while streaming
			// over the key set would throw ConcurrentModificationException.
			keysToRemove.forEach(cooldownStart::remove);
		}
	}
}
