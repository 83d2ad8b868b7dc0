/*
 * Abstract Blazoid_Common subtype with a per-subclass item drop. The constructor stores a registry
 * key. The override that takes a looting level runs the parent's drops, then rolls up to three
 * copies of that item, with chances set by looting. The spawn-rule override prints its class and
 * spawn type to standard error and returns the parent's answer.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.jetbrains.annotations.NotNull;

abstract class Blazoid extends Blazoid_Common{

    /**
     * Key into Item_Auto_Register.REGISTRY_OBJECT_MAP, looked up again on every successful roll.
     */
    private final String loot;



    protected Blazoid(EntityType<? extends Blazoid_Common> entityType, Level level, ParticleOptions ps, String loot, Projectile_Factory projectileFactory) {
        super(entityType,level,ps, projectileFactory);
        this.loot = loot;
    }

    @Override
    protected void m_7472_(@NotNull DamageSource p_21385_, int looting, boolean p_21387_) {
        super.m_7472_(p_21385_, looting, p_21387_);
        List<Double> lootingRate;
        // Looting above 3 or below 0 falls to the default row. At looting 0 the chances chain: at
        // least one item 0.5, at least two 0.5×0.8=0.4, all three 0.4×0.3=0.12.
        switch (looting){
            case 0 -> lootingRate=List.of(0.5,0.8,0.3);
            case 1 -> lootingRate=List.of(0.7,0.8,0.3);
            case 2 -> lootingRate=List.of(0.8,0.8,0.5);
            case 3 -> lootingRate=List.of(1.0,0.7,0.5);
           default -> lootingRate=List.of(1.0,1.0,0.5);
        }

        // each further drop is only rolled while the previous roll succeeded
        for (double loot_Rate:lootingRate){
            if(Math.random()<loot_Rate){
                this.m_19998_(Item_Auto_Register.REGISTRY_OBJECT_MAP.get(loot).get());
            }else  break;
        }

    }

    @Override
    public boolean m_5545_(LevelAccessor p_30189_, MobSpawnType p_30190_) {

        System.err.println("Blazoid checkSpawnRules"+this.getClass().getName()+" "+p_30190_);
        return super.m_5545_(p_30189_, p_30190_);
    }
}
