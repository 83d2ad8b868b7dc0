// Stand-in for Minecraft 1.19.4: BlockColors; the mod only fetches it, no block tints are registered.
package net.minecraft.client.color.block;

public class BlockColors {
}
