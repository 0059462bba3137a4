package net.minecraft.network.codec;

// Stand-in for Minecraft's StreamCodec; the stand-in has no network.
public interface StreamCodec<B, V> {
}
