/*
 * Abstract hand-held item built from tool parts, whose stats and wear are read per stack through
 * get_Tool_Stat, get_Durability, get_Max_Durability and damage_Mod_Item. Mining level, mining
 * speed, attack damage and attack speed read as 0 while isBroken(stack) holds, and these values
 * feed the main-hand attribute modifiers, the block speed override and the tooltip. Wear does not
 * go through the stored damage value: setDamage ignores its input, and both damageItem and block
 * mining pass wear to damage_Mod_Item. The part list given to the constructor is returned by
 * getToolParts and used to build the default stack.
 */
package com.prirarel.blacksmith_forge.base;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.prirarel.blacksmith_forge.a_tools.Sword_Mod;
import com.prirarel.blacksmith_forge.advanced.MassMiningEffect;
import com.prirarel.blacksmith_forge.advanced.Material_Effects;
import com.prirarel.blacksmith_forge.items.tool_parts.Quintuple;
import com.prirarel.blacksmith_forge.visual.text.Helper;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;

public abstract class Mod_Tool extends SwordItem implements Equipment{
	/**
	 * Supplies the ids a, b and c for the three main-hand modifiers; one instance per item, so
	 * every call reuses the same three ids.
	 */
	private final Quintuple uuids = new Quintuple();
    /**
     * Left null until getPrettyName first runs, then kept for the life of the item.
     */
    private String prettyName = null; 
    private final List<Mod_Item.ToolPart_Slot> toolParts;
    
    protected Mod_Tool(Item.Properties builder, List<Mod_Item.ToolPart_Slot> toolParts) { 
    	// The tier and the numbers handed to SwordItem do not feed the main-hand modifiers, which
    	// getAttributeModifiers rebuilds from per-stack stats.
    	super(Tiers.IRON, 1, -2.4F, builder);
    	this.toolParts = toolParts;
    }
    
    @Override
    @NotNull
	public Component m_7626_(@NotNull ItemStack stack) {
		// The component comes from mod_Item_Tag for this stack, so it can differ between stacks of
		// the same item.
		return mod_Item_Tag(stack);
	}
	
	@Override
    public String getPrettyName() {
       if (this.prettyName == null)
          this.prettyName = Helper.formatItemName(this); 
       return this.prettyName;
    }
	
     public int getDamage(ItemStack stack) { 
    	 // Damage is derived from the stack's durability, then capped at max - 1 so it stays below
    	 // the maximum. Example: max 250 and durability 40 give 210; durability 0 gives 250,
    	 // capped to 249.
    	 int dmg = this.get_Max_Durability(stack) - this.get_Durability(stack);
         dmg = Math.min(dmg, (this.get_Max_Durability(stack) - 1));
        return dmg;
    }

    /**
     * The value is ignored, so damage written through this path has no effect; durability changes
     * only through damage_Mod_Item.
     */
    public void setDamage(ItemStack stack, int damage) {
    }
    
    @Override
	public final int getMaxDamage(ItemStack stack) {
		return this.get_Max_Durability(stack);
	}
    
    @Override
    public boolean isRepairable(@NotNull ItemStack stack) {
    	return false; 
    }
    
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
    	// The requested amount goes to damage_Mod_Item and 0 is returned in its place; the entity
    	// and onBroken arguments are not used here.
    	damage_Mod_Item(stack, amount); 
        return 0;
    }
    
    @Override
    public final List<Mod_Item.ToolPart_Slot> getToolParts() {
    	return this.toolParts;
    }
    
	 public final boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
		// Only the two hand slots accept this item; every armor slot is refused.
		return armorType == EquipmentSlot.MAINHAND || armorType == EquipmentSlot.OFFHAND;
	}
	 
	  @Override
	    @NotNull
	    public Rarity m_41460_(@NotNull ItemStack stack) { 
	    	return Rarity.RARE; 
	    }
	  @Override
	  public int getEnchantmentValue(ItemStack stack) {
		  // The mean, truncated, so the enchanting table reads the same value for its costs and for
		  // the enchantments it applies. Example: mean 15 gives 15.
		  return (int)(getMeanEnchantmentValue(stack));
	  } 
	 
	 @Override
	 public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
	     return this.is_Valid_Enchantment(stack, enchantment);
	   }
	 
	 /**
	  * Scales the enchantability stat by 7.5. Example: a stat of 1.1 gives 8.25, which
	  * getEnchantmentValue truncates to 8.
	  */
	 public double getMeanEnchantmentValue(ItemStack stack) {
	     return 7.5 * this.get_Tool_Stat(stack, Tool_Stat.ENCHANTABILITY);
	 }

	private double getMiningLevel(ItemStack stack) {
		// A broken tool reports mining level 0, and the tooltip shows that 0.
		if(isBroken(stack)) 
    		return 0;
		return this.get_Tool_Stat(stack, Tool_Stat.MINING_LEVEL);
	}

	@Override
	@NotNull
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(@NotNull EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			// Each modifier is the stat minus a fixed offset, added to the attribute. Example:
			// attack damage 6 gives +5, attack speed 1.6 gives -1.6, knockback 1 gives 0. A broken
			// stack has damage and speed 0, so the modifiers become -1 and -3.2.
			builder.put(Attributes.f_22281_, new AttributeModifier(uuids.a, "Weapon modifier",
					this.getAttackDamage(stack) - 1, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(uuids.b, "Weapon modifier",
					this.getAttackSpeed(stack) - 3.2D, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22282_, new AttributeModifier(this.uuids.c, "Weapon modifier",
					this.getKnockback(stack) - 1, AttributeModifier.Operation.ADDITION));
			return builder.build(); 
		} else {
			// Slots other than the main hand fall back to SwordItem.
			return super.getAttributeModifiers(slot, stack); 
		}
	}

	@Override 
	public final float m_8102_(@NotNull ItemStack stack, @NotNull BlockState p_41425_) { 
		// The block state is never read, which is why the tooltip can pass null; a broken stack
		// mines at speed 0.
		if(isBroken(stack)) 
    		return 0;
		return (float) this.get_Tool_Stat(stack, Tool_Stat.MINING_SPEED);
	}
	
	 @Override
	 @NotNull
	 public ItemStack m_7968_() {
		 ItemStack stack = new ItemStack(this);
		 // Adds slot.num parts of each shape, all in that shape's default material and numbered
		 // from 0. Example: a slot (BLADE, 2) adds blade parts at indices 0 and 1.
		 for(Mod_Item.ToolPart_Slot slot: this.getToolParts()) {
			 int num = 0;
			 for(num = 0; num < slot.num; num++) {
				 addToolPart(stack, slot.shape, slot.shape.getDefaultMaterial(), num);
			 }
		 }
		 return stack;
	 }
	
	protected double getAttackSpeed(ItemStack stack) {
		if(isBroken(stack)) 
    		return 0;
		return this.get_Tool_Stat(stack, Tool_Stat.ATTACK_SPEED);
	}
	
	protected double getKnockback(ItemStack stack) {
		// Unlike the other stat getters, knockback is not zeroed for a broken stack.
		return this.get_Tool_Stat(stack, Tool_Stat.KNOCKBACK);
	}
	
	protected double getAttackDamage(ItemStack stack) {
		if(isBroken(stack)) 
    		return 0;
		return this.get_Tool_Stat(stack, Tool_Stat.ATTACK_DAMAGE);
	}

	@Override
	public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltip,
	          @NotNull TooltipFlag flag) {
		// After the lines from super, lines follow in a fixed order: broken marker, durability,
		// mining stats, combat stats, enchantability, NBT data and finally material effects.
		super.m_7373_(stack, level, tooltip, flag); 
		
		if(isBroken(stack))
			tooltip.add(Component.m_130674_("§4Broken"));
		 
		tooltip.add(Component.m_130674_("  §fdurability: §2" + this.get_Durability(stack) + "§f/§2" + this.get_Max_Durability(stack)));
		// Mining speed and mining level are left out for Sword_Mod items.
		if(!(this instanceof Sword_Mod)) {
			Helper.add(tooltip, "  §fmining speed: §2", m_8102_(stack, null));
			Helper.add(tooltip, "  §fmining level: §2", this.getMiningLevel(stack));
		}
		Helper.add(tooltip, "  §fattack damage: §2", this.getAttackDamage(stack));
		Helper.add(tooltip, "  §fattack speed: §2", this.getAttackSpeed(stack));
		Helper.add(tooltip, "  §fknockback: §2", this.getKnockback(stack)); 
		// Shows the untruncated mean, so it can differ from the integer the enchanting table uses.
		Helper.add(tooltip, "  §fenchantability: §2", this.getMeanEnchantmentValue(stack)); 

        Helper.append_NBT_Data_With_Tooltip(stack, level, tooltip, flag);
		tooltip.add(Component.m_130674_(get_Material_Effects(stack).toString()));
    }

	 @Override
	 public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		 // Material effects apply only when the stack is not broken and the entity passes m_6084_;
		 // super is called in every case and its result is returned.
		 if(!isBroken(stack)) {
			 if(entity.m_6084_())
				 applySpecialMaterialEffects(stack, player, entity);
		 } 
		 return super.onLeftClickEntity(stack, player, entity);
	}
	    
	 private void applySpecialMaterialEffects(final ItemStack stack, final Player player, final Entity entity) {
		 // Targets that are not LivingEntity get no material effect.
		 if(entity instanceof LivingEntity) {
			 Material_Effects.get(stack).attack_Enemy((LivingEntity)entity);
		 }
	 } 
	
	 @Override
	 public boolean m_6777_(@NotNull BlockState p_41389_, @NotNull Level p_41390_, @NotNull BlockPos p_41391_, @NotNull Player p_41392_) {
		 // Prints the block's class and returns true for every block state, level, position and
		 // player.
		 System.out.println("can tool attakc " + getClass() + " ?? " + p_41389_.m_60734_().m_7705_());
		 return true;
	 } 

	 @Override
  	public boolean m_6813_(@NotNull ItemStack itemstack, @NotNull Level
  	 level, @NotNull BlockState blockState, @NotNull BlockPos blockPos, @NotNull LivingEntity entityLiving) {
		// Both fellTree passes run before this block's wear is charged, first with
		// BlockTags.f_13106_ and then with the ores tag.
		MassMiningEffect.fellTree(itemstack, blockPos, entityLiving, BlockTags.f_13106_);
		MassMiningEffect.fellTree(itemstack, blockPos, entityLiving, Tags.Blocks.ORES); 
    	 
		// Each mined block costs 2.0 through damage_Mod_Item, whatever the block.
		damage_Mod_Item(itemstack, 2.0); 
     	
		System.err.println("onBlockStartBreak " + itemstack + " " + itemstack.m_41773_() + " " + itemstack.m_41776_());
 		return false;
   	}
}
