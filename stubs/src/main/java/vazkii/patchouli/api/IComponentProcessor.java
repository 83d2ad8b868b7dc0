// Stand-in for the Patchouli API: fills a book template's variables (setup once, then process per key).
package vazkii.patchouli.api;

import net.minecraft.world.level.Level;

public interface IComponentProcessor {
    void setup(Level level, IVariableProvider variables);

    IVariable process(Level level, String key);
}
