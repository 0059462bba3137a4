package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

// Stand-in for Minecraft's AbstractThrownPotion: on hit, a lingering potion leaves its cloud, then the potion is gone.
public abstract class AbstractThrownPotion extends Entity {
    private final Entity owner;
    private final ItemStack item;

    protected AbstractThrownPotion(Level level, Entity owner, ItemStack item) {
        super(level);
        this.owner = owner;
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public Entity getOwner() { return owner; }

    /**
     * Splash potions affect nothing here, and the cloud gets no potion or owner, as Minecraft's
     * would.
     */
    protected void onHit(HitResult result) {
        if (item.is(Items.LINGERING_POTION)) {
            level().addFreshEntity(new AreaEffectCloud(level(), getX(), getY(), getZ()));
        }
        discard();
    }
}
