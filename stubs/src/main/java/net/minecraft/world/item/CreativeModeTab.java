// Stand-in for Minecraft 1.19.4 + Forge 45: CreativeModeTab, a titled tab with an icon whose contents come
// from its display-items generator; the builder builds it through its tab factory.
package net.minecraft.world.item;

import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    public CreativeModeTab(CreativeModeTab.Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    /** Forge: a builder without row and column. */
    public static CreativeModeTab.Builder builder() {
        return new CreativeModeTab.Builder();
    }

    /** getDisplayName */
    public Component m_40786_() {
        return displayName;
    }

    /** getIconItem */
    public ItemStack m_40787_() {
        return iconGenerator.get();
    }

    /** Runs the tab's display-items generator into output. */
    public void buildContents(ItemDisplayParameters parameters, Output output) {
        displayItemsGenerator.m_257865_(parameters, output);
    }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };
        private Function<Builder, CreativeModeTab> tabFactory = CreativeModeTab::new;

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** Forge: gives the tab a search bar. */
        public Builder withSearchBar() {
            return this;
        }

        /** Forge: withTabFactory, the constructor that build calls (a CreativeModeTab subclass). */
        public Builder withTabFactory(Function<Builder, CreativeModeTab> tabFactory) {
            this.tabFactory = tabFactory;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return tabFactory.apply(this);
        }
    }

    /** Receives the stacks a tab lists. */
    public interface Output {
        /** accept(ItemStack) */
        void m_246342_(ItemStack stack);

        /** accept(ItemLike) */
        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept: lists the tab's stacks into output. */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    /** What the player's view allows (operator items). */
    public static class ItemDisplayParameters {
        private final boolean hasPermissions;

        public ItemDisplayParameters(boolean hasPermissions) {
            this.hasPermissions = hasPermissions;
        }

    }
}
