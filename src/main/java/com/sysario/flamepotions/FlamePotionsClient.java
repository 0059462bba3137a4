package com.sysario.flamepotions;

import com.sysario.flamepotions.tooltip.FlameArrowTooltip;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side mod initializer.
 * Wires up everything that only exists on the client.
 */
public class FlamePotionsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Runs only on the client, so tooltip code never loads on a dedicated server.
        FlameArrowTooltip.register();
    }
}
