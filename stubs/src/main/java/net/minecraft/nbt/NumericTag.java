// Stand-in for Minecraft 1.19.4: a numeric NBT value readable as any number type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    /** getAsNumber */
    public abstract Number m_8103_();

    /** getAsInt */
    public int m_7047_() {
        return m_8103_().intValue();
    }

    /** getAsDouble */
    public double m_7061_() {
        return m_8103_().doubleValue();
    }

    @Override
    public NumericTag m_6426_() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_());
    }

    @Override
    public int hashCode() {
        return m_8103_().hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
