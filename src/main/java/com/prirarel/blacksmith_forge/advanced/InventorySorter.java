/*
 * Sorts a player's items on the server when the client presses Ctrl+S. onKeyPress sends a
 * SortInventoryPacket over INSTANCE. The handler set up in register then runs sortInventory on the
 * sender's Inventory and, when a further check passes, on the first Container of the sender's
 * f_36096_ menu. Each sortInventory copies the stacks that fail m_41619_, orders them with
 * compareItems and merges equal ones in restackItems. It then writes them back from slot 0 and
 * clears the slots after them. register must run before any key event or packet, because it both
 * registers the message and attaches the input listeners.
 */
package com.prirarel.blacksmith_forge.advanced;

import com.prirarel.blacksmith_forge.base.Mod_Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public final class InventorySorter {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptance predicates compare against the same "1" that is sent, so both sides must
	 * report exactly that version to accept each other.
	 */
	private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("blacksmith_forge", "sort_inv_packet"),
			() -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals
	);

	public static void register() {
		// Only one message type uses this channel, so id 0 is its only discriminator; a second
		// message would need a different id.
		int packetId = 0;
		System.err.println("XX--- Registering packet");
		INSTANCE.registerMessage(packetId,
				SortInventoryPacket.class,
				SortInventoryPacket::m_5779_,
				buf -> new SortInventoryPacket(buf.m_130259_()),
				(message, contextSupplier) -> {
					// enqueueWork moves the sorting off the network thread onto the main server
					// thread. The sender from the context, not the UUID inside the packet, decides
					// whose items are sorted.
					contextSupplier.get().enqueueWork(() -> {
						ServerPlayer sender = contextSupplier.get().getSender();
						assert sender != null;
						var inventory = sender.m_150109_();
						sortInventory(inventory, inventory.f_35974_);
						// The menu container is sorted only when m_242612_ holds, f_36096_ is set
						// and the menu has at least one f_38839_ entry; only the Container behind
						// entry 0 is touched.
						if (sender.m_242612_()) {
							if (sender.f_36096_ != null) {
								AbstractContainerMenu cont = sender.f_36096_;
								if (cont.f_38839_.size() > 0) {
									Container inv = cont.f_38839_.get(0).f_40218_;
									sortInventory(inv);
								}
							}

						}

					});
					// Marking the packet handled here, outside the queued task, reports it as
					// consumed even though the sort itself runs later.
					contextSupplier.get().setPacketHandled(true);
				}, Optional.of(NetworkDirection.PLAY_TO_SERVER));
		MinecraftForge.EVENT_BUS.addListener(InventorySorter::onMouseInput);
		MinecraftForge.EVENT_BUS.addListener(InventorySorter::onKeyPress);
	}
	/**
	 * Works on inv's f_35974_ list and writes the result straight back into inv.
	 */
	private static void sortInventory(Inventory inv, List<ItemStack> unsorted) {
		List<ItemStack> sorted = new ArrayList<>(inv.f_35974_);
		sorted.removeIf(ItemStack::m_41619_);
		sorted.sort(InventorySorter::compareItems);
		// Restacking runs after sorting, so merges only happen between stacks already in their
		// final order, and merged-away stacks are gone before writing starts.
		restackItems(sorted);
		for (int i = 0; i < sorted.size(); ++i) {
			ItemStack item = sorted.get(i);
			inv.m_6836_(i, item);
			System.out.println(item.m_41786_().getString());
		}
		//Delete all other items in main inventory
		for (int i = sorted.size(); i < inv.f_35974_.size(); ++i) {
			inv.f_35974_.set(i, ItemStack.f_41583_);
		}
	}
	/**
	 * Same steps as the Inventory version but for any Container: it reads each of its m_6643_
	 * slots through m_8020_ and writes them back through m_6836_.
	 */
	private static void sortInventory(Container inv) {
		List<ItemStack> sorted = new ArrayList<>();
		for (int i = 0; i < inv.m_6643_(); ++i) {
			sorted.add(inv.m_8020_(i));
		}
		sorted.removeIf(ItemStack::m_41619_);
		sorted.sort(InventorySorter::compareItems);
		restackItems(sorted);
		for (int i = 0; i < sorted.size(); ++i) {
			ItemStack item = sorted.get(i);
			System.out.println(item.m_41786_().getString());
			inv.m_6836_(i, item);
		}
		//Delete all other items in inventory
		for (int i = sorted.size(); i < inv.m_6643_(); ++i) {
			// Slots past the merged list get f_41583_. For example, three stacks of 20 of one item
			// with a limit of 64 end as one stack of 60 in slot 0, and the other two slots are
			// cleared.
			inv.m_6836_(i, ItemStack.f_41583_);
		}
	}
	/**
	 * Two stacks match when both have m_41782_ and equal m_41783_ values, or when neither has
	 * m_41782_; one with and one without never match.
	 */
	private static boolean haveSameNBT(ItemStack stack1, ItemStack stack2) {
		if (stack1.m_41782_() && stack2.m_41782_()) {
			assert stack1.m_41783_() != null;
			return stack1.m_41783_().equals(stack2.m_41783_());
		}
		return !stack1.m_41782_() && !stack2.m_41782_();
	}
	/**
	 * Merges stacks in place. The map keeps, per Item, the stacks that may still absorb more, and
	 * each new stack joins the first kept stack with equal share tags. Example with a limit of 64:
	 * kept 40 plus new 30 gives 70, so the kept stack becomes 64 and the new one 6, and the new
	 * one replaces the full stack as a merge target. Kept 20 plus new 30 makes the kept stack 50
	 * and the new one 0.
	 */
	private static void restackItems(List<ItemStack> sorted) {
		Map<Item, List<ItemStack>> map = new HashMap<>();
		for (ItemStack stack : sorted) {
			Item item = stack.m_41720_();
			if (map.containsKey(item) && !map.get(item).isEmpty()) {
				boolean merged = false;
				for (ItemStack old : map.get(item)) {
					if (!stack.areShareTagsEqual(old)) {
						continue;
					}
					merged = true;
					int count = old.m_41613_() + stack.m_41613_();
					if (count > stack.m_41741_()) {
						int rest = count - stack.m_41741_();
						old.m_41764_(stack.m_41741_());
						stack.m_41764_(rest);
						List<ItemStack> list = map.get(item);
						list.remove(old);
						list.add(stack);
					}
					else {
						old.m_41764_(count);
						stack.m_41764_(0);
					}
					// The list may have just changed, so iterating it must stop here.
					break;
				}
				// A stack whose tags differ from every kept one is kept for later matches too.
				if (!merged) {
					map.get(item).add(stack);
				}
			}
			else {
				map.put(stack.m_41720_(), new ArrayList<>(List.of(stack)));
			}
		}
		// Runs the m_41619_ filter again, because the merges above have set some counts to 0.
		sorted.removeIf(ItemStack::m_41619_);
	}
	/**
	 * Carries only the sending player's UUID; m_5779_ writes it and the registered decoder reads
	 * it back.
	 */
	static class SortInventoryPacket implements Packet<SortInventoryPacketListener> {

		private final UUID playerID;

		SortInventoryPacket(UUID playerID) {
			this.playerID = playerID;
		}

		public void m_5779_(FriendlyByteBuf buf) {
			buf.m_130077_(playerID);
		}
		@Override
		public void m_5797_(SortInventoryPacketListener listener) {
			listener.onSortInventory(playerID);
		}
		/**
		 * True when the client level's m_46003_ lookup of playerID gives null.
		 */
		public boolean m_6588_() {
			return Minecraft.m_91087_().f_91073_.m_46003_(playerID) == null;
		}
	}
	static class SortInventoryPacketListener implements PacketListener {

		public void m_7026_(@NotNull Component disconnectReason) {
			// no-op
		}
		public boolean m_6198_() {
			return true;
		}
		void onSortInventory(UUID playerID) {
		}
	}
	private static void onMouseInput(InputEvent.MouseButton event) {
	}
	/**
	 * Fires on the initial press only, not on release or repeat. The modifier test is a bitmask
	 * check, so Ctrl+Shift+S also sorts.
	 */
	private static void onKeyPress(InputEvent.Key event) {
		// Ctrl+S sorts the inventory
		if (event.getKey() == GLFW.GLFW_KEY_S && event.getAction() == GLFW.GLFW_PRESS && (event.getModifiers() & GLFW.GLFW_MOD_CONTROL) != 0) {
			Player player = Minecraft.m_91087_().f_91074_;
			// Nothing is sent when there is no local player.
			if (player != null) {
				INSTANCE.sendToServer(new SortInventoryPacket(player.m_20148_()));
			}
		}
	}
	/**
	 * Orders stacks by the first tag in sortingTags that exactly one of them has, with the tagged
	 * stack first. Just before the COBBLESTONE test, a stack where m_41614_ holds goes ahead of
	 * one where it does not. Ties then fall to creator mod id, then to getPrettyName when both
	 * items are Mod_Item, then to the lower-cased display name. Example: a TOOLS item against an
	 * INGOTS item gives -1, so the tool comes first.
	 */
	private static int compareItems(ItemStack stack1, ItemStack stack2) {
		List<TagKey<Item>> sortingTags = List.of(
				Tags.Items.TOOLS,
				Tags.Items.COBBLESTONE,
				Tags.Items.ARMORS,
				Tags.Items.CROPS,
				Tags.Items.GEMS,
				Tags.Items.GEMS_PRISMARINE,
				Tags.Items.ORES,
				Tags.Items.INGOTS);
		for (TagKey<Item> tag : sortingTags) {
			if (tag == Tags.Items.COBBLESTONE) {
				boolean edible1 = stack1.m_41614_();
				boolean edible2 = stack2.m_41614_();
				if (edible1 != edible2) {
					return edible1 ? -1 : 1;
				}
			}
			int tagCompare = compareTag(stack1, stack2, tag);
			if (tagCompare != 0) {
				return tagCompare;
			}
		}
		String modId1 = stack1.m_41720_().getCreatorModId(stack1);
		String modId2 = stack2.m_41720_().getCreatorModId(stack2);
		// A null mod id on either side skips this step instead of ordering the nulls.
		if (modId1 != null && modId2 != null && !modId1.equals(modId2)) {
			return modId1.compareTo(modId2);
		}
		if (stack1.m_41720_() instanceof Mod_Item modItem1 && stack2.m_41720_() instanceof Mod_Item modItem2) {
			return modItem1.getPrettyName().compareTo(modItem2.getPrettyName());
		}
		// Locale.ENGLISH makes the case mapping independent of the default system locale.
		String name1 = stack1.m_41786_().getString().toLowerCase(Locale.ENGLISH);
		String name2 = stack2.m_41786_().getString().toLowerCase(Locale.ENGLISH);
		return name1.compareTo(name2);
	}
	/**
	 * Returns -1 when only stack1 has the tag, 1 when only stack2 has it, and 0 when both or
	 * neither do.
	 */
	private static int compareTag(ItemStack stack1, ItemStack stack2, TagKey<Item> tag) {
		if (stack1.m_204117_(tag) && !stack2.m_204117_(tag)) {
			return -1;
		}
		if (!stack1.m_204117_(tag) && stack2.m_204117_(tag)) {
			return 1;
		}
		return 0;
	}
}
