package net.minecraft.network.codec;

// Stand-in for Minecraft's ByteBufCodecs.
public interface ByteBufCodecs {
    StreamCodec<Object, Boolean> BOOL = new StreamCodec<>() { };
}
