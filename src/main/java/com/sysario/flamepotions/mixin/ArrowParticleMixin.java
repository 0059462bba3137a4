package com.sysario.flamepotions.mixin;

import com.sysario.flamepotions.config.FlamePotionsConfig;
import com.sysario.flamepotions.data.FlameArrowData;

import net.minecraft.world.entity.projectile.arrow.Arrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the Flame (I or II) tint returned by the arrow's
 * {@code getColor()} with white, unless the arrow was fired
 * with Flame and the {@code flameBowBonus} config option is
 * enabled.
 */
@Mixin(Arrow.class)
public class ArrowParticleMixin {

    /**
     * Colours of the Flame and Flame II status effects,
     * with full alpha.
     */
    private static final int FLAME_COLOR    = 0xFFFF6A00;
    /**
     * Must equal the ModEffects colours with 0xFF alpha; if either side changes, the match below
     * fails and the tint is never replaced.
     */
    private static final int FLAME_II_COLOR = 0xFFFF3D00;

    @Inject(method = "getColor", at = @At("RETURN"), cancellable = true)
    private void flamepotions$suppressColor(CallbackInfoReturnable<Integer> cir) {
        int color = cir.getReturnValue();

        // Any other tint, including mixed potion colours, is returned unchanged.
        if (color != FLAME_COLOR && color != FLAME_II_COLOR) return;

        Arrow self = (Arrow)(Object)this;
        // Reads the marker on this arrow, creating it with its initial value if the arrow has
        // none.
        boolean firedWithFlame = self.getAttachedOrCreate(FlameArrowData.FIRED_WITH_FLAME);
        boolean bonusEnabled   = FlamePotionsConfig.get().flameBowBonus;

        // White is forced unless both hold, so with flameBowBonus off every Flame-tinted arrow
        // turns white.
        if (!firedWithFlame || !bonusEnabled) {
            cir.setReturnValue(0xFFFFFFFF); // opaque white
        }
    }
}
