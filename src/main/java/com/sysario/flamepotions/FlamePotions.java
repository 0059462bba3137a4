package com.sysario.flamepotions;

import com.sysario.flamepotions.advancement.ModCriteria;
import com.sysario.flamepotions.config.FlamePotionsConfig;
import com.sysario.flamepotions.data.FlameArrowData;
import com.sysario.flamepotions.init.ModEffects;
import com.sysario.flamepotions.init.ModPotions;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FlamePotions — Fabric mod entrypoint.
 */
public class FlamePotions implements ModInitializer {

    /**
     * Namespace for every registry id, the config id and the logger name; changing it renames all
     * registered content and the saved config id.
     */
    public static final String MOD_ID = "flame_potions";
    public static final Logger LOGGER =
            LoggerFactory.getLogger(MOD_ID);

    /**
     * Config is loaded before anything else, so effect ticks and splash handling never read an
     * unloaded config.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Flame Potions initializing...");

        // 1. Load config
        FlamePotionsConfig.load();

        // 2. Initialise data attachments
        FlameArrowData.init();

        // 3. Register advancement criteria
        ModCriteria.register();

        // 4. Register custom status effects
        //    (must be before potions — effects
        //     are referenced by potion instances)
        ModEffects.register();

        // 5. Register custom potions and
        //    brewing recipes
        ModPotions.register();

        LOGGER.info("Flame Potions initialized.");
    }
}
