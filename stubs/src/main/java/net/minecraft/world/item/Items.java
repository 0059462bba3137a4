package net.minecraft.world.item;

// Stand-in for Minecraft's Items: the items the mod and its tests use.
public class Items {
    public static final Item POTION = new Item();
    public static final Item SPLASH_POTION = new Item();
    public static final Item LINGERING_POTION = new Item();
    public static final Item TIPPED_ARROW = new Item();
    public static final Item FIRE_CHARGE = new Item();
    public static final Item REDSTONE = new Item();
    public static final Item GLOWSTONE_DUST = new Item();
}
