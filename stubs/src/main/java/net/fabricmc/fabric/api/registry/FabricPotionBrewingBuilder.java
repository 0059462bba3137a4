package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.alchemy.PotionBrewing;

// Stand-in for Fabric API's FabricPotionBrewingBuilder.
public interface FabricPotionBrewingBuilder {
    Event<BuildCallback> BUILD = new Event<>(listeners -> builder ->
            listeners.forEach(listener -> listener.build(builder)));

    interface BuildCallback {

        void build(PotionBrewing.Builder builder);
    }
}
