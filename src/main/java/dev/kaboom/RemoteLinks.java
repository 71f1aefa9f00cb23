/*
 * A saved map for each level, from packed block positions to random UUID tokens that detonator
 * stacks must present. bind creates or reuses a token, matches checks one, and forget removes one.
 * Each change marks the data dirty so it is written out with the level.
 */
package dev.kaboom;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class RemoteLinks extends SavedData {
    /**
     * Stored as a string-to-string map under "links"; the decoding constructor copies it into the
     * HashMap that bind and forget change.
     */
    public static final SavedDataType<RemoteLinks> TYPE = new SavedDataType<>(
            Kaboom.id("remote_links"), RemoteLinks::new,
            Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("links").codec()
                    .xmap(RemoteLinks::new, link -> link.links), null);

    // Packed block position -> token of the detonator link bound to it
    private final Map<String, String> links;

    public RemoteLinks() { this.links = new HashMap<>(); }
    private RemoteLinks(final Map<String, String> links) { this.links = new HashMap<>(links); }

    public static RemoteLinks get(final ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Marks the data dirty even when it returns a token that already existed.
     */
    public String bind(final BlockPos pos) {
        final String token = this.links.computeIfAbsent(Long.toString(pos.asLong()),
                ignored -> UUID.randomUUID().toString());
        this.setDirty();
        return token;
    }

    public boolean matches(final BlockPos pos, final String token) {
        // An empty token never matches, so a stack that has no stored token fails.
        return !token.isEmpty() && token.equals(this.links.get(Long.toString(pos.asLong())));
    }

    public void forget(final BlockPos pos) {
        if (this.links.remove(Long.toString(pos.asLong())) != null) this.setDirty();
    }
}
