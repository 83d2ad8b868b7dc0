// Stand-in for Minecraft 1.19.4: User, the logged-in account; only the name is kept.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    /** getName */
    public String m_92546_() {
        return name;
    }
}
