// Stand-in for Minecraft's SubmitNodeCollector: instead of queueing draws it records what was submitted, with the pose at that moment.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
    private final List<Submission> submissions = new ArrayList<>();

    public void submitItem(PoseStack pose, ItemStack stack, Identifier model, int light, int overlay, int outlineColor) {
        submissions.add(new Submission(stack, model, null, new Matrix4f(pose.last().pose()), light, overlay, outlineColor));
    }

    public void submitBlock(PoseStack pose, BlockState state, int light, int overlay, int outlineColor) {
        submissions.add(new Submission(null, null, state, new Matrix4f(pose.last().pose()), light, overlay, outlineColor));
    }

    public List<Submission> submissions() { return submissions; }

    /** An item (stack and resolved model) or a block state, drawn with a copy of the pose matrix. */
    public record Submission(ItemStack stack, Identifier model, BlockState block, Matrix4f pose, int light, int overlay, int outlineColor) {}
}
