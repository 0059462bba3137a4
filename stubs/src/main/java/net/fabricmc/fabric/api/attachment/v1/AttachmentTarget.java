package net.fabricmc.fabric.api.attachment.v1;

// Stand-in for Fabric API's AttachmentTarget.
public interface AttachmentTarget {

    <A> A setAttached(AttachmentType<A> type, A value);
    <A> A getAttachedOrCreate(AttachmentType<A> type);
}
