package net.minecraft.core.component;

// Stand-in for Minecraft's DataComponentType: the key of an item stack component.
public class DataComponentType<T> {
}
