// Stand-in for Minecraft 1.19.4: Clearable, something whose contents can be emptied (containers, block entities).
package net.minecraft.world;

public interface Clearable {
    /** clearContent */
    void m_6211_();

    /** tryClear: empties the object when it is Clearable, else does nothing */
    static void m_18908_(Object object) {
        if (object instanceof Clearable clearable) {
            clearable.m_6211_();
        }
    }
}
