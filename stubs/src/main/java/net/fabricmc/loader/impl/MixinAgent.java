// Stand-in for Fabric Loader.
package net.fabricmc.loader.impl;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import com.google.gson.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IMixinServiceBootstrap, IGlobalPropertyService {
	private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
		"com/google/", "org/junit/", "org/opentest4j/", "org/apache/", "net/fabricmc/loader/impl/"};
	private static volatile IMixinTransformer transformer;
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

	private record Key(String name) implements IPropertyKey {}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		// Named outright: the mixin jar's own LaunchWrapper/ModLauncher services fail to load when listed first.
		System.setProperty("mixin.service", MixinAgent.class.getName());
		System.setProperty("mixin.bootstrapService", MixinAgent.class.getName());
		MixinBootstrap.init();
		// The side is always client here, even for a server run; Fabric Loader sets it from the
		// launch environment.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
		while (mods.hasMoreElements()) {
			try (InputStream in = mods.nextElement().openStream()) {
				JsonElement mixins = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("mixins");
				// An object entry contributes only its config; its environment field is ignored,
				// so client-only configs load on every side, unlike Fabric Loader.
				if (mixins != null) for (JsonElement e : mixins.getAsJsonArray())
					Mixins.addConfiguration(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
			}
		}
		Method goTo = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		goTo.setAccessible(true);
		goTo.invoke(null, MixinEnvironment.Phase.INIT);
		goTo.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (name == null || transformer == null) return null;
				for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
				try {
					String dotted = name.replace('/', '.');
					return transformer.transformClassBytes(dotted, dotted, bytes);
				} catch (Throwable t) {
					// A failed transform is printed and the class then loads untransformed,
					// whereas Fabric Loader's class loader lets such a failure stop the class from
					// loading.
					System.err.println("Mixin failed to transform " + name);
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	@Override
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
		super.offer(internal);
	}

	private static ClassLoader loader() {
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		return context != null ? context : ClassLoader.getSystemClassLoader();
	}

	@Override public String getName() { return "KaboomStandIn"; }
	@Override public boolean isValid() { return true; }
	@Override public String getServiceClassName() { return MixinAgent.class.getName(); }
	@Override public void bootstrap() {}
	@Override public IClassProvider getClassProvider() { return this; }
	@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
	@Override public ITransformerProvider getTransformerProvider() { return null; }
	@Override public IClassTracker getClassTracker() { return null; }
	@Override public IMixinAuditTrail getAuditTrail() { return null; }
	@Override public Collection<String> getPlatformAgents() { return List.of(); }
	@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	@Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemClassLoader().getResourceAsStream(name); }
	@Override public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_8; }
	@Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_25; }

	@SuppressWarnings("deprecation") @Override public URL[] getClassPath() { return new URL[0]; }
	@Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	@Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
	@Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

	@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, java.io.IOException { return getClassNode(name, true, 0); }
	@Override public ClassNode getClassNode(String name, boolean transformers) throws ClassNotFoundException, java.io.IOException { return getClassNode(name, transformers, 0); }
	@Override
	public ClassNode getClassNode(String name, boolean transformers, int flags) throws ClassNotFoundException, java.io.IOException {
		String path = name.replace('.', '/') + ".class";
		InputStream found = loader().getResourceAsStream(path);
		if (found == null) found = ClassLoader.getSystemClassLoader().getResourceAsStream(path);
		if (found == null) throw new ClassNotFoundException(name);
		try (InputStream in = found) {
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}

	@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
	@SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
	@Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	@SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
	@Override public String getPropertyString(IPropertyKey key, String fallback) { Object v = PROPERTIES.get(key); return v != null ? v.toString() : fallback; }
}
