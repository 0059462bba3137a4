package com.sysario.flamepotions.effect;

import com.sysario.flamepotions.config.FlamePotionsConfig;
import com.sysario.flamepotions.init.ModEffects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Custom ignite effect used by Flame and Flame II.
 *
 * Re-applies vanilla ignite in increments so the entity
 * keeps burning while the effect is active. Flame II also
 * deals extra direct fire damage.
 *
 * Water interaction:
 * <ul>
 *   <li>{@code pauseInWater = true}: fire is cleared and the
 *       tick returns early, leaving the effect in place.</li>
 *   <li>{@code pauseInWater = false}: fire is cleared and the
 *       effect is removed.</li>
 * </ul>
 */
public class FlameEffect extends MobEffect {

    /** Direct fire damage per Flame II hit. */
    private static final int FLAME_II_DAMAGE          = 1;

    /**
     * Effect ticks between each Flame II damage application.
     * 10 ticks = 0.5 seconds = 2 hits per second.
     */
    private static final int FLAME_II_DAMAGE_INTERVAL = 10;

    /**
     * Effect ticks between each vanilla ignite re-application.
     * 20 ticks = 1 second.
     */
    private static final int FIRE_REAPPLY_INTERVAL    = 20;

    /** Whether this instance represents Flame II. */
    private final boolean flameII;

    /**
     * flameII selects which registered holder this instance looks up and removes, and turns on the
     * direct damage.
     */
    public FlameEffect(
            MobEffectCategory category,
            int color,
            boolean flameII
    ) {
        super(category, color);
        this.flameII = flameII;
    }

    /**
     * Called every tick; all timing is derived from the instance's remaining duration rather than
     * a separate counter.
     */
    @Override
    public boolean applyEffectTick(
            ServerLevel world,
            LivingEntity entity,
            int amplifier
    ) {
        // Checked first so a wet entity is never re-ignited or damaged on that tick.
        if (entity.isInWaterOrRain()) {
            // Always extinguish vanilla fire.
            entity.clearFire();

            if (!FlamePotionsConfig.get().pauseInWater) {
                // pauseInWater is off — water removes the effect.
                entity.removeEffect(flameII ? ModEffects.FLAME_II : ModEffects.FLAME);
            }

            // Return early so we don't re-apply fire or deal damage.
            return true;
        }

        // Re-apply fire once per second for effect duration.
        MobEffectInstance instance = entity.getEffect(
                flameII ? ModEffects.FLAME_II : ModEffects.FLAME
        );
        // Fires whenever the remaining duration is a multiple of 20. A null instance, such as when
        // the effect is already gone, skips both fire and damage.
        if (instance != null
                && instance.getDuration() % FIRE_REAPPLY_INTERVAL == 0) {
            // Two seconds of fire outlasts the one-second re-application gap, so burning does not
            // lapse between calls.
            entity.igniteForSeconds(2.0f);
        }

        // Flame II: deal direct fire damage on its own cadence.
        if (flameII
                && instance != null
                && (instance.getDuration() % FLAME_II_DAMAGE_INTERVAL == 0)) {
            // Multiples of 10 include every multiple of 20, so on those ticks ignition and damage
            // coincide. The 160-tick Flame STRONG potion gives about 16 hits.
            entity.hurtServer(
                    world,
                    entity.damageSources().inFire(),
                    FLAME_II_DAMAGE
            );
        }

        // Returning true keeps the effect; it is removed only by the removeEffect call above.
        return true;
    }

    /**
     * Forces a call every tick; the modulo checks in applyEffectTick set the real cadence.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    public boolean isFlameII() {
        return flameII;
    }
}
