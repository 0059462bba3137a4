package net.minecraft.world.damagesource;

// Stand-in for Minecraft's DamageSources.
public class DamageSources {

    public DamageSource inFire() { return new DamageSource(); }
}
