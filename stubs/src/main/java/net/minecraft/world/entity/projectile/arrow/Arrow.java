package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's Arrow: an arrow that picks up as the given (tipped) arrow stack.
public class Arrow extends Entity {
    private final ItemStack pickupItemStack;

    public Arrow(Level level, ItemStack pickupItemStack) {
        super(level);
        this.pickupItemStack = pickupItemStack;
    }

    @Override public void tick() { super.tick(); }

    /**
     * Empty here, so no potion effects reach the target, whereas Minecraft's arrow applies its
     * potion's effects.
     */
    protected void doPostHurtEffects(LivingEntity target) {
    }

    public int getColor() {
        return pickupItemStack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).getColor();
    }

    public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
}
