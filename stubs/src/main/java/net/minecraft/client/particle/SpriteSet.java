// Stand-in for Minecraft's SpriteSet: the sprites a particle type may show, as named by assets/<ns>/particles/<id>.json.
package net.minecraft.client.particle;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public record SpriteSet(List<Identifier> sprites) {
    /** Reads the particle's sprite list; a type without a definition on the class path shows one sprite named like itself. */
    public static SpriteSet load(Identifier particle) {
        String path = "assets/" + particle.getNamespace() + "/particles/" + particle.getPath() + ".json";
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            if (in == null) return new SpriteSet(List.of(particle));
            List<Identifier> sprites = new ArrayList<>();
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")
                    .forEach(e -> sprites.add(Identifier.parse(e.getAsString())));
            return new SpriteSet(List.copyOf(sprites));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public Identifier get(RandomSource random) { return sprites.get(random.nextInt(sprites.size())); }
    public Identifier get(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime)); }
    public Identifier first() { return sprites.getFirst(); }
}
