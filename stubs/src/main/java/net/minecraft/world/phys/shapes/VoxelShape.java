package net.minecraft.world.phys.shapes;

// Stand-in for Minecraft's VoxelShape: a full block or nothing.
public class VoxelShape {
    private final boolean empty;
    public VoxelShape(boolean empty) { this.empty = empty; }
    public boolean isEmpty() { return empty; }
}
