package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

// Stand-in for Fabric API's AttachmentType.
public record AttachmentType<A>(Identifier identifier, Supplier<A> initializer) {
}
