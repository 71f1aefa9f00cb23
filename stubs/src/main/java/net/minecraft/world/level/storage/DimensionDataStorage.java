// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.nio.file.*;
import java.util.*;
import net.minecraft.world.level.saveddata.*;

public final class DimensionDataStorage {
	private final Path folder;
	private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Path folder) { this.folder = folder; }

	/**
	 * Saved data goes to namespace/path.json as JSON here; Minecraft writes saved data as NBT .dat
	 * files.
	 */
	private Path file(SavedDataType<?> type) { return folder.resolve(type.id().getNamespace() + "/" + type.id().getPath() + ".json"); }

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		return (T) cache.computeIfAbsent(type, t -> {
			Object saved = PlainJson.read(file(type));
			return saved == null ? type.constructor().get() : type.codec().decode(saved);
		});
	}

	public void saveAndJoin() {
		cache.forEach((type, data) -> save(type, data));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void save(SavedDataType type, SavedData data) {
		if (!data.isDirty()) return;
		PlainJson.write(file(type), type.codec().encode(data));
		data.setDirty(false);
	}
}
