// Stand-in for Forge 45: client game-bus input events (GLFW key / mouse button codes, action, modifiers).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries GLFW key or button codes, action and modifiers exactly as given.
 */
public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return key;
        }

        public int getAction() {
            return action;
        }

        public int getModifiers() {
            return modifiers;
        }
    }

    /**
     * This class is concrete and cannot be cancelled, unlike Forge's abstract MouseButton, which
     * has a cancelable Pre.
     */
    public static class MouseButton extends InputEvent {
        private final int button;
        private final int action;
        private final int modifiers;

        public MouseButton(int button, int action, int modifiers) {
            this.button = button;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getAction() {
            return action;
        }

        public int getModifiers() {
            return modifiers;
        }
    }
}
