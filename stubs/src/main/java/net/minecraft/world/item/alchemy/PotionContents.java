package net.minecraft.world.item.alchemy;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

// Stand-in for Minecraft's PotionContents: the potion of a potion item or tipped arrow.
public record PotionContents(Optional<Holder<Potion>> potion) {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty());

    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.of(potion)));
        return stack;
    }

    /**
     * Takes only the first effect's colour, while Minecraft blends every effect's colour and
     * honours a custom colour.
     */
    public int getColor() {
        return potion.map(p -> p.value().getEffects()).filter(effects -> !effects.isEmpty())
                .map(effects -> 0xFF000000 | effects.get(0).getEffect().value().getColor()).orElse(-1);
    }
}
