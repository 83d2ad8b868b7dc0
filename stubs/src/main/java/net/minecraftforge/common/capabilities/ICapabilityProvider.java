// Stand-in for Forge 45: an object that can carry capabilities (none are modelled; items may return null).
package net.minecraftforge.common.capabilities;

public interface ICapabilityProvider {
}
