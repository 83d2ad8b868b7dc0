/*
 * Gathers the on-hit effects granted by the materials of a modded tool's parts and applies them to
 * a target. The private constructor means get is the only way to build an instance. get walks each
 * part slot of a Mod_Item, maps each part's Example_Materials value to zero or more Effect
 * constants and keeps them in order. attack_Enemy then runs every collected effect on the entity,
 * and toString joins their labels for display.
 */
package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze;
import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class Material_Effects implements Iterable<Material_Effects.Effect> {

/**
 * Kept in the order get produced it, and duplicates are kept, so one effect can appear several
 * times.
 */
private final List<Effect> effects;

private Material_Effects(List<Effect> effects) {
  this.effects = effects;
}
public enum Effect {
  BLAZING, POISONOUS, FREEZING, WARPING, TELEPORTING;
  
  /**
   * Each status effect lasts 100 ticks (5 seconds at 20 ticks per second) at amplifier 1, which is
   * level II. TELEPORTING hands off to End_Blaze.teleportEventually instead of adding an effect.
   */
  void attack_Enemy(LivingEntity entity) {
    switch(this) {
      case BLAZING: 
        entity.m_20254_(5);

        VersionUtil.err("setSecondsOnFire"); break;
        
      case POISONOUS: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
        VersionUtil.err("addEffect");
        
        break;
        
      case FREEZING: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
        VersionUtil.err("addEffect"); break;
      case WARPING: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1));
        VersionUtil.err("addEffect");
        break;
      case TELEPORTING: 
        End_Blaze.teleportEventually(entity);
        break;
      default: 
    }
  }

  public void break_Block() { System.out.println("break_Block"); }
  public String toString() {
    String s;
    switch(this) {
      case BLAZING: s = "§6BLAZING"; break;
      case POISONOUS: s = "§aPOISONOUS"; break;
      case FREEZING: s = "FREEZING"; break;
      case WARPING: s = "WARPING"; break;
      case TELEPORTING: s = "TELEPORTING"; break;
      // Runs only for a constant missing from the cases above, so it cannot run with the five
      // constants shown.
      default: throw new IncompatibleClassChangeError();
    }
    return s;
  }
  /**
   * TELEPORTING matches no case here, so it leaves the arrow unchanged.
   */
  public void apply_To_Arrow(Arrow arrow) {
    switch(this) {
      case BLAZING: arrow.m_20254_(5); break;
      case POISONOUS: arrow.m_36870_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
      break;
      case FREEZING: arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
      break;
      case WARPING: arrow.m_36870_(new MobEffectInstance(MobEffects.f_19604_, 100, 1));
      default: break;
    }
    
  }
}
  /**
   * A tool with two BLAZEROD parts yields [BLAZING, BLAZING], so attack_Enemy runs BLAZING twice.
   * A stack whose item is not a Mod_Item gets an empty List.of, so iterating and attack_Enemy do
   * nothing and toString returns "".
   */
  public static Material_Effects get(ItemStack item) {
    if (item.m_41720_() instanceof Mod_Item toolItem) {
      List<Effect> effects = new ArrayList<>();
      for (var partSlot : toolItem.getToolParts()) {
        for (int i = 0; i < partSlot.num; i++) {
          var material = toolItem.get_Part_Material(item, partSlot.shape, i);
          effects.addAll(getEffects(material));
        }
      }
      return new Material_Effects(effects);
    }
    return new Material_Effects(List.of());
  }
  private static Collection<Effect> getEffects(Example_Materials material) {
    return switch (material) {
      case BLAZEROD -> List.of(Effect.BLAZING);
      // Both effects are added, WARPING first, and that order carries through to attack_Enemy and
      // toString.
      case WARPWOOD -> List.of(Effect.WARPING, Effect.POISONOUS);
      case HYPOTHERMIUM, PRISMARINE -> List.of(Effect.FREEZING);
      case NIHILUM -> List.of(Effect.TELEPORTING);
      // Any other material contributes no effects.
      default -> List.of();
    };
  }
  @Override @NotNull
  public Iterator<Effect> iterator() { return effects.iterator(); }
  public void attack_Enemy(LivingEntity entity) {
    for (Effect effect : effects) {
      effect.attack_Enemy(entity);
    }
  }
  /**
   * For example, [BLAZING, FREEZING] gives "§6BLAZING§f, FREEZING". reduce on an empty list has no
   * value, so orElse supplies "".
   */
  public String toString() {
    return effects.stream()
      .map(Effect::toString)
      .reduce(((a,b) -> a + "§f, "+b))
      .orElse("");
  }
}
