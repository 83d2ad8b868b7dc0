// Stand-in for Minecraft 1.19.4: walks a mob straight towards a wanted position: turns it, sets its
// speed (speed modifier x movement speed) and jumps up one-block steps.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected boolean moving;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    /** setWantedPosition(x, y, z, speedModifier) */
    public void m_6849_(double x, double y, double z, double speedModifier) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speedModifier;
        this.moving = true;
    }

    /** tick */
    public void m_8126_() {
        if (!moving) {
            mob.m_21564_(0.0F);
            return;
        }
        moving = false;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20186_();
        double dz = wantedZ - mob.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            mob.m_21564_(0.0F);
            return;
        }
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.m_146922_(LookControl.rotateTowards(mob.m_146908_(), yaw, 90.0F));
        mob.m_7910_((float) (speedModifier * mob.m_21133_(Attributes.f_22279_)));
        if (dy > 0.5 && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_()) && mob.f_19861_) {
            mob.m_6862_(true);
        } else {
            mob.m_6862_(false);
        }
    }
}
