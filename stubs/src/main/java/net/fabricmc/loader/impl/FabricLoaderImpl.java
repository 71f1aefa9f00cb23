// Stand-in for Fabric Loader: reads fabric.mod.json files and runs their main and client entrypoints once.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
	public static final List<Runnable> BEFORE_MAIN = new ArrayList<>(), BEFORE_CLIENT = new ArrayList<>();
	private static final List<String> IDS = new ArrayList<>();
	private static final List<JsonObject> MODS = new ArrayList<>();
	private static boolean mainDone, clientDone;

	private FabricLoaderImpl() {}

	public static synchronized void start(boolean client) {
		if (!mainDone) {
			mainDone = true;
			try {
				Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
				while (urls.hasMoreElements()) try (InputStream in = urls.nextElement().openStream()) {
					JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					MODS.add(mod);
					if (mod.has("id")) IDS.add(mod.get("id").getAsString());
				}
			} catch (java.io.IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
			BEFORE_MAIN.forEach(Runnable::run);
			for (Object o : create("main")) ((ModInitializer) o).onInitialize();
		}
		if (client && !clientDone) {
			clientDone = true;
			BEFORE_CLIENT.forEach(Runnable::run);
			for (Object o : create("client")) ((ClientModInitializer) o).onInitializeClient();
		}
	}

	public static synchronized boolean isClient() { return clientDone; }

	public static synchronized List<String> modIds() { return List.copyOf(IDS); }

	private static List<Object> create(String kind) {
		List<Object> made = new ArrayList<>();
		for (JsonObject mod : MODS) {
			JsonObject points = mod.getAsJsonObject("entrypoints");
			if (points == null || !points.has(kind)) continue;
			for (JsonElement e : points.getAsJsonArray(kind)) {
				String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
				try {
					made.add(Class.forName(name).getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException("Cannot create entrypoint " + name, ex);
				}
			}
		}
		return made;
	}
}
