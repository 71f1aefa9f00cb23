// Stand-in for Minecraft's SubmitNodeCollector.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import org.joml.*;

public class SubmitNodeCollector {
	/**
	 * Submissions are only stored here and never drawn, while Minecraft's collector passes them on
	 * to rendering.
	 */
	private final List<Submission> submissions = new ArrayList<>();

	public void submitItem(PoseStack pose, ItemStack stack, Identifier model, int light, int overlay, int outlineColor) {
		submissions.add(new Submission(stack, model, null, new Matrix4f(pose.last().pose()), light, overlay, outlineColor));
	}

	public void submitBlock(PoseStack pose, BlockState state, int light, int overlay, int outlineColor) {
		submissions.add(new Submission(null, null, state, new Matrix4f(pose.last().pose()), light, overlay, outlineColor));
	}

	public List<Submission> submissions() { return submissions; }

	public record Submission(ItemStack stack, Identifier model, BlockState block, Matrix4f pose, int light, int overlay, int outlineColor) {}
}
