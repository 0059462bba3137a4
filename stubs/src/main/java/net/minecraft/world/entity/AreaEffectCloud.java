package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

// Stand-in for Minecraft's AreaEffectCloud: a lingering potion's cloud.
public class AreaEffectCloud extends Entity {
    private float radius = 3.0f;
    private int duration = 600;

    /**
     * There is no tick here, so the cloud never shrinks, applies effects or expires as Minecraft's
     * does.
     */
    public AreaEffectCloud(Level level, double x, double y, double z) {
        super(level);
        setPos(x, y, z);
    }

    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}
