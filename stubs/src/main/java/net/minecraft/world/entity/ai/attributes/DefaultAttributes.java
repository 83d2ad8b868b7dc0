// Stand-in for Minecraft 1.19.4: default attribute suppliers by entity type (the player's here, the mod's
// from Forge's attribute-creation event via ModLoader.entityAttributes()); living entities read them when made.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.f_20532_, Player.m_36340_().m_22265_());
    }

    /** getSupplier: the vanilla defaults, else what Forge's attribute-creation event registered; null if none */
    @Nullable
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        return s != null ? s : ModLoader.entityAttributes().get(type);
    }

    /** stand-in: register the defaults for a type (Forge's attribute-creation event ends here) */
    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
