// Stand-in for Minecraft 1.19.4: turns a mob's head (and pitch) towards a wanted point, limited per tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt(x, y, z) */
    public void m_24946_(double x, double y, double z) {
        // The yaw speed is a fixed 10 degrees a tick here, where vanilla asks the mob's
        // head-rotation speed, which subclasses can override.
        m_24950_(x, y, z, 10.0F, mob.m_8132_());
    }

    /** setLookAt(entity, yMaxRotSpeed, xMaxRotAngle): at its eyes */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /** setLookAt(x, y, z, yMaxRotSpeed, xMaxRotAngle) */
    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /** tick */
    public void m_8128_() {
        // Once the cooldown runs out the head just stays put here, where vanilla turns it back
        // towards the body 10 degrees a tick.
        if (lookAtCooldown <= 0) {
            return;
        }
        --lookAtCooldown;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dy) > 1.0E-5 || Math.abs(h) > 1.0E-5) {
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            float pitch = (float) (-(Math.atan2(dy, h) * 180.0 / Math.PI));
            mob.m_5616_(rotateTowards(mob.m_6080_(), yaw, yMaxRotSpeed));
            mob.m_146926_(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
        }
    }

    protected static float rotateTowards(float from, float to, float maxDelta) {
        float d = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        d = Math.max(-maxDelta, Math.min(maxDelta, d));
        return from + d;
    }
}
