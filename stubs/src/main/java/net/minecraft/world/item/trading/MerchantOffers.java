// Stand-in for Minecraft 1.19.4: MerchantOffers, the list of a merchant's trade offers (the mod only passes
// empty ones).
package net.minecraft.world.item.trading;

public class MerchantOffers extends java.util.ArrayList<Object> {
}
