// Stand-in for Minecraft 1.19.4: a mutable pair of two values.
package net.minecraft.util;

public class Tuple<A, B> {
    private A a;
    private B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    /** getA */
    public A m_14418_() {
        return a;
    }

    /** setA */
    public void m_145023_(A a) {
        this.a = a;
    }

    /** getB */
    public B m_14419_() {
        return b;
    }

    /** setB */
    public void m_145025_(B b) {
        this.b = b;
    }
}
