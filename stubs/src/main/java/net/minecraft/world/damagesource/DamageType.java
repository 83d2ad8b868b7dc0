// Stand-in for Minecraft 1.19.4: a kind of damage (message id and hunger cost); kept in DamageSources.REGISTRY.
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;
    private final float exhaustion;

    public DamageType(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    public String msgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return "DamageType[" + msgId + "]";
    }
}
