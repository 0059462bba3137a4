package com.sysario.flamepotions.config;

import com.sysario.flamepotions.FlamePotions;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

public class FlamePotionsConfig {

    public static final ConfigClassHandler<FlamePotionsConfig> HANDLER =
            ConfigClassHandler.createBuilder(FlamePotionsConfig.class)
                    .id(Identifier.fromNamespaceAndPath(FlamePotions.MOD_ID, "config"))
                    .serializer(config -> GsonConfigSerializerBuilder.create(config)
                            .setPath(FabricLoader.getInstance().getConfigDir()
                                    .resolve("flame_potions.json"))
                            .build())
                    .build();

    // ── Splash ignition ───────────────────────────────────────────────────────

    /**
     * Block ignition radius of Flame splash potions:
     *   0 → no ignition
     *   1 → only the impact block
     *   2+ → a sphere of radius (value - 1) around the impact point
     * Also scales the size and duration of Flame lingering clouds.
     */
    @SerialEntry
    public int splashIgnitionRadius = 1;

    // ── General ───────────────────────────────────────────────────────────────

    /**
     * When enabled, an entity in water or rain has its fire put out but keeps
     * the Flame effect. When disabled, the Flame effect is removed instead.
     */
    @SerialEntry
    public boolean pauseInWater = true;

    /**
     * When enabled, arrows fired with Flame keep their flame-coloured tint;
     * otherwise the tint is replaced with white.
     */
    @SerialEntry
    public boolean flameBowBonus = false;

    /**
     * Callers such as FlameEffect and the mixins call this on each use rather than keeping a copy.
     */
    public static FlamePotionsConfig get() {
        return HANDLER.instance();
    }

    /**
     * Must run before any get() result is relied on; FlamePotions.onInitialize calls it as its
     * first step.
     */
    public static void load() {
        HANDLER.load();
    }
}
