package net.minecraft.world.level.block;

// Stand-in for Minecraft's Blocks: the blocks the mod and its tests use.
public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block OAK_PLANKS = new Block(true);
    public static final Block WATER = new Block(false);
    public static final Block FIRE = new Block(false);
}
