package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

// Stand-in for Minecraft's PotionBrewing: the mixes, built as the game does on start (with Fabric's BUILD event).
public class PotionBrewing {
    private final List<Mix> mixes;
    private PotionBrewing(List<Mix> mixes) { this.mixes = mixes; }

    public static PotionBrewing bootstrap() {
        Builder builder = new Builder();
        FabricPotionBrewingBuilder.BUILD.invoker().build(builder);
        return new PotionBrewing(builder.mixes);
    }

    /**
     * Only potion-to-potion mixes exist here, so gunpowder or dragon's breath never turns a potion
     * into a splash or lingering one, as Minecraft's container mixes do.
     */
    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        Holder<Potion> from = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion().orElse(null);
        for (Mix mix : mixes) {
            if (mix.from().equals(from) && ingredient.is(mix.ingredient())) {
                return PotionContents.createItemStack(potion.getItem(), mix.to());
            }
        }
        return potion;
    }

    private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
    }

    public static class Builder {
        private final List<Mix> mixes = new ArrayList<>();

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
            mixes.add(new Mix(from, ingredient, to));
        }
    }
}
