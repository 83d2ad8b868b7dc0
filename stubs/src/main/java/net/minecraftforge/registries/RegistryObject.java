// Stand-in for Forge 45: a handle on a registry entry that a DeferredRegister fills when its registry's
// RegisterEvent fires; get() throws until then.
package net.minecraftforge.registries;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements java.util.function.Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** An already filled handle (for entries that exist from the start). */
    public static <T> RegistryObject<T> of(ResourceLocation id, T value) {
        RegistryObject<T> ro = new RegistryObject<>(id);
        ro.value = Objects.requireNonNull(value);
        return ro;
    }

    void fill(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + (value == null ? ", empty]" : "]");
    }
}
