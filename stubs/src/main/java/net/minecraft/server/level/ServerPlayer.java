package net.minecraft.server.level;

import net.minecraft.world.entity.LivingEntity;

// Stand-in for Minecraft's ServerPlayer.
public class ServerPlayer extends LivingEntity {

    public ServerPlayer(ServerLevel level) { super(level); }
}
