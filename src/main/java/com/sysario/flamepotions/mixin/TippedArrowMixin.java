/*
 * Server-side arrows tipped with one of three flame potions are kept burning in flight, and on
 * hitting a living entity they ignite it and apply a flame effect whose length depends on the
 * potion. Both injections use getPotion as a gate and return early for any other arrow. On its
 * first tick or hit, each arrow records whether it was already on fire as attached data. The hit
 * handler doubles durations when that record and the config bonus are both true.
 */
package com.sysario.flamepotions.mixin;

import com.sysario.flamepotions.config.FlamePotionsConfig;
import com.sysario.flamepotions.data.FlameArrowData;
import com.sysario.flamepotions.init.ModEffects;
import com.sysario.flamepotions.init.ModPotions;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Arrow.class)
public class TippedArrowMixin {

    // Base burn durations (in seconds) applied on hit
    private static final int ARROW_FLAME_DURATION = 5;
    private static final int ARROW_FLAME_EXTENDED_DURATION = 10;
    private static final int ARROW_FLAME_II_DURATION = 8;

    /**
     * Ensures the on-fire reading is taken only once per arrow instance, by whichever of tick or
     * hit runs first.
     */
    @Unique
    private boolean flamepotions$checkedFlameBow = false;

@Inject(method = "tick", at = @At("HEAD"))
private void flamepotions$tickHead(CallbackInfo ci) {
    Arrow self = (Arrow) (Object)this;

    if (self.level().isClientSide()) return;

    Holder<Potion> potion = getPotion(self);
    if (potion == null) return;

    // Check if fired with Flame Bow (only once on first tick)
    if (!flamepotions$checkedFlameBow) {
        // This must run before the ignition below, or every flame-tipped arrow would later read as
        // on fire.
        self.setAttached(FlameArrowData.FIRED_WITH_FLAME, self.isOnFire());
        flamepotions$checkedFlameBow = true;
    }

    // Keep the arrow itself burning while it's in flight
    if (!self.isRemoved() && !self.onGround()) {
        // Re-igniting for two seconds each tick stops the fire from running out while airborne;
        // the arrow stops being relit once it is grounded or removed.
        self.igniteForSeconds(2.0f);
    }
}

@Inject(method = "doPostHurtEffects(Lnet/minecraft/world/entity/LivingEntity;)V", at = @At("TAIL"))
private void flamepotions$onHit(LivingEntity target, CallbackInfo ci) {
    Arrow self = (Arrow)(Object)this;

    if (self.level().isClientSide()) return;

    Holder<Potion> potion = getPotion(self);
    if (potion == null) return;

    // Check if fired with Flame Bow (in case tick didn't catch it)
    if (!flamepotions$checkedFlameBow) {
        self.setAttached(FlameArrowData.FIRED_WITH_FLAME, self.isOnFire());
        flamepotions$checkedFlameBow = true;
    }

    boolean firedWithFlame = self.getAttachedOrCreate(FlameArrowData.FIRED_WITH_FLAME);
    boolean applyBonus = FlamePotionsConfig.get().flameBowBonus && firedWithFlame;
    // For example, FLAME_STRONG with the bonus gives 8 * 2 = 16 seconds of burning.
    int durationMultiplier = applyBonus ? 2 : 1;

    if (potion.equals(ModPotions.FLAME)) {
        int duration = ARROW_FLAME_DURATION * durationMultiplier;
        target.igniteForSeconds(duration);
        // Seconds become ticks at 20 per second, so 5 seconds gives 100 ticks at amplifier 0.
        target.addEffect(new MobEffectInstance(ModEffects.FLAME, duration * 20, 0));
    } else if (potion.equals(ModPotions.FLAME_LONG)) {
        int duration = ARROW_FLAME_EXTENDED_DURATION * durationMultiplier;
        target.igniteForSeconds(duration);
        target.addEffect(new MobEffectInstance(ModEffects.FLAME, duration * 20, 0));
    } else if (potion.equals(ModPotions.FLAME_STRONG)) {
        int duration = ARROW_FLAME_II_DURATION * durationMultiplier;
        target.igniteForSeconds(duration);
        target.addEffect(new MobEffectInstance(ModEffects.FLAME_II, duration * 20, 0));
    }
}

    @Unique
    private Holder<Potion> getPotion(Arrow arrow) {
        // An arrow with no potion component falls back to PotionContents.EMPTY, whose potion is
        // empty, so the method returns null.
        PotionContents contents = arrow.getPickupItemStackOrigin()
            .getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
        Optional<Holder<Potion>> potionOpt = contents.potion();

        if (potionOpt.isEmpty()) return null;

        Holder<Potion> potion = potionOpt.get();
        // Any potion other than the three flame variants also yields null, so callers handle it
        // the same as an untipped arrow.
        if (!potion.equals(ModPotions.FLAME)
                && !potion.equals(ModPotions.FLAME_LONG)
                && !potion.equals(ModPotions.FLAME_STRONG)) {
            return null;
        }

        return potion;
    }
}
