/*
 * Feeds a Patchouli grid template. setup reads startIndex and title from the template, and then
 * process answers each key. Keys of the form itemN map to entries of the shared material stack
 * list, offset by startIndex.
 */
package com.prirarel.blacksmith_forge.patchculi;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import vazkii.patchouli.api.IComponentProcessor;
import vazkii.patchouli.api.IVariable;
import vazkii.patchouli.api.IVariableProvider;

public class GridDisplayProcessor implements IComponentProcessor {

    // variables from the template
    private int startIndex;
    private String title;

    @Override
    public void setup(Level level, IVariableProvider variables) {
        // get variables in the template
        startIndex = variables.get("startIndex").asNumber().intValue();
        title = variables.get("title").asString();
    }

    @Override
    public IVariable process(Level level, String key) {
        // lookup values as needed
        if(key.startsWith("item")) {
            // Keys are 1-based. With startIndex 10, item1 gives idx 10 and item3 gives idx 12. A
            // suffix that is not an integer makes parseInt throw.
            int index = Integer.parseInt(key.substring(4)) - 1;
            List<ItemStack> materials = MaterialItemListGenerator.get();
            int idx = this.startIndex + index;
            if (idx >= materials.size() || idx < 0) {

                return IVariable.empty();
            }
            return IVariable.from(materials.get(idx));
        }

        if(key.equals("title"))
            return IVariable.wrap(title);

        // value not found
        return null;
    }
}
