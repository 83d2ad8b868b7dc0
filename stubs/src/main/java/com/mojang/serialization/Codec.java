// Stand-in for DataFixerUpper: converts values of A from and to a serialized format (DynamicOps).
package com.mojang.serialization;

public interface Codec<A> {
    /** Decodes a value from the serialized input. */
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** Encodes a value into a fresh serialized value. */
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
}
