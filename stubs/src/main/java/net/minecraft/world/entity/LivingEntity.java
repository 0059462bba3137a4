package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's LivingEntity: health and active effects, ticked each game tick.
public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private float health = 20;
    public LivingEntity(Level level) { super(level); }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
            if (!effect.tick((ServerLevel) level(), this)) {
                activeEffects.remove(effect.getEffect(), effect);
            }
        }
    }

    public float getHealth() { return health; }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Subtracts the raw amount, without the armor, immunity frames or death that Minecraft
        // applies.
        health -= amount;
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Keeps the longer-lasting instance and ignores amplifier, which Minecraft weighs first.
        activeEffects.merge(effect.getEffect(), effect,
                (old, added) -> added.getDuration() > old.getDuration() ? added : old);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
}
