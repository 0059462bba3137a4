package com.mojang.serialization;

// Stand-in for DataFixerUpper's Codec.
public interface Codec<A> {

    static <A> Codec<A> unit(A value) { return new Codec<>() { }; }
}
