/*
 * Builds the in-game settings screen for the three FlamePotionsConfig options with
 * YetAnotherConfigLib, reading and writing them on the instance held by
 * FlamePotionsConfig.HANDLER. ModMenuIntegration hands create to Mod Menu as its screen factory,
 * so create is called with the screen to return to. Each option pairs a translated name and
 * description with a binding and a controller. The binding holds a default value, a getter and a
 * setter over the live config object, and the controller decides how the value is edited.
 */
package com.sysario.flamepotions.config;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Holds no state; every call to create builds a fresh screen and a fresh defaults object.
 */
public class FlamePotionsConfigScreen {

    /**
     * Returns a new screen on each call, and parent is passed to generateScreen as the screen to
     * go back to. The defaults object is built only from the field initialisers, so reset restores
     * radius 1, pauseInWater true and flameBowBonus false, whatever was loaded from disk.
     */
    public static Screen create(Screen parent) {
        // Snapshot of hardcoded defaults used for the reset button.
        FlamePotionsConfig defaults = new FlamePotionsConfig();

        // Bindings read and write cfg, the handler's live instance, while reset values come from
        // the local defaults rather than def. The radius slider is limited to 0–3 in steps of 1,
        // the range the splash and lingering code scales against. The water option shows the pause
        // or remove labels instead of plain on/off, and the bow option uses the stock boolean
        // toggle.
        return YetAnotherConfigLib.create(FlamePotionsConfig.HANDLER, (def, cfg, builder) ->
                builder
                        .title(Component.translatable("config.flame_potions.title"))
                        .category(ConfigCategory.createBuilder()
                                .name(Component.translatable("config.flame_potions.category.general"))

                                // ── Splash ignition ───────────────────────────
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("config.flame_potions.splash.ignition_radius"))
                                        .description(OptionDescription.of(
                                                Component.translatable("config.flame_potions.splash.ignition_radius.desc")
                                        ))
                                        .binding(defaults.splashIgnitionRadius,
                                                () -> cfg.splashIgnitionRadius,
                                                v -> cfg.splashIgnitionRadius = v)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 3)
                                                .step(1))
                                        .build())

                                // ── Pause in water ────────────────────────────
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("config.flame_potions.general.pause_in_water"))
                                        .description(OptionDescription.of(
                                                Component.translatable("config.flame_potions.general.pause_in_water.desc")
                                        ))
                                        .binding(defaults.pauseInWater,
                                                () -> cfg.pauseInWater,
                                                v -> cfg.pauseInWater = v)
                                        .controller(opt -> BooleanControllerBuilder.create(opt)
                                                .formatValue(value -> value
                                                        ? Component.translatable("config.flame_potions.general.pause_in_water.pause")
                                                        : Component.translatable("config.flame_potions.general.pause_in_water.remove")))
                                        .build())

                                // ── Flame bow bonus ───────────────────────────
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("config.flame_potions.general.flame_bow_bonus"))
                                        .description(OptionDescription.of(
                                                Component.translatable("config.flame_potions.general.flame_bow_bonus.desc")
                                        ))
                                        .binding(defaults.flameBowBonus,
                                                () -> cfg.flameBowBonus,
                                                v -> cfg.flameBowBonus = v)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())

                                .build())
        ).generateScreen(parent);
    }
}
