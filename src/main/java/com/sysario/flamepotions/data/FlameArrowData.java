package com.sysario.flamepotions.data;

import com.sysario.flamepotions.FlamePotions;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

/**
 * Data attachments for tipped Flame arrows.
 */
public class FlameArrowData {

    /**
     * Whether the arrow was already burning when shot (fired from
     * a Flame bow). Set on the server, read on the client for the tint.
     */
    public static final AttachmentType<Boolean> FIRED_WITH_FLAME =
            AttachmentRegistry.create(
                    Identifier.fromNamespaceAndPath(
                            FlamePotions.MOD_ID, "fired_with_flame"),
                    builder -> builder
                            .initializer(() -> false)
                            .syncWith(ByteBufCodecs.BOOL, AttachmentSyncPredicate.all())
            );

    /** Call from {@link com.sysario.flamepotions.FlamePotions#onInitialize}. */
    public static void init() {}
}
