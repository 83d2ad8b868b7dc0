// Stand-in for Forge 45: the base of all bus events; none of the stand-in's events can be canceled.
package net.minecraftforge.eventbus.api;

public class Event {
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return false;
    }
}
