package com.sysario.flamepotions.client;

import com.sysario.flamepotions.config.FlamePotionsConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu integration — lets users open the config
 * screen from the Mod Menu in-game mods list.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the current screen as parent, which the generated config screen returns
        // to.
        return FlamePotionsConfigScreen::create;
    }
}
