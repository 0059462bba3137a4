package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

// Stand-in for Minecraft's Potions: the vanilla potion the mod brews from.
public class Potions {
    public static final Holder<Potion> AWKWARD = Registry.registerForHolder(BuiltInRegistries.POTION,
            Identifier.fromNamespaceAndPath("minecraft", "awkward"), new Potion("awkward"));
}
