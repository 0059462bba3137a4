package com.sysario.flamepotions.advancement;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.advancements.criterion.ContextAwarePredicate;
import net.minecraft.advancements.criterion.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/**
 * Advancement trigger fired when a Flame splash potion thrown
 * by a player ignites at least one block.
 */
public class FlameSplashIgnitedTrigger
        extends SimpleCriterionTrigger<FlameSplashIgnitedTrigger.TriggerInstance> {

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player) {
        trigger(player, instance -> true);
    }

    /** The trigger has no conditions. */
    public record TriggerInstance(Optional<ContextAwarePredicate> player)
            implements SimpleCriterionTrigger.SimpleInstance {

        public static final Codec<TriggerInstance> CODEC =
                Codec.unit(new TriggerInstance(Optional.empty()));
    }
}
