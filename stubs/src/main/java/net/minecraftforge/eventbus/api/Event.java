// Stand-in for Forge 45: the base of all bus events; keeps a canceled flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /** Only events that say so can be canceled (none of the stand-in's events do by default). */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }
}
