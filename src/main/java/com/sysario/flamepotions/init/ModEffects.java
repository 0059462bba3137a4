package com.sysario.flamepotions.init;

import com.sysario.flamepotions.FlamePotions;
import com.sysario.flamepotions.effect.FlameEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Registers custom status effects for Flame potions.
 */
public class ModEffects {

    /**
     * Flame I — burns the entity for the duration of the effect.
     */
    public static final Holder<MobEffect> FLAME =
            register("flame", new FlameEffect(
                    MobEffectCategory.HARMFUL, 0xFF6A00, false));

    /**
     * Flame II — burns like Flame I but also deals direct fire
     * damage every half second.
     */
    public static final Holder<MobEffect> FLAME_II =
            register("flame_ii", new FlameEffect(
                    MobEffectCategory.HARMFUL, 0xFF3D00, true));

    // ── Registration ──────────────────────────────────────────────────────────

    private static Holder<MobEffect> register(
            String name,
            MobEffect effect
    ) {
        // The static fields call this during class initialisation, so the empty register() only
        // forces the class to load. The colours passed above must stay in step with
        // ArrowParticleMixin, which matches them with full alpha added.
        return Registry.registerForHolder(
                BuiltInRegistries.MOB_EFFECT,
                Identifier.fromNamespaceAndPath(
                        FlamePotions.MOD_ID, name),
                effect
        );
    }

    /** Call from {@link com.sysario.flamepotions.FlamePotions#onInitialize}. */
    public static void register() {}
}
