// Stand-in for Minecraft 1.19.4: the server's player; joins its level with join(); its gameMode runs
// item use and block breaking; everything else comes from Player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** gameMode: the server side of the player's item use and block breaking */
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    /** A player named name at the level's spawn point (not yet added anywhere). */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, new BlockPos(level.getLevelData().m_6789_(), level.getLevelData().m_6527_(), level.getLevelData().m_6526_()), 0.0F, name);
    }

    /** Adds the player to its level. */
    public ServerPlayer join() {
        f_19853_.m_7967_(this);
        return this;
    }
}
