/*
 * Collects the combat effects that the materials of a Mod_Item's parts contribute, and applies
 * them to an entity that is hit or to an arrow. get walks every part slot and each of its num
 * copies, asks getEffects what each material grants, and stores the results. attack_Enemy and
 * iteration then run over that list, while Effect holds what each effect does on a hit, on an
 * arrow, and how it appears as text.
 */
package com.prirarel.blacksmith_forge.advanced;

import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.End_Blaze;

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
	private final List<Effect> effects;

	private Material_Effects(List<Effect> effects) {
		this.effects = effects;
	}

	/**
	 * Duplicates are kept, so a tool with two BLAZEROD parts lists BLAZING twice and applies it
	 * twice on each hit; a stack whose item is not a Mod_Item gets an empty list.
	 */
	public static Material_Effects get(ItemStack item) {
		if (item.m_41720_() instanceof Mod_Item modItem) {
			List<Effect> effects = new ArrayList<>();
			for (var partSlot : modItem.getToolParts()) {
				for (int i = 0; i < partSlot.num; i++) {
					var material = modItem.get_Part_Material(item, partSlot.shape, i);
					effects.addAll(getEffects(material));
				}
			}

			return new Material_Effects(effects);
		} else {
			return new Material_Effects(List.of());
		}
	}
	private static Collection<Effect> getEffects(Example_Materials material) {
		// WARPWOOD grants two effects, and any material not listed grants none.
		return switch (material) {
			case BLAZEROD -> List.of(Effect.BLAZING);
			case WARPWOOD -> List.of(Effect.WARPING,Effect.POISONOUS);
			case PRISMARINE,HYPOTHERMIUM -> List.of(Effect.FREEZING);
			case NIHILUM -> List.of(Effect.TELEPORTING);
			default -> List.of();
		};
	}

	@Override
	@NotNull
	public Iterator<Effect> iterator() {
		return effects.iterator();
	}
	public void attack_Enemy(LivingEntity entity) {
		for (Effect effect : effects) {
			effect.attack_Enemy(entity);
		}
	}

	@Override
	public String toString() {
		// Joins the names with "§f, " so each separator switches back to white after a coloured
		// name; an empty list gives "".
		return effects.stream().map(Effect::toString).
				reduce((a, b) -> a + "§f, " + b).orElse("");
	}

	public enum Effect {
		BLAZING, POISONOUS, FREEZING,WARPING, TELEPORTING;

		/**
		 * The potion-style effects use duration 100 and amplifier 1, while TELEPORTING calls
		 * End_Blaze.teleportEventually instead of adding an effect.
		 */
		void attack_Enemy(LivingEntity entity) {
			switch (this) {
				case BLAZING -> {
					entity.m_20254_(5);
					System.err.println("setSecondsOnFire");
				}
				case POISONOUS -> {
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
					System.err.println("addEffect");
				}
				case FREEZING -> {
					entity.m_7292_(
							new MobEffectInstance(MobEffects.f_19597_, 100, 1));
					System.err.println("addEffect");
				}
				case WARPING -> {
					entity.m_7292_(
							new MobEffectInstance(MobEffects.f_19604_, 100, 1));
					System.err.println("addEffect");
				}
				case TELEPORTING -> {
					End_Blaze.teleportEventually(entity);
				}
			}
		}
		public void break_Block(){
			System.out.println("break_Block");

		}
		@Override
		public String toString() {
			return switch (this) {
				case POISONOUS -> "§aPOISONOUS";
				case FREEZING -> "FREEZING";
				case BLAZING -> "§6BLAZING";
				case TELEPORTING -> "TELEPORTING";
				case WARPING -> "WARPING";
			};
		}
		/**
		 * TELEPORTING has no branch here, so arrows get nothing from it.
		 */
		public void apply_To_Arrow(Arrow arrow) {
			switch (this) {
				case BLAZING -> arrow.m_20254_(5);
				case POISONOUS -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
				case FREEZING -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
				case WARPING -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19604_, 100, 1));
			}
		}
	}

}
