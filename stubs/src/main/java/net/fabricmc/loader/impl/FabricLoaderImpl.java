// Stand-in for Fabric Loader.
package net.fabricmc.loader.impl;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import net.fabricmc.api.*;

public final class FabricLoaderImpl {
	private static final List<String> IDS = new ArrayList<>();
	private static final List<JsonObject> MODS = new ArrayList<>();
	private static boolean mainDone, clientDone;

	public static synchronized void start(boolean client) {
		if (!mainDone) {
			mainDone = true;
			try {
				// Only fabric.mod.json files on the system class path are read, with no dependency
				// or version checks; Fabric Loader resolves and validates mods before any
				// entrypoint runs.
				Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
				while (urls.hasMoreElements()) try (InputStream in = urls.nextElement().openStream()) {
					JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					MODS.add(mod);
					if (mod.has("id")) IDS.add(mod.get("id").getAsString());
				}
			} catch (java.io.IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
			for (Object o : create("main")) ((ModInitializer) o).onInitialize();
		}
		if (client && !clientDone) {
			clientDone = true;
			for (Object o : create("client")) ((ClientModInitializer) o).onInitializeClient();
		}
	}

	public static synchronized List<String> modIds() { return List.copyOf(IDS); }

	private static List<Object> create(String kind) {
		List<Object> made = new ArrayList<>();
		for (JsonObject mod : MODS) {
			JsonObject points = mod.getAsJsonObject("entrypoints");
			if (points == null || !points.has(kind)) continue;
			for (JsonElement e : points.getAsJsonArray(kind)) {
				String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
				try {
					// Each entry must name a class with a no-argument constructor; Fabric Loader's
					// method, field and language-adapter forms are not supported here.
					made.add(Class.forName(name).getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException("Cannot create entrypoint " + name, ex);
				}
			}
		}
		return made;
	}
}
