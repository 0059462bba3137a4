/*
 * Registers the three Flame potions in the potion registry and adds the brewing mixes that produce
 * them. Each potion wraps a MobEffectInstance of ModEffects.FLAME or FLAME_II, so ModEffects must
 * already be registered. register() fills the public holder fields first and only then installs
 * the brewing callback, which reads those fields. The splash mixin compares thrown potions against
 * these same holders to decide whether to ignite blocks or enlarge lingering clouds.
 */
package com.sysario.flamepotions.init;

import com.sysario.flamepotions.FlamePotions;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;

/**
 * Registers custom potions and brewing recipes for
 * Flame and Flame II.
 */
public class ModPotions {

    // ── Durations ─────────────────────────────────────────
    private static final int FLAME_BASE_DURATION =
            5 * 20;   // 100 ticks

    /**
     * The redstone variant lasts twice the base duration: 10 seconds at 20 ticks per second.
     */
    private static final int FLAME_EXTENDED_DURATION =
            10 * 20;  // 200 ticks

    /**
     * Paired with FLAME_II at amplifier 0, so the glowstone variant's strength comes from the
     * separate effect rather than a higher amplifier. It lasts 3 seconds longer than the base
     * potion and 2 seconds shorter than the extended one.
     */
    private static final int FLAME_STRONG_DURATION =
            8 * 20;   // 160 ticks

    // ── Potions ───────────────────────────────────────────
    public static Holder<Potion> FLAME;
    /**
     * These fields are not final and stay null until register() runs. Anything comparing potions
     * against them, such as the splash mixin, relies on register() having been called during
     * initialisation.
     */
    public static Holder<Potion> FLAME_LONG;
    public static Holder<Potion> FLAME_STRONG;

    // ── Registration helper ───────────────────────────────

    private static Holder<Potion> register(
            String name,
            Potion potion
    ) {
        // registerForHolder returns the registered holder, which is the object the brewing mixes
        // and the splash mixin's equality checks use.
        return Registry.registerForHolder(
                BuiltInRegistries.POTION,
                Identifier.fromNamespaceAndPath(
                        FlamePotions.MOD_ID, name
                ),
                potion
        );
    }

    /** Call from
     *  {@link com.sysario.flamepotions.FlamePotions#onInitialize}. */
    public static void register() {

        /*
         * FLAME
         * Awkward Potion + Fire Charge.
         */
        FLAME = register(
                "flame",
                new Potion(
                        "flame_potions.flame",
                        new MobEffectInstance(
                                ModEffects.FLAME,
                                FLAME_BASE_DURATION,
                                0
                        )
                )
        );

        /*
         * FLAME LONG
         * FLAME + Redstone.
         */
        FLAME_LONG = register(
                "long_flame",
                new Potion(
                        "flame_potions.flame",
                        new MobEffectInstance(
                                ModEffects.FLAME,
                                FLAME_EXTENDED_DURATION,
                                0
                        )
                )
        );

        /*
         * FLAME STRONG
         * FLAME + Glowstone.
         */
        FLAME_STRONG = register(
                "strong_flame",
                new Potion(
                        "flame_potions.strong_flame",
                        new MobEffectInstance(
                                ModEffects.FLAME_II,
                                FLAME_STRONG_DURATION,
                                0
                        )
                )
        );

        // ── Brewing recipes ───────────────────────────────

        registerBrewingRecipes();
    }

    /**
     * The mixes are added inside a callback, so they are applied when the brewing builder runs. By
     * that time all three holder fields have been assigned.
     */
    private static void registerBrewingRecipes() {

        // Redstone and glowstone both start from FLAME, so these mixes never turn FLAME_LONG into
        // FLAME_STRONG or the reverse.
        FabricPotionBrewingBuilder.BUILD.register(
                builder -> {

                    // Awkward Potion
                    // + Fire Charge
                    // → FLAME
                    builder.addMix(
                            Potions.AWKWARD,
                            Items.FIRE_CHARGE,
                            FLAME
                    );

                    // FLAME
                    // + Redstone
                    // → FLAME LONG
                    builder.addMix(
                            FLAME,
                            Items.REDSTONE,
                            FLAME_LONG
                    );

                    // FLAME
                    // + Glowstone Dust
                    // → FLAME STRONG
                    builder.addMix(
                            FLAME,
                            Items.GLOWSTONE_DUST,
                            FLAME_STRONG
                    );
                }
        );
    }
}
