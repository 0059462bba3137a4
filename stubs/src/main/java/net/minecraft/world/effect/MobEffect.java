package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

// Stand-in for Minecraft's MobEffect: a status effect with a colour and a per-tick action.
public class MobEffect {
    private final int color;
    protected MobEffect(MobEffectCategory category, int color) { this.color = color; }
    public int getColor() { return color; }
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) { return true; }
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }
}
