// Stand-in for Minecraft's KeyboardHandler: key presses reach the key mappings when no screen is open.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    /** keyCode is a GLFW key code such as InputConstants.KEY_Y. */
    public void keyPress(int keyCode, boolean down) {
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
        if (!down) { KeyMapping.set(key, false); return; }
        if (minecraft.gui.screen() != null) return;
        KeyMapping.set(key, true);
        KeyMapping.click(key);
    }
}
