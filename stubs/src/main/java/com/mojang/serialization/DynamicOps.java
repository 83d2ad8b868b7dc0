// Stand-in for DataFixerUpper: a serialized format (T is its value type, e.g. NBT Tag) that codecs use.
package com.mojang.serialization;

public interface DynamicOps<T> {
    /** The format's empty value. */
    T empty();
}
