/*
 * Gathers the passive effects that the materials of a modded item's parts grant to whoever wears
 * it, and reapplies them on request. get walks each part slot of a Mod_Item, maps each part's
 * material to zero or more Passive_Armor_Effects and keeps them in order. applyToPlayer adds every
 * collected effect to the entity, and toString joins their labels. The private constructor makes
 * get the only builder.
 */
package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class Material_Passive_Armor_Effects implements Iterable<Material_Passive_Armor_Effects.Passive_Armor_Effects> {

private final List<Passive_Armor_Effects> passiveArmorEffects;

private Material_Passive_Armor_Effects(List<Passive_Armor_Effects> passiveArmorEffects) {
  this.passiveArmorEffects = passiveArmorEffects;
}
public enum Passive_Armor_Effects {
  AQUA, ABSORB, REGEN, GLOW, ANTIFIRE;
  
  /**
   * Each effect lasts only 35 ticks (under two seconds) at amplifier 1, so it lapses soon after
   * the last call unless this method runs again.
   */
  void apply_To_Wearer(LivingEntity entity) {
    switch(this) {
      case AQUA: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 35, 1));
        VersionUtil.err("WATER_BREATHING"); break;
        
      case ABSORB: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 35, 1));
        VersionUtil.err("regen"); break;
      case REGEN: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 35, 1));
        VersionUtil.err("regen"); break;
      case GLOW: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 35, 1));
        VersionUtil.err("regen"); break;
      case ANTIFIRE: 
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 35, 1));
        VersionUtil.err("regen"); break;
      default: 
    }
  }

  public void break_Block() { System.out.println("break_Block"); }
  public String toString() {
    String s;
    switch(this) {
      case AQUA: s = "WATER BREATHING"; break;
      case GLOW: s = "GLOWING"; break;
      case ABSORB: s = "ABSORBTION"; break;
      case REGEN: s = "REGEN"; break;
      case ANTIFIRE: s = "ANTI FIRE"; break;
      // Runs only for a constant missing from the cases above, so it cannot run with the five
      // constants shown.
      default: throw new IncompatibleClassChangeError();
    }
    return s;
  }
  
}
  /**
   * This is the same walk as Material_Effects.get. Each of partSlot.num slots per part contributes
   * its material's effects, and a stack that is not a Mod_Item yields an empty list.
   */
  public static Material_Passive_Armor_Effects get(ItemStack item) {
    if (item.m_41720_() instanceof Mod_Item toolItem) {
      List<Passive_Armor_Effects> passive_armor_effects = new ArrayList<>();
      for (var partSlot : toolItem.getToolParts()) {
        for (int i = 0; i < partSlot.num; i++) {
          var material = toolItem.get_Part_Material(item, partSlot.shape, i);
          passive_armor_effects.addAll(getEffects(material));
        }
      }
      return new Material_Passive_Armor_Effects(passive_armor_effects);
    }
    return new Material_Passive_Armor_Effects(List.of());
  }
  /**
   * Only PRISMARINE and OBSIDIAN map to anything. Because get is the only builder, instances hold
   * only AQUA and ANTIFIRE entries.
   */
  private static Collection<Passive_Armor_Effects> getEffects(Example_Materials material) {
    return switch (material) {
      
      case PRISMARINE -> List.of(Passive_Armor_Effects.AQUA);
      case OBSIDIAN -> List.of(Passive_Armor_Effects.ANTIFIRE);
      default -> List.of();
    };
  }
  @Override @NotNull
  public Iterator<Passive_Armor_Effects> iterator() { return passiveArmorEffects.iterator(); }
  /**
   * Duplicates are applied again, so two PRISMARINE parts add AQUA twice on one call.
   */
  public void applyToPlayer(LivingEntity entity) {
    for (Passive_Armor_Effects effect : passiveArmorEffects) {
      effect.apply_To_Wearer(entity);
    }
  }
  /**
   * For example, [AQUA, ANTIFIRE] gives "WATER BREATHING§f, ANTI FIRE", and an empty list gives
   * "".
   */
  public String toString() {
    return passiveArmorEffects.stream()
      .map(Passive_Armor_Effects::toString)
      .reduce(((a,b) -> a + "§f, "+b))
      .orElse("");
  }
}
