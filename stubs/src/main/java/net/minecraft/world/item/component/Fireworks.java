// Stand-in for Minecraft's Fireworks component.
package net.minecraft.world.item.component;

import java.util.*;

public record Fireworks(int flightDuration, List<FireworkExplosion> explosions) {
}
