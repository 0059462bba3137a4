package com.sysario.flamepotions.advancement;

import com.sysario.flamepotions.FlamePotions;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registers all custom advancement criterion triggers
 * for FlamePotions.
 */
public class ModCriteria {

    /**
     * Fires when a Flame splash potion ignites at least
     * one block when it impacts.
     */
    public static final FlameSplashIgnitedTrigger
    FLAME_SPLASH_IGNITED =
            Registry.register(
                    BuiltInRegistries.TRIGGER_TYPES,
                    Identifier.fromNamespaceAndPath(
                            FlamePotions.MOD_ID,
                            "flame_splash_ignited"
                    ),
                    new FlameSplashIgnitedTrigger()
            );

    /**
     * Call from {@link com.sysario.flamepotions.FlamePotions#onInitialize()}
     * to ensure the static initialiser has run.
     */
    public static void register() {
        // Static field initialisation does the work.
        // This stub makes the execution order explicit.
    }
}
