package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.PotionContents;

// Stand-in for Minecraft's DataComponents.
public class DataComponents {
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>();
}
