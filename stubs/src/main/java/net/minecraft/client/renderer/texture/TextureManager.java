// Stand-in for Minecraft 1.19.4: TextureManager; no textures are loaded (there is no GPU).
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
