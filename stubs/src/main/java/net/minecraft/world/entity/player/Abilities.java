// Stand-in for Minecraft 1.19.4: what a player may do (creative building, invulnerable, flying).
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** flying */
    public boolean f_35935_;
    /** instabuild: creative mode */
    public boolean f_35937_;
}
