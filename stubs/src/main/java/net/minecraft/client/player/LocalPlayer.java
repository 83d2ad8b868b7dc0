// Stand-in for Minecraft 1.19.4: LocalPlayer, the client's own player (a plain Player; the launcher puts it in Minecraft.f_91074_).
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, BlockPos pos, float yRot, String name) {
        super(level, pos, yRot, name);
    }
}
