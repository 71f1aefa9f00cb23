// Stand-in for the game's save files.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import com.google.gson.*;

public final class PlainJson {
	private static final Gson GSON = new Gson();

	public static void write(Path file, Object plain) {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(plain));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Object read(Path file) {
		if (!Files.exists(file)) return null;
		try {
			return plain(JsonParser.parseString(Files.readString(file)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Object plain(JsonElement json) {
		if (json.isJsonObject()) {
			Map<String, Object> map = new LinkedHashMap<>();
			json.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), plain(e.getValue())));
			return map;
		}
		if (json.isJsonArray()) {
			List<Object> list = new ArrayList<>();
			json.getAsJsonArray().forEach(e -> list.add(plain(e)));
			return list;
		}
		if (json.isJsonNull()) return null;
		var primitive = json.getAsJsonPrimitive();
		if (primitive.isBoolean()) return primitive.getAsBoolean();
		if (primitive.isString()) return primitive.getAsString();
		double number = primitive.getAsDouble();
		return number == Math.rint(number) && Math.abs(number) < 9.0E15 ? (Object) primitive.getAsLong() : number;
	}
}
