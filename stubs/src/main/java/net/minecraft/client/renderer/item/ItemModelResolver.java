// Stand-in for Minecraft's ItemModelResolver.
package net.minecraft.client.renderer.item;

import java.io.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.item.properties.numeric.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemModelResolver {
	private final Map<Identifier, Optional<JsonObject>> definitions = new HashMap<>();

	public void updateForTopItem(ItemStackRenderState output, ItemStack stack, Level level, ItemOwner owner, int seed) {
		output.clear();
		if (stack.isEmpty()) return;
		Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		Optional<JsonObject> definition = definitions.computeIfAbsent(id, ItemModelResolver::read);
		output.stack = stack;
		// An item without a definition on the class path (the vanilla ones here) shows the model named like the item.
		output.model = definition.isEmpty() ? id : resolve(definition.get().getAsJsonObject("model"), stack, ClientLevel.of(level), owner, seed);
	}

	@SuppressWarnings("unchecked")
	private static Identifier resolve(JsonObject model, ItemStack stack, ClientLevel level, ItemOwner owner, int seed) {
		// Minecraft also resolves condition, select, composite and special item models; this stub
		// handles only plain model and range_dispatch.
		String type = Identifier.parse(model.get("type").getAsString()).toString();
		if (type.equals("minecraft:model")) return Identifier.parse(model.get("model").getAsString());
		if (!type.equals("minecraft:range_dispatch")) throw new UnsupportedOperationException("Item model type " + type + " is beyond the stand-in");
		float value = RangeSelectItemModelProperties.decode(new Gson().fromJson(model, Map.class)).get(stack, level, owner, seed)
				* (model.has("scale") ? model.get("scale").getAsFloat() : 1.0F);
		JsonObject chosen = model.getAsJsonObject("fallback");
		float best = Float.NEGATIVE_INFINITY;
		for (JsonElement e : model.getAsJsonArray("entries")) {
			float threshold = e.getAsJsonObject().get("threshold").getAsFloat();
			if (threshold <= value && threshold >= best) { best = threshold; chosen = e.getAsJsonObject().getAsJsonObject("model"); }
		}
		// Where Minecraft shows its missing model, this stub throws.
		if (chosen == null) throw new IllegalStateException("No range_dispatch entry for " + value + " and no fallback");
		return resolve(chosen, stack, level, owner, seed);
	}

	private static Optional<JsonObject> read(Identifier id) {
		try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id.getNamespace() + "/items/" + id.getPath() + ".json")) {
			return in == null ? Optional.empty() : Optional.of(JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
