package net.minecraft.core.registries;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.alchemy.Potion;

// Stand-in for Minecraft's BuiltInRegistries: the registries the mod registers into.
public class BuiltInRegistries {
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();
    public static final Registry<Potion> POTION = new Registry<>();
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = new Registry<>();
}
