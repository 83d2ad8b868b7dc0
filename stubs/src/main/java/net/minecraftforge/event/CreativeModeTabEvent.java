// Stand-in for Forge 45: creative tab events on the mod bus. Register builds and records new tabs by id;
// BuildContents is fired once per tab (vanilla and registered) and records the stacks added to it.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public abstract class CreativeModeTabEvent extends Event {
    public static class Register extends CreativeModeTabEvent {
        private final Map<ResourceLocation, CreativeModeTab> tabs = new LinkedHashMap<>();

        /** Makes a builder, lets the configurator set it up, builds the tab and records it under name. */
        public CreativeModeTab registerCreativeModeTab(ResourceLocation name, Consumer<CreativeModeTab.Builder> configurator) {
            if (tabs.containsKey(name)) {
                throw new IllegalStateException("Duplicate creative mode tab with name: " + name);
            }
            CreativeModeTab.Builder builder = CreativeModeTab.builder();
            configurator.accept(builder);
            CreativeModeTab tab = builder.m_257652_();
            tabs.put(name, tab);
            return tab;
        }

        /** The tabs registered so far, by id, in registration order. */
        public Map<ResourceLocation, CreativeModeTab> getTabs() {
            return Collections.unmodifiableMap(tabs);
        }
    }

    public static class BuildContents extends CreativeModeTabEvent implements CreativeModeTab.Output {
        private final CreativeModeTab tab;
        private final List<ItemStack> entries = new ArrayList<>();

        public BuildContents(CreativeModeTab tab) {
            this.tab = tab;
        }

        public CreativeModeTab getTab() {
            return tab;
        }

        /** accept(stack) */
        @Override
        public void m_246342_(ItemStack stack) {
            entries.add(stack);
        }

        /** accept(item) */
        @Override
        public void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }

        /** The stacks added to this tab, in order. */
        public List<ItemStack> getEntries() {
            return Collections.unmodifiableList(entries);
        }
    }
}
