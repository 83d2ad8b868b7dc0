// Stand-in for Minecraft 1.19.4: who runs a command: level, position, entity (a player or none) and
// permission level; success/failure messages go to the player's chat, or to standard output.
package net.minecraft.commands;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permissionLevel) {
        this.entity = entity;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    /** getLevel */
    public ServerLevel m_81372_() {
        return level;
    }

    /** getPosition */
    public Vec3 m_81371_() {
        return position;
    }

    /** getPlayer: null when the source is not a player */
    public ServerPlayer m_230896_() {
        return entity instanceof ServerPlayer p ? p : null;
    }

    /** hasPermission(level) */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** sendSuccess(message, broadcastToAdmins) */
    public void m_81354_(Component message, boolean broadcastToAdmins) {
        tell(message);
    }

    /** sendFailure: the message in red */
    public void m_81352_(Component message) {
        tell(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void tell(Component message) {
        ServerPlayer player = m_230896_();
        if (player != null) {
            player.m_213846_(message);
        } else {
            System.out.println(message.getString());
        }
    }
}
