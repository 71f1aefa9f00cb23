// Stand-in for Minecraft's SpriteSet.
package net.minecraft.client.particle;

import java.io.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

public record SpriteSet(List<Identifier> sprites) {
	public static SpriteSet load(Identifier particle) {
		try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + particle.getNamespace() + "/particles/" + particle.getPath() + ".json")) {
			if (in == null) return new SpriteSet(List.of(particle));
			List<Identifier> sprites = new ArrayList<>();
			JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures").forEach(e -> sprites.add(Identifier.parse(e.getAsString())));
			return new SpriteSet(sprites);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Identifier get(RandomSource random) { return sprites.get(random.nextInt(sprites.size())); }
}
