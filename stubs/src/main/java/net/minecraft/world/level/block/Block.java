package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

// Stand-in for Minecraft's Block: with or without a collision shape.
public class Block {
    public final boolean hasCollision;
    private final BlockState defaultBlockState = new BlockState(this);
    public Block(boolean hasCollision) { this.hasCollision = hasCollision; }
    public BlockState defaultBlockState() { return defaultBlockState; }
}
