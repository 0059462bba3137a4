package net.minecraft.advancements;

import com.mojang.serialization.Codec;

// Stand-in for Minecraft's CriterionTrigger.
public interface CriterionTrigger<T> {

    Codec<T> codec();
}
