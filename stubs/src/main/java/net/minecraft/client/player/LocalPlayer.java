// Stand-in for Minecraft 1.19.4: LocalPlayer, the client's own player. In the one-process stand-in it is
// the client's view of the server player: same UUID and the same inventory, so there is nothing to sync.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(Player serverPlayer) {
        super(serverPlayer.f_19853_, serverPlayer.m_20183_(), serverPlayer.m_146908_(), serverPlayer.getPlayerName());
        m_20084_(serverPlayer.m_20148_());
        shareInventory(serverPlayer);
    }
}
