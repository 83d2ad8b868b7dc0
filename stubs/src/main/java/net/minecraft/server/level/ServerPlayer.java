// Stand-in for Minecraft 1.19.4: the server's player; joins its level and the server's player list
// with join(); its gameMode runs item use and block breaking; everything else comes from Player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** gameMode: the server side of the player's item use and block breaking */
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    /** A player named name standing at pos in level (not yet added anywhere). */
    public ServerPlayer(MinecraftServer server, ServerLevel level, BlockPos pos, String name) {
        super(level, pos, 0.0F, name);
        this.server = server;
    }

    /** A player at the level's spawn point. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, new BlockPos(level.getLevelData().m_6789_(), level.getLevelData().m_6527_(), level.getLevelData().m_6526_()), name);
    }

    /** Adds the player to its level and to the server's player list. */
    public ServerPlayer join() {
        f_19853_.m_7967_(this);
        server.getPlayerList().addPlayer(this);
        return this;
    }
}
