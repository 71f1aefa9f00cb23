// Stand-in for Minecraft's Options.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.*;
import net.fabricmc.fabric.api.client.keymapping.v1.*;

public class Options {
	public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, KeyMapping.Category.GAMEPLAY);
	public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, KeyMapping.Category.GAMEPLAY);
	/**
	 * Only attack and use here; Minecraft's Options holds every vanilla key mapping.
	 */
	public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyAttack, keyUse));
	private CameraType cameraType = CameraType.FIRST_PERSON;

	public Options() { keyMappings.addAll(KeyMappingHelper.REGISTERED); }

	public CameraType getCameraType() { return cameraType; }
	public void setCameraType(CameraType type) { cameraType = type; }
}
