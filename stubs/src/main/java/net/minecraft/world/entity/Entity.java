package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

// Stand-in for Minecraft's Entity: position, fire ticks and Fabric's data attachments.
public class Entity implements AttachmentTarget {
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private double x, y, z;
    private int remainingFireTicks;
    private boolean removed;
    protected boolean onGround;
    public Entity(Level level) { this.level = level; }

    /**
     * Only the fire countdown runs here, while Minecraft's tick also deals fire damage every
     * second and puts the fire out in water.
     */
    public void tick() {
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public Level level() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public boolean isOnFire() { return remainingFireTicks > 0; }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public void clearFire() { remainingFireTicks = 0; }

    /**
     * Checks only for a water block at the containing position and never rain, unlike Minecraft,
     * which also counts rain and bubble columns.
     */
    public boolean isInWaterOrRain() {
        return level.getBlockState(BlockPos.containing(x, y, z)).getBlock() == Blocks.WATER;
    }

    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean onGround() { return onGround; }
    public DamageSources damageSources() { return new DamageSources(); }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) { return (A) attachments.put(type, value); }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type,
                t -> Objects.requireNonNull(type.initializer(), "No initializer for " + type.identifier()).get());
    }
}
