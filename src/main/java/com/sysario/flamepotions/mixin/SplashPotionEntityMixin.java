/*
 * Adds world effects to Flame potions at the end of a thrown potion's hit handling, on the server
 * only. For lingering FLAME_LONG or FLAME_STRONG potions, it enlarges and lengthens nearby area
 * effect clouds in proportion to splashIgnitionRadius. For splash potions of any Flame kind, it
 * places fire in air blocks inside a sphere sized by the same setting. If at least one fire was
 * placed and the thrower is a player, it then fires the FLAME_SPLASH_IGNITED criterion.
 */
package com.sysario.flamepotions.mixin;

import com.sysario.flamepotions.advancement.ModCriteria;
import com.sysario.flamepotions.config.FlamePotionsConfig;
import com.sysario.flamepotions.init.ModPotions;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into {@link AbstractThrownPotion} to implement volumetric
 * block ignition on Flame and Flame II splash potion impact,
 * and to scale lingering cloud size/duration with the configured
 * ignition radius.
 */
@Mixin(AbstractThrownPotion.class)
public class SplashPotionEntityMixin {

    /**
     * Flame II splash ignites over 1.5x the configured radius
     * (rounded).
     */
    private static final float FLAME_II_RADIUS_MULTIPLIER = 1.5f;

    /**
     * Flame LONG maximum lingering size/duration increase,
     * reached at splashIgnitionRadius = 3.
     */
    private static final float LINGERING_EXTENDED_MAX_INCREASE = 1.0f;

    /** Flame STRONG maximum lingering size/duration increase,
     *  reached at splashIgnitionRadius = 3.
     */
    private static final float LINGERING_STRONG_MAX_INCREASE = 0.6f;

    /** Vanilla lingering cloud base radius (blocks). */
    private static final float VANILLA_CLOUD_RADIUS = 3.0f;

    /** Vanilla lingering cloud base duration (ticks). */
    private static final int VANILLA_CLOUD_DURATION = 600;

    /**
     * Injected at TAIL, so this runs after the vanilla onHit handling has finished.
     */
    @Inject(method = "onHit", at = @At("TAIL"))
    private void flamepotions$onCollision(
            HitResult hitResult,
            CallbackInfo ci
    ) {
        AbstractThrownPotion self = (AbstractThrownPotion)(Object)this;
        Level world = self.level();

        if (world.isClientSide()) return;

        ItemStack stack = self.getItem();
        int configRadius = FlamePotionsConfig.get().splashIgnitionRadius;

        // ── Lingering branch ──────────────────────────────────────────────────

        if (stack.is(Items.LINGERING_POTION)) {
            PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
            if (contents == null) return;

            var potionOpt = contents.potion();
            if (potionOpt.isEmpty()) return;

            Holder<Potion> potion = potionOpt.get();

            float maxIncrease = 0.0f;
            if (potion.equals(ModPotions.FLAME_LONG)) {
                maxIncrease = LINGERING_EXTENDED_MAX_INCREASE;
            } else if (potion.equals(ModPotions.FLAME_STRONG)) {
                maxIncrease = LINGERING_STRONG_MAX_INCREASE;
            }

            // Plain FLAME lingering clouds keep vanilla size, and a radius of 0 or below turns
            // scaling off.
            if (maxIncrease <= 0.0f || configRadius <= 0) return;

            // Scales linearly with the radius, reaching the full max increase at radius 3.
            float scaleFactor = (configRadius / VANILLA_CLOUD_RADIUS) * maxIncrease;
            // With radius 3, FLAME_LONG gets scale 1.0, giving a 6-block cloud lasting 1200 ticks;
            // radius 1 gives scale 1/3, a 4-block cloud lasting 800 ticks. FLAME_STRONG at radius
            // 3 gives 4.8 blocks and 960 ticks.
            float newRadius   = VANILLA_CLOUD_RADIUS    * (1.0f + scaleFactor);
            int   newDuration = Math.round(VANILLA_CLOUD_DURATION * (1.0f + scaleFactor));

            // This is a 2-block box centred on the potion, and every area effect cloud inside it
            // is resized. The new values are set outright rather than scaled from each cloud's
            // current ones.
            AABB searchBox = new AABB(
                    self.getX() - 1, self.getY() - 1, self.getZ() - 1,
                    self.getX() + 1, self.getY() + 1, self.getZ() + 1
            );

            List<AreaEffectCloud> clouds = world.getEntitiesOfClass(
                    AreaEffectCloud.class, searchBox, e -> true
            );

            for (AreaEffectCloud cloud : clouds) {
                cloud.setRadius(newRadius);
                cloud.setDuration(newDuration);
            }

            return;
        }

        // Only handle splash potions from here.
        if (!stack.is(Items.SPLASH_POTION)) return;

        PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
        if (contents == null) return;

        Optional<Holder<Potion>> potionOpt = contents.potion();
        if (potionOpt.isEmpty()) return;

        Holder<Potion> potion = potionOpt.get();

        boolean isFlameI  = potion.equals(ModPotions.FLAME)
                || potion.equals(ModPotions.FLAME_LONG);
        boolean isFlameII = potion.equals(ModPotions.FLAME_STRONG);

        if (!isFlameI && !isFlameII) return;

        // Flame II splash gets a 1.5x radius multiplier.
        int effectiveRadius = isFlameII
                ? Math.round(configRadius * FLAME_II_RADIUS_MULTIPLIER)
                : configRadius;

        // Flame II rounds half up: a config radius of 1 gives 2, 2 gives 3, and 3 gives 5 (4.5
        // rounded). A radius of 0 stays 0 and returns here.
        if (effectiveRadius == 0) return; // splashIgnitionRadius = 0 disables

        BlockPos center = BlockPos.containing(
                self.getX(), self.getY(), self.getZ()
        );

        boolean anyBlockIgnited = false;

        if (effectiveRadius == 1) {
            // Fast-path: single block at the impact point only.
            anyBlockIgnited = igniteIfValid(world, center);
        } else {
            // Radius 2 and up uses a sphere one block smaller, so an effective radius of 3 covers
            // cells within distance 2. The vertical scan goes only one layer below the impact
            // block but up to sphereRadius above it. A negative radius leaves every loop empty.
            int sphereRadius = effectiveRadius - 1;

            for (int dx = -sphereRadius; dx <= sphereRadius; dx++) {
                for (int dy = -1; dy <= sphereRadius; dy++) {
                    for (int dz = -sphereRadius; dz <= sphereRadius; dz++) {
                        // Compares squared distances, so no square root is needed. With
                        // sphereRadius 2, offset (1,1,1) gives 3 and is kept, while (2,1,0) gives
                        // 5 and is skipped.
                        if (dx * dx + dy * dy + dz * dz > sphereRadius * sphereRadius) {
                            continue;
                        }

                        if (igniteIfValid(world, center.offset(dx, dy, dz))) {
                            anyBlockIgnited = true;
                        }
                    }
                }
            }
        }

        // Fires once per impact, however many fires were placed, and only when the owner is a
        // server player.
        if (anyBlockIgnited && self.getOwner() instanceof ServerPlayer player) {
            ModCriteria.FLAME_SPLASH_IGNITED.trigger(player);
        }
    }

    /**
     * Places fire only in an air block that either rests on a block with a non-empty collision
     * shape or touches a flammable block on any of its six sides. Returns whether fire was placed.
     */
    private boolean igniteIfValid(Level world, BlockPos pos) {
        if (!world.getBlockState(pos).isAir()) {
            return false;
        }

        BlockPos belowPos = pos.below();
        BlockState below = world.getBlockState(belowPos);

        // The floor is checked first, so flammable neighbours are only consulted when the block
        // below has no collision shape.
        if (!below.getCollisionShape(world, belowPos).isEmpty()) {
            world.setBlockAndUpdate(pos, Blocks.FIRE.defaultBlockState());
            return true;
        }

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            BlockState neighbor = world.getBlockState(neighborPos);

            if (isFlammable(neighbor)) {
                world.setBlockAndUpdate(pos, Blocks.FIRE.defaultBlockState());
                return true;
            }
        }

        return false;
    }

    private boolean isFlammable(BlockState state) {
        FlammableBlockRegistry.Entry entry =
                FlammableBlockRegistry.getDefaultInstance().get(state.getBlock());

        // A block counts as flammable when either of its two odds in Fabric's flammability table
        // is positive. A null entry counts as not flammable.
        return entry != null
                && (entry.getBurnOdds() > 0 || entry.getIgniteOdds() > 0);
    }
}
