/*
 * Keeps the server's list of known portal frames and persists it as saved data under the key
 * "frames". The static instance starts as an empty object. onServerStarting replaces it with data
 * loaded from the storage of the level looked up from Level.f_46428_, or with a new instance
 * registered there, so it must run before frames are added or looked up. load and m_7176_ use the
 * same tag layout, and each add or remove updates both the frame list and frameCodes.
 */
package com.prirarel.blacksmith_forge.entities.portal.data;

import com.prirarel.blacksmith_forge.a.BlackSmithForgeMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.event.server.ServerStartingEvent;

import org.jetbrains.annotations.NotNull;

public class PortalFrames_Data extends SavedData{
	/**
	 * Replaced when the server starts, so anything added to this first object before then is lost
	 * when it is swapped out.
	 */
	private static PortalFrames_Data instance = new PortalFrames_Data();
	/**
	 * Index by code, kept in step with frames by load, addFrame and removeFrame; teleport lookups
	 * read it directly.
	 */
	public final FrameCodeList frameCodes = new FrameCodeList();
	private final List<PortalFrame> frames = new ArrayList<>();
	
	private PortalFrames_Data() {
	}
	public static PortalFrames_Data instance() {
		return instance;
	}
	
	public static void onServerStarting(ServerStartingEvent event) {
		BlackSmithForgeMod.LOGGER.info("BlockPositions loading event");
        MinecraftServer server = event.getServer();
        ServerLevel serverLevel = server.m_129880_(Level.f_46428_);

        // Retrieve the saved data for this level
        DimensionDataStorage dimensionDataStorage = serverLevel.m_8895_();
        // Gives null when no "frames" data exists yet, which the branch below handles; otherwise
        // load builds the object.
        instance = dimensionDataStorage.m_164858_(PortalFrames_Data::load, "frames");

        // If there's no saved data, create a new instance
        if (instance == null) {
        	BlackSmithForgeMod.LOGGER.info("No saved frames found, creating new instance.");
        	instance = new PortalFrames_Data();
            // Registers the new empty instance so later changes are stored under the same key that
            // load reads.
            dimensionDataStorage.m_164855_("frames", instance);
        }
	}
	private static PortalFrames_Data load(CompoundTag nbt) {
	    PortalFrames_Data data = new PortalFrames_Data();
	    // 10 is the compound tag type
	    ListTag framelist = nbt.m_128437_("frames", 10);
	    List<PortalFrame> frames = new ArrayList<>();

	    for (Tag tag : framelist) {
	        CompoundTag frame_tag = (CompoundTag) tag;
	        // The six int keys hold the two corners and must match the names m_7176_ writes, or
	        // frames come back with wrong corners.
	        BlockPos lowest = new BlockPos(frame_tag.m_128451_("x"), frame_tag.m_128451_("y"), frame_tag.m_128451_("z"));
	        BlockPos highest = new BlockPos(frame_tag.m_128451_("x2"), frame_tag.m_128451_("y2"), frame_tag.m_128451_("z2"));
	        // The stored "name" becomes the frame's code, since m_7176_ writes it from CODE.
	        String name = frame_tag.m_128461_("name");
	        String dimension = frame_tag.m_128461_("dimension");
	        PortalFrame frame = new PortalFrame(lowest, highest, name);
	        frame.dimension = dimension;
	        frames.add(frame);
	        // Each loaded frame is also indexed by code, so frames sharing a code can be found
	        // right after a restart.
	        data.frameCodes.addFrame(frame);
	    }

	    data.frames.addAll(frames);
	    BlackSmithForgeMod.LOGGER.info("Deserialized {} portal frames.", frames.size());

	    return data;
	}
	
	//hit box in frame based on position
	public PortalFrame getPortalFrameByPosition(BlockPos pos, Level level) {
		// The bounds are inclusive on all three axes and assume lowest is not above highest on any
		// axis. Only frames in level's dimension count. The first matching frame in list order
		// wins, and null means no frame contains pos.
		for (PortalFrame portalFrame : frames) {
			// The frame's dimension string is compared with the level's dimension location in text
			// form, the same string PortalUtil later parses back into a ResourceLocation.
			if (portalFrame.dimension.equals(level.m_46472_().m_135782_().toString()) && pos.m_123341_() >= portalFrame.lowest.m_123341_() && pos.m_123341_() <= portalFrame.highest.m_123341_()) {
				if (pos.m_123342_() >= portalFrame.lowest.m_123342_() && pos.m_123342_() <= portalFrame.highest.m_123342_()) {
					if (pos.m_123343_() >= portalFrame.lowest.m_123343_() && pos.m_123343_() <= portalFrame.highest.m_123343_()) {
						return portalFrame;
					}
				}
			}
		}
		return null;
	}
	
	@NotNull
	public CompoundTag m_7176_(@NotNull CompoundTag nbt) {
	    ListTag tosave = new ListTag();

	    for (PortalFrame frame : frames) {
	        CompoundTag frameTag = new CompoundTag();
	        frameTag.m_128405_("x", frame.lowest.m_123341_());
	        frameTag.m_128405_("y", frame.lowest.m_123342_());
	        frameTag.m_128405_("z", frame.lowest.m_123343_());
	        frameTag.m_128405_("x2", frame.highest.m_123341_());
	        frameTag.m_128405_("y2", frame.highest.m_123342_());
	        frameTag.m_128405_("z2", frame.highest.m_123343_());
	        frameTag.m_128359_("name", frame.CODE);
	        frameTag.m_128359_("dimension", frame.dimension);

	        tosave.add(frameTag);
	    }

	    nbt.m_128365_("frames", tosave);
	    BlackSmithForgeMod.LOGGER.info("Serialized {} portal frames.", frames.size());
	    return nbt;
	}

	/**
	 * Returns the backing list itself, so changes made through it skip frameCodes and the m_77762_
	 * call.
	 */
	public List<PortalFrame> getFrames() {
		return frames;
	}
	public void addFrame(PortalFrame frame) {
		// Removing an equal frame first keeps one copy per frame and moves it to the end, which
		// matters because getPortalFrameByPosition returns the first match.
		if (frames.contains(frame)) {
			frames.remove(frame);
		}
		frames.add(frame);
		frameCodes.addFrame(frame);
		// Marks the saved data as changed so the new list is written on the next save.
		this.m_77762_();
	}
	public void removeFrame(PortalFrame frame) {
		// Removing a frame that is not in the list leaves it unchanged, but frameCodes is still
		// asked to remove it.
		frames.remove(frame);
		frameCodes.removeFrame(frame);
		this.m_77762_();
	}
}
