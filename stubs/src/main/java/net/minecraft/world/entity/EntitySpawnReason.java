// Stand-in for Minecraft's EntitySpawnReason.
package net.minecraft.world.entity;

/**
 * Minecraft's enum has more reasons, such as SPAWNER and BREEDING.
 */
public enum EntitySpawnReason { NATURAL, TRIGGERED, COMMAND, LOAD, SPAWN_ITEM_USE, DISPENSER, EVENT }
