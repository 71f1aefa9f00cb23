// Stand-in for Minecraft's MouseHandler: whether the game holds the mouse, and button presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class MouseHandler {
    private final Minecraft minecraft;
    private boolean mouseGrabbed;

    public MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    public boolean isMouseGrabbed() { return mouseGrabbed; }
    public void grabMouse() { mouseGrabbed = true; }
    public void releaseMouse() { mouseGrabbed = false; }

    /** Button 0 left, 1 right, 2 middle. A press over no screen while the mouse is free only grabs it. */
    public void onButton(int button, boolean down) {
        InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
        if (!down) { KeyMapping.set(key, false); return; }
        if (minecraft.gui.screen() != null) return;
        if (!mouseGrabbed) { grabMouse(); return; }
        KeyMapping.set(key, true);
        KeyMapping.click(key);
    }
}
