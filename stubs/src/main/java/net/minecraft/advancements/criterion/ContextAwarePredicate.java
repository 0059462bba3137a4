package net.minecraft.advancements.criterion;

// Stand-in for Minecraft's ContextAwarePredicate.
public class ContextAwarePredicate {
}
