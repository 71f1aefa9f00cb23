// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.regex.*;
import java.util.stream.*;
import com.google.gson.*;
import net.minecraft.*;

public final class Component {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

	private static final class Lang { static final Map<String, String> MAP = load(); }

	private final String key, text;
	private final Object[] args;
	private final List<ChatFormatting> formatting;

	private Component(String key, String text, Object[] args, List<ChatFormatting> formatting) {
		this.key = key; this.text = text; this.args = args; this.formatting = formatting;
	}

	public static Component translatable(String key, Object... args) { return new Component(key, null, args.clone(), List.of()); }

	public static Component literal(String text) { return new Component(null, text, new Object[0], List.of()); }

	/**
	 * Minecraft's mutable components change in place and return themselves; this returns a new
	 * component and leaves the receiver unchanged.
	 */
	public Component withStyle(ChatFormatting f) {
		return new Component(key, text, args, Stream.concat(formatting.stream(), Stream.of(f)).toList());
	}


	public String getString() {
		if (key == null) return text;
		Matcher m = ARG.matcher(Lang.MAP.getOrDefault(key, key));
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (m.find()) {
			int i = m.group(2).equals("%") ? -2 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			String rep = i == -2 ? "%" : i >= 0 && i < args.length ? str(args[i]) : m.group();
			m.appendReplacement(out, Matcher.quoteReplacement(rep));
		}
		return m.appendTail(out).toString();
	}

	private static String str(Object o) { return o instanceof Component c ? c.getString() : String.valueOf(o); }

	@Override public String toString() { return getString(); }

	private static Map<String, String> load() {
		Map<String, String> lang = new HashMap<>();
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			for (URL url : Collections.list((cl != null ? cl : Component.class.getClassLoader()).getResources("assets"))) {
				if (url.getProtocol().equals("jar")) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (JarEntry e : Collections.list(jar.entries()))
						if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(jar.getInputStream(e), lang);
				} else if (url.getProtocol().equals("file")) {
					try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
						for (Path f : files.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
							read(Files.newInputStream(f), lang);
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot load language files", e);
		}
		return lang;
	}

	private static void read(InputStream in, Map<String, String> lang) throws IOException {
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
		}
	}
}
