/*
 * Carries out what happens in the world when a custom TNT entity detonates. detonate picks one
 * behaviour per variant and hands it to helpers that explode, knock entities back, paint terrain,
 * build shells or trees, seed ores, apply mob effects, spawn entities or emit particles. The
 * shaping variants, plus STORM_TNT and ECHO_TNT, also pass their block position and facing to
 * BlastJobs.get(level).add. Block writes in surface, shell, grow and ores go through place, and
 * those that need terrain find it with ground, which scans one column downward. The class holds no
 * state of its own, and all randomness comes from the level's random source.
 */
package dev.kaboom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class BlastEffects {
   /**
    * Not instantiable; every member is static.
    */
   private BlastEffects() {
   }

   public static void detonate(ServerLevel level, KaboomTntEntity entity, TntVariant variant) {
      // The centre is raised 0.4 above the entity's feet, and pos is the block containing it; an
      // entity at y 64.0 gives a centre at 64.4 and pos y 64. The facing lookup needs the carried
      // block state to have KaboomTntBlock.FACING, since getValue rejects a missing property.
      Vec3 center = entity.position().add(0.0D, 0.4D, 0.0D);
      BlockPos pos = BlockPos.containing(center);
      Direction facing = entity.getBlockState().getValue(KaboomTntBlock.FACING);
      if (variant == TntVariant.RANDOM_TNT) {
         // pick from everything after the first ten variants, never RANDOM_TNT itself
         TntVariant[] values = TntVariant.values();
         // With N variants the drawn index runs from 10 to N-1, so there must be more than ten
         // variants or nextInt gets a bound of zero or less and throws.
         do {
            variant = values[10 + level.getRandom().nextInt(values.length - 10)];
         } while (variant == TntVariant.RANDOM_TNT);
      }
      // Every variant, even the effect-only ones, first gets a dust burst in its colour: 160
      // particles for power 32 or more, otherwise 60.
      burst(level, center, variant.color, variant.power >= 32 ? 160 : 60);
      switch (variant) {
         case DRILL_TNT:
         case TUNNEL_TNT:
         case QUARRY_TNT:
         case FLAT_TNT:
         case RING_TNT:
         case CROSS_TNT:
         case DESTROYER_2000:
         case DESTROYER_3000:
         case ULTIMATE_KABOOM_5000:
         case MEGA_NUKE:
         case NUKE:
         case TNT_16X:
         case TNT_8X:
         case SPHERE_TNT:
         case SUPERNOVA_TNT:
         case BLACK_HOLE_TNT:
         case HOLLOW_TNT:
            // The shaping group causes no vanilla explosion here. Damage and knockback come from
            // shock with radius equal to power, the mushroom cloud starts at age 1, and the block
            // work is queued.
            shock(level, entity, center, variant.power, false);
            cloud(level, pos, variant, 1);
            BlastJobs.get(level).add(level, variant, pos, facing);
            break;
         case ICE_TNT:
         case SNOW_TNT:
         case COBWEB_TNT:
         case WATER_TNT:
         case LAVA_TNT:
         case SLIME_TNT:
         case HONEY_TNT:
         case FLOWER_TNT:
         case FARM_TNT:
            surface(level, pos, variant);
            if (variant == TntVariant.SLIME_TNT) {
               // Slime adds a push-only shock of radius 12, so it throws entities without hurting
               // them.
               shock(level, entity, center, 12.0F, true);
            }
            if (variant == TntVariant.HONEY_TNT) {
               // Amplifier 2 is Slowness III, lasting 300 ticks.
               effect(level, center, MobEffects.SLOWNESS, 300, 2);
            }
            break;
         case FIRE_TNT:
            // The fiery explosion runs before surface, so the fire is placed on the ground left
            // after the blast.
            explode(level, entity, center, variant.power, true);
            surface(level, pos, variant);
            break;
         case SAND_TNT:
         case GRAVEL_TNT:
            explode(level, entity, center, variant.power, false);
            for (int i = 0; i < 60; i++) {
               // There are 60 tries, with x and z in -6..6 and y from 8 to 15 above pos. Only
               // empty spots spawn a falling block, so fewer than 60 may drop.
               BlockPos p = pos.offset(level.getRandom().nextInt(13) - 6, 8 + level.getRandom().nextInt(8), level.getRandom().nextInt(13) - 6);
               if (level.isEmptyBlock(p)) {
                  FallingBlockEntity.fall(level, p, (variant == TntVariant.SAND_TNT ? Blocks.SAND : Blocks.GRAVEL).defaultBlockState());
               }
            }
            break;
         case GLASS_TNT:
         case OBSIDIAN_TNT:
         case AMETHYST_TNT:
            shell(level, pos, variant);
            break;
         case SPONGE_TNT:
            // Scans a 25-block cube but keeps only points with distSqr at most 144, a sphere of
            // radius 12. This writes with setBlock directly rather than through place.
            for (BlockPos p : BlockPos.betweenClosed(pos.offset(-12, -12, -12), pos.offset(12, 12, 12))) {
               if (p.distSqr(pos) <= 144.0D) {
                  BlockState state = level.getBlockState(p);
                  if (!state.getFluidState().isEmpty()) {
                     // Waterlogged blocks keep their block and lose only the fluid. Plain water or
                     // lava, flowing or source, becomes air. Other fluid-bearing blocks are left
                     // as they are.
                     if (state.hasProperty(BlockStateProperties.WATERLOGGED)) {
                        level.setBlock(p, state.setValue(BlockStateProperties.WATERLOGGED, false), Block.UPDATE_ALL);
                     } else if (state.is(Blocks.WATER) || state.is(Blocks.LAVA)) {
                        level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                     }
                  }
               }
            }
            break;
         case FOREST_TNT:
         case MUSHROOM_TNT:
            grow(level, pos, variant);
            break;
         case ORE_TNT:
         case EMERALD_TNT:
         case DIAMOND_TNT:
         case GOLD_TNT:
         case GLOWSTONE_TNT:
            ores(level, pos, variant);
            break;
         case ENDER_TNT: {
            // Targets are living, non-spectator entities in a box 10 blocks around pos, not
            // counting the TNT entity itself. Each target gets up to 16 random landing spots
            // within ±24 blocks, set on the heightmap surface.
            for (Entity target : level.getEntities(entity, new AABB(pos).inflate(10.0), target -> target instanceof LivingEntity && !target.isSpectator())) {
               for (int attempt = 0; attempt < 16; attempt++) {
                  int x = pos.getX() + level.getRandom().nextInt(49) - 24;
                  int z = pos.getZ() + level.getRandom().nextInt(49) - 24;
                  int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                  BlockPos landing = new BlockPos(x, y, z);
                  // A spot is kept only if it is inside the world border, has no fluid beneath it,
                  // and the target's bounding box moved there collides with nothing. The first
                  // such spot wins; if all 16 fail, the target stays put.
                  if (level.getWorldBorder().isWithinBounds(landing) && level.getFluidState(landing.below()).isEmpty()) {
                     Vec3 destination = new Vec3(x + 0.5, y, z + 0.5);
                     if (level.noCollision(target, target.getBoundingBox().move(destination.subtract(target.position())))) {
                        target.teleportTo(destination.x, destination.y, destination.z);
                        // Resetting fall distance stops damage carried over from before the
                        // teleport.
                        target.fallDistance = 0.0F;
                        particles(level, ParticleTypes.PORTAL, destination, 60, 0.8D);
                        break;
                     }
                  }
               }
            }
            break;
         }
         case REPULSION_TNT:
            // A larger push-only shock than SLIME_TNT: radius 16 and no damage.
            shock(level, entity, center, 16.0F, true);
            break;
         case LEVITATION_TNT:
            effect(level, center, MobEffects.LEVITATION, 200, 1);
            break;
         case LIGHTNING_TNT:
            // Eight bolts at 45-degree steps on a radius of 7. Offsets are cut to int, so i = 1
            // gives 7·cos 45° ≈ 4.95, which becomes 4, and the diagonal strikes land at (±4, ±4).
            for (int i = 0; i < 8; i++) {
               double angle = i * Math.PI / 4.0D;
               lightning(level, pos.offset((int) (Math.cos(angle) * 7.0D), 0, (int) (Math.sin(angle) * 7.0D)));
            }
            break;
         case STORM_TNT:
            // Starts rain and thunder for 1200 ticks each and zeroes the clear-weather timer, then
            // sets off a small power-6 blast and queues further work.
            WeatherData data = level.getWeatherData();
            data.setClearWeatherTime(0);
            data.setRaining(true);
            data.setRainTime(1200);
            data.setThundering(true);
            data.setThunderTime(1200);
            explode(level, entity, center, 6.0F, false);
            BlastJobs.get(level).add(level, variant, pos, facing);
            break;
         case METEOR_TNT:
            for (int i = 0; i < 7; i++) {
               // Seven FIRE_TNT entities spawn up to 12 blocks out horizontally and 35 to 46
               // blocks above the centre, keeping this entity's owner.
               KaboomTntEntity meteor = KaboomTntEntity.spawn(level,
                  center.add(level.getRandom().nextInt(25) - 12, 35 + level.getRandom().nextInt(12), level.getRandom().nextInt(25) - 12),
                  Kaboom.BLOCKS.get(TntVariant.FIRE_TNT).defaultBlockState(),
                  entity.getOwner(),
                  100
               );
               // Each is sent straight down at 0.8 per tick and set burning for 200 ticks.
               meteor.setDeltaMovement(0.0D, -0.8D, 0.0D);
               meteor.setRemainingFireTicks(200);
            }
            break;
         case CLUSTER_TNT:
         case SCATTER_TNT: {
            explode(level, entity, center, variant.power, false);
            // CLUSTER_TNT throws 8 MINI_TNT entities gently at 0.35; SCATTER_TNT throws 12 harder
            // at 0.9. They are spread evenly by angle 2πi/count, each with an upward speed of 0.5
            // and a random last argument of 35 to 59.
            int count = variant == TntVariant.CLUSTER_TNT ? 8 : 12;
            for (int i = 0; i < count; i++) {
               double angle = 2.0D * Math.PI * i / count;
               double force = variant == TntVariant.CLUSTER_TNT ? 0.35D : 0.9D;
               KaboomTntEntity sub = KaboomTntEntity.spawn(
                  level,
                  center.add(0.0D, 0.5D, 0.0D),
                  Kaboom.BLOCKS.get(TntVariant.MINI_TNT).defaultBlockState(),
                  entity.getOwner(),
                  35 + level.getRandom().nextInt(25)
               );
               sub.setDeltaMovement(Math.cos(angle) * force, 0.5D, Math.sin(angle) * force);
            }
            break;
         }
         case CHAIN_TNT:
            for (BlockPos p : BlockPos.betweenClosed(pos.offset(-12, -12, -12), pos.offset(12, 12, 12))) {
               // Because && short-circuits, prime is called only on TntBlock instances within
               // radius 12. A block is removed only when prime reports success. After that a
               // power-4 blast follows.
               if (p.distSqr(pos) <= 144.0D && level.getBlockState(p).getBlock() instanceof TntBlock && TntBlock.prime(level, p)) {
                  level.removeBlock(p, false);
               }
            }
            explode(level, entity, center, 4.0F, false);
            break;
         case ECHO_TNT:
            // Gives a power-8 explosion now, and the queued job carries on from there.
            explode(level, entity, center, 8.0F, false);
            BlastJobs.get(level).add(level, variant, pos, facing);
            break;
         case CONFETTI_TNT:
            PartyEffects.confetti(level, center.add(0.0D, 1.0D, 0.0D), new Vec3(0.0D, 0.6D, 0.0D), 120);
            PartyEffects.starburst(level, center.add(0.0D, 1.0D, 0.0D));
            for (int i = 0; i < 8; i++) {
               // nextInt(0x1000000) draws any 24-bit RGB colour, so each of the eight bursts has
               // its own random colour.
               burst(level, center.add(0.0D, 1.0D, 0.0D), level.getRandom().nextInt(0x1000000), 55);
            }
            particles(level, ParticleTypes.FIREWORK, center, 150, 2.0D);
            break;
         case XP_TNT:
            // 600 experience in total, split into orbs by ExperienceOrb.award.
            ExperienceOrb.award(level, center, 600);
            particles(level, ParticleTypes.ENCHANT, center, 150, 2.0D);
            break;
         case HEALING_TNT: {
            // The box is narrowed to a true sphere of radius 10 by distanceToSqr ≤ 100. Unlike
            // effect, spectators are not filtered out here. Each target heals 12 health, which is
            // six hearts.
            for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(10.0), target -> target.distanceToSqr(center) <= 100.0D)) {
               target.heal(12.0F);
            }
            effect(level, center, MobEffects.REGENERATION, 200, 1);
            particles(level, ParticleTypes.HEART, center, 80, 3.0D);
            break;
         }
         case POISON_TNT:
            // Amplifier 0 is Poison I, lasting 400 ticks.
            effect(level, center, MobEffects.POISON, 400, 0);
            break;
         case WITHER_TNT:
            explode(level, entity, center, 4.0F, false);
            effect(level, center, MobEffects.WITHER, 200, 0);
            break;
         default:
            // Any variant not named above, such as MINI_TNT, is a plain explosion at its own
            // power.
            explode(level, entity, center, variant.power, false);
      }
   }

   /**
    * TNT interaction makes block breaking follow the level's TNT rules. fire also lights random
    * blocks in the blast.
    */
   public static void explode(ServerLevel level, Entity source, Vec3 pos, float strength, boolean fire) {
      level.explode(source, pos.x, pos.y, pos.z, strength, fire, Level.ExplosionInteraction.TNT);
   }

   /**
    * Works on a disc of radius 6 (x² + z² ≤ 36), 113 columns, finding each column's surface with
    * ground. Columns with no surface in range are skipped. Each variant then changes either the
    * ground block or the block above it.
    */
   private static void surface(ServerLevel level, BlockPos origin, TntVariant variant) {
      for (int x = -6; x <= 6; x++) {
         for (int z = -6; z <= 6; z++) {
            if (x * x + z * z <= 36) {
               BlockPos ground = ground(level, origin.offset(x, 0, z));
               if (ground == null) {
                  continue;
               }
               BlockPos above = ground.above();
               if (variant == TntVariant.WATER_TNT || variant == TntVariant.LAVA_TNT) {
                  // Fluids go only on the inner disc of radius 3 (x² + z² ≤ 9), so a pool forms
                  // rather than a flood 13 blocks wide.
                  if (x * x + z * z <= 9 && level.getBlockState(above).canBeReplaced()) {
                     place(level, above, variant == TntVariant.WATER_TNT ? Blocks.WATER : Blocks.LAVA);
                  }
               } else if (variant == TntVariant.COBWEB_TNT) {
                  // Webs go where x + z is even, a checkerboard. Negative odd sums give -1, so
                  // they are left out as well.
                  if ((x + z) % 2 == 0 && level.getBlockState(above).canBeReplaced()) {
                     place(level, above, Blocks.COBWEB);
                  }
               } else if (variant == TntVariant.ICE_TNT) {
                  // The ground block itself turns to packed ice, even when it is a fluid. Water
                  // sitting above it becomes ice.
                  place(level, ground, Blocks.PACKED_ICE);
                  if (level.getFluidState(above).is(FluidTags.WATER)) {
                     place(level, above, Blocks.ICE);
                  }
               } else if (variant == TntVariant.SNOW_TNT) {
                  // Snow layers need a surface that can hold them and a replaceable spot above.
                  if (Blocks.SNOW.defaultBlockState().canSurvive(level, above) && level.getBlockState(above).canBeReplaced()) {
                     place(level, above, Blocks.SNOW);
                  }
               } else if (variant == TntVariant.SLIME_TNT || variant == TntVariant.HONEY_TNT) {
                  place(level, ground, variant == TntVariant.SLIME_TNT ? Blocks.SLIME_BLOCK : Blocks.HONEY_BLOCK);
               } else if (variant == TntVariant.FIRE_TNT) {
                  // About half of the empty spots above the ground catch fire.
                  if (level.isEmptyBlock(above) && level.getRandom().nextBoolean()) {
                     place(level, above, Blocks.FIRE);
                  }
               } else if (variant == TntVariant.FLOWER_TNT) {
                  place(level, ground, Blocks.GRASS_BLOCK);
                  Block[] flowers = {Blocks.DANDELION, Blocks.POPPY, Blocks.CORNFLOWER, Blocks.AZURE_BLUET, Blocks.OXEYE_DAISY};
                  if (level.getBlockState(above).canBeReplaced()) {
                     place(level, above, flowers[level.getRandom().nextInt(flowers.length)]);
                  }
               } else if (variant == TntVariant.FARM_TNT) {
                  // Every column whose x and z are both multiples of 4 becomes water instead of
                  // farmland.
                  if (x % 4 == 0 && z % 4 == 0) {
                     place(level, ground, Blocks.WATER);
                  } else {
                     // Everything else gets fully moist farmland with ripe wheat (age 7) on top.
                     // Water falls on columns where both x and z are multiples of 4: nine spots
                     // from (0,0) to (±4,±4), since 4² + 4² = 32 ≤ 36.
                     place(level, ground, Blocks.FARMLAND.defaultBlockState().setValue(BlockStateProperties.MOISTURE, 7));
                     if (level.getBlockState(above).canBeReplaced()) {
                        place(level, above, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
                     }
                  }
               }
            }
         }
      }
      // Also fills the 3×3 layer one block above the origin, so the centre gets fluid even if the
      // column scans found no ground there.
      if (variant == TntVariant.WATER_TNT || variant == TntVariant.LAVA_TNT) {
         for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
               BlockPos p = origin.offset(x, 1, z);
               if (level.getBlockState(p).canBeReplaced()) {
                  place(level, p, variant == TntVariant.WATER_TNT ? Blocks.WATER : Blocks.LAVA);
               }
            }
         }
      }
   }

   private static BlockPos ground(ServerLevel level, BlockPos origin) {
      // Scans one column from 5 above the origin down to 12 below, kept within the level's height
      // limits; an origin at y 64 checks 69 down to 52. The start is held at most at getMaxY() -
      // 2.
      int start = Math.min(level.getMaxY() - 2, origin.getY() + 5);
      for (int y = start; y >= Math.max(level.getMinY(), origin.getY() - 12); y--) {
         BlockPos pos = new BlockPos(origin.getX(), y, origin.getZ());
         BlockState state = level.getBlockState(pos);
         // Returns the first non-air block that has collision or holds fluid and has a replaceable
         // block above it. If none is found, the result is null.
         if (!state.isAir() && (!state.getCollisionShape(level, pos).isEmpty() || !state.getFluidState().isEmpty())
            && level.getBlockState(pos.above()).canBeReplaced()) {
            return pos;
         }
      }
      return null;
   }

   private static void shell(ServerLevel level, BlockPos origin, TntVariant variant) {
      // Glass makes a dome of radius 5 (only y ≥ origin). Obsidian and amethyst make full spheres
      // of radius 4.
      int radius = variant == TntVariant.GLASS_TNT ? 5 : 4;
      for (BlockPos p : BlockPos.betweenClosed(origin.offset(-radius, -radius, -radius), origin.offset(radius, radius, radius))) {
         double d = p.distSqr(origin);
         if (d <= radius * radius && (variant != TntVariant.GLASS_TNT || p.getY() >= origin.getY())) {
            // Points with (r-1)² ≤ distSqr ≤ r² form the wall. For glass that is distSqr from 16
            // to 25. Obsidian leaves what is inside untouched, while amethyst clears it to air.
            if (d >= (radius - 1) * (radius - 1)) {
               place(
                  level,
                  p,
                  variant == TntVariant.GLASS_TNT ? Blocks.GLASS : variant == TntVariant.OBSIDIAN_TNT ? Blocks.OBSIDIAN : Blocks.AMETHYST_BLOCK
               );
            } else if (variant == TntVariant.AMETHYST_TNT) {
               place(level, p, Blocks.AIR);
            }
         }
      }
      if (variant == TntVariant.AMETHYST_TNT) {
         // origin.below(3) has distSqr 9, inside the cleared cavity, so budding amethyst sits on
         // the hollow floor.
         place(level, origin.below(radius - 1), Blocks.BUDDING_AMETHYST);
      }
   }

   private static void grow(ServerLevel level, BlockPos origin, TntVariant variant) {
      // Nine tree sites on a grid with offsets -6, 0 and 6 around the origin.
      for (int x = -6; x <= 6; x += 6) {
         for (int z = -6; z <= 6; z += 6) {
            BlockPos ground = ground(level, origin.offset(x, 0, z));
            if (ground != null) {
               BlockPos base = ground.above();
               boolean clear = true;
               // A site is used only if the whole 5×7×5 box from the base upward is replaceable;
               // otherwise that site gets nothing.
               for (BlockPos p : BlockPos.betweenClosed(base.offset(-2, 0, -2), base.offset(2, 6, 2))) {
                  if (!level.getBlockState(p).canBeReplaced()) {
                     clear = false;
                     break;
                  }
               }
               if (clear) {
                  boolean mushroom = variant == TntVariant.MUSHROOM_TNT;
                  place(level, ground, mushroom ? Blocks.MYCELIUM : Blocks.DIRT);
                  // The trunk runs from base to base+4, and the ground below becomes dirt or
                  // mycelium.
                  for (int y = 0; y < 5; y++) {
                     place(level, base.above(y), mushroom ? Blocks.MUSHROOM_STEM : Blocks.OAK_LOG);
                  }
                  for (int leafX = -2; leafX <= 2; leafX++) {
                     for (int leafZ = -2; leafZ <= 2; leafZ++) {
                        for (int y = 3; y <= 5; y++) {
                           // The canopy is a 5×5 square without corners, skipping the trunk column
                           // below y 5, so the top layer also caps the trunk. Mushrooms use only
                           // the y = 5 layer, a 21-block cap. Oak leaves are set persistent.
                           boolean edge = Math.abs(leafX) == 2 && Math.abs(leafZ) == 2;
                           boolean trunk = leafX == 0 && leafZ == 0 && y < 5;
                           if (!edge && !trunk && (!mushroom || y >= 5)) {
                              BlockState leaf = mushroom
                                 ? Blocks.RED_MUSHROOM_BLOCK.defaultBlockState()
                                 : Blocks.OAK_LEAVES.defaultBlockState().setValue(BlockStateProperties.PERSISTENT, true);
                              place(level, base.offset(leafX, y, leafZ), leaf);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   private static void ores(ServerLevel level, BlockPos origin, TntVariant variant) {
      Block[] random = {Blocks.COAL_ORE, Blocks.IRON_ORE, Blocks.COPPER_ORE, Blocks.GOLD_ORE, Blocks.REDSTONE_ORE, Blocks.LAPIS_ORE, Blocks.DIAMOND_ORE, Blocks.EMERALD_ORE};
      if (variant == TntVariant.EMERALD_TNT) {
         // EMERALD_TNT places nine pillars of emerald ore, 3 blocks apart, on the ground. Each is
         // 2 to 5 blocks tall, and the other ore logic is skipped.
         for (int x = -3; x <= 3; x += 3) {
            for (int z = -3; z <= 3; z += 3) {
               BlockPos ground = ground(level, origin.offset(x, 0, z));
               if (ground != null) {
                  for (int y = 1; y <= 2 + level.getRandom().nextInt(4); y++) {
                     place(level, ground.above(y), Blocks.EMERALD_ORE);
                  }
               }
            }
         }
         return;
      }
      // Diamond uses radius 3 and the other variants radius 7. The box runs from -radius up to
      // only +1 on y, so the work lands mostly below the blast.
      int radius = variant == TntVariant.DIAMOND_TNT ? 3 : 7;
      for (BlockPos p : BlockPos.betweenClosed(origin.offset(-radius, -radius, -radius), origin.offset(radius, 1, radius))) {
         // Only about one in three points inside the sphere is even considered.
         if (p.distSqr(origin) <= radius * radius && level.getRandom().nextInt(3) == 0) {
            BlockState state = level.getBlockState(p);
            // Ores replace overworld base stone, dirt-tagged blocks or netherrack.
            boolean replaceable = state.is(BlockTags.BASE_STONE_OVERWORLD) || state.is(BlockTags.DIRT) || state.is(Blocks.NETHERRACK);
            if (variant == TntVariant.GLOWSTONE_TNT) {
               // Glowstone instead fills air, with a further one-in-four chance, so about 1 in 12
               // air points in the sphere.
               replaceable = state.isAir() && level.getRandom().nextInt(4) == 0;
            }
            if (replaceable) {
               Block block = switch (variant) {
                  case DIAMOND_TNT -> Blocks.DIAMOND_ORE;
                  case GOLD_TNT -> Blocks.GOLD_ORE;
                  case GLOWSTONE_TNT -> Blocks.GLOWSTONE;
                  // ORE_TNT draws each block evenly from the eight-ore table.
                  default -> random[level.getRandom().nextInt(random.length)];
               };
               place(level, p, block);
            }
         }
      }
   }

   public static void lightning(ServerLevel level, BlockPos around) {
      // The bolt lands on the top motion-blocking block of the column, whatever the y of around.
      BlockPos pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, around);
      LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
      // create may return null, and then no bolt is spawned.
      if (bolt != null) {
         bolt.setPos(Vec3.atBottomCenterOf(pos));
         level.addFreshEntity(bolt);
      }
   }

   private static void effect(ServerLevel level, Vec3 center, Holder<MobEffect> effect, int duration, int amplifier) {
      // Targets are non-spectator living entities within a true radius of 10 (distanceToSqr ≤
      // 100). Each gets a new effect instance with the given length in ticks and amplifier, where
      // 0 is level I.
      for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, new AABB(BlockPos.containing(center)).inflate(10.0), target -> !target.isSpectator() && target.distanceToSqr(center) <= 100.0D)) {
         entity.addEffect(new MobEffectInstance(effect, duration, amplifier));
      }
      particles(level, ParticleTypes.ENCHANT, center, 80, 3.0D);
   }

   private static void shock(ServerLevel level, Entity source, Vec3 center, float radius, boolean pushOnly) {
      // Volume grows with radius as radius / 3, capped at 32. Pitch 0.65 gives a deep boom.
      level.playSound(null, center.x, center.y, center.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, Math.min(32.0F, radius / 3.0F), 0.65F);
      for (Entity entity : level.getEntities(source, new AABB(BlockPos.containing(center)).inflate(radius), target -> !target.isSpectator())) {
         Vec3 delta = entity.position().subtract(center);
         double distance = delta.length();
         if (distance <= radius) {
            // Falloff drops in a straight line from 1 at the centre to 0 at the edge. With radius
            // 20, an entity 5 away has falloff 0.75 and takes 0.75·20·3 = 45 damage.
            double falloff = 1.0D - distance / radius;
            if (!pushOnly) {
               // The explosion is credited to the owner only when source is a PrimedTnt; otherwise
               // there is no attacker.
               entity.hurtServer(level, level.damageSources().explosion(source, source instanceof PrimedTnt tnt ? tnt.getOwner() : null), (float) (falloff * radius * 3.0D));
            }
            // The outward push is falloff × 3, or × 2.5 when push-only, plus a flat lift of 0.4,
            // or 1.2 when push-only.
            entity.push(delta.normalize().scale(falloff * (pushOnly ? 2.5D : 3.0D)).add(0.0D, pushOnly ? 1.2D : 0.4D, 0.0D));
            // Marking the entity hurt makes the server send the new velocity to clients.
            entity.hurtMarked = true;
         }
      }
   }

   /**
    * Pulls entities toward a point one block above the TNT. The black hole reaches 24 blocks and
    * pulls at 0.12 per call; the weaker form reaches 12 and pulls at 0.06. Particle and block
    * steps are timed off the entity's fuse.
    */
   public static void pull(ServerLevel level, KaboomTntEntity entity, boolean hole) {
      double range = hole ? 24.0D : 12.0D;
      for (Entity target : level.getEntities(entity, entity.getBoundingBox().inflate(range), living -> !living.isSpectator())) {
         Vec3 toward = entity.position().add(0.0D, 1.0D, 0.0D).subtract(target.position());
         if (toward.lengthSqr() <= range * range) {
            target.push(toward.normalize().scale(hole ? 0.12D : 0.06D));
            target.hurtMarked = true;
         }
      }
      // Particles fire only on fuse values divisible by 4.
      if (entity.getFuse() % 4 == 0) {
         particles(level, ParticleTypes.REVERSE_PORTAL, entity.position().add(0.0D, 1.0D, 0.0D), hole ? 18 : 8, 2.0D);
      }
      // Every sixth fuse value, a random ground block 6 blocks out is torn loose and flung inward.
      if (hole && entity.getFuse() % 6 == 0) {
         double angle = level.getRandom().nextDouble() * Math.PI * 2.0D;
         BlockPos source = ground(level, entity.blockPosition().offset((int) (Math.cos(angle) * 6.0D), 0, (int) (Math.sin(angle) * 6.0D)));
         if (source != null) {
            BlockState state = level.getBlockState(source);
            // Unbreakable blocks, block entities, fluids and TNT blocks are never lifted.
            if (state.getDestroySpeed(level, source) >= 0.0F && !state.hasBlockEntity() && state.getFluidState().isEmpty() && !(state.getBlock() instanceof TntBlock)) {
               FallingBlockEntity falling = FallingBlockEntity.fall(level, source, state);
               // Aims the block at the TNT with speed 0.25 plus an upward 0.3, so it arcs in
               // rather than sliding along the ground.
               falling.setDeltaMovement(entity.position().subtract(falling.position()).normalize().scale(0.25D).add(0.0D, 0.3D, 0.0D));
            }
         }
      }
   }

   public static void cloud(ServerLevel level, BlockPos pos, TntVariant variant, int age) {
      // Cloud radius is power / 4 but at least 6; power 64 gives 16.
      double radius = Math.max(6.0D, variant.power * 0.25D);
      // The smoke column rises 0.7 per age step up to the cloud radius; age 1 gives 0.7.
      double rise = Math.min(radius, age * 0.7D);
      Vec3 center = Vec3.atCenterOf(pos);
      particles(level, ParticleTypes.LARGE_SMOKE, center.add(0.0D, rise, 0.0D), 60, radius * 0.2D);
      // At age 60 and beyond, only the smoke column is sent.
      if (age < 60) {
         for (int i = 0; i < 24; i++) {
            double angle = i * Math.PI / 12.0D;
            // The ground ring widens by 2 per age step, capped at power; age 1 gives 5. It is
            // drawn as 24 points 15 degrees apart.
            double expansion = Math.min(variant.power, 3.0D + age * 2.0D);
            Vec3 edge = center.add(Math.cos(angle) * expansion, 1.5D, Math.sin(angle) * expansion);
            particles(level, ParticleTypes.CLOUD, edge, 4, 0.8D);
            Vec3 top = center.add(Math.cos(angle) * radius, rise + radius * 0.5D, Math.sin(angle) * radius);
            // The upper ring sits at the cloud radius and half a radius above the column.
            // Supernova draws it with end rods instead of smoke.
            particles(level, variant == TntVariant.SUPERNOVA_TNT ? ParticleTypes.END_ROD : ParticleTypes.LARGE_SMOKE, top, 3, 1.5D);
         }
      }
   }

   private static void burst(ServerLevel level, Vec3 center, int color, int count) {
      // Coloured dust at scale 2.0, spread 1.5 on each axis.
      particles(level, new DustParticleOptions(color, 2.0F), center, count, 1.5D);
   }

   private static void particles(ServerLevel level, ParticleOptions particle, Vec3 center, int count, double spread) {
      // The same spread is used on all three axes, with particle speed 0.1.
      level.sendParticles(particle, true, false, center.x, center.y, center.z, count, spread, spread, spread, 0.1D);
   }

   private static void place(ServerLevel level, BlockPos pos, Block block) {
      // Places the block's default state.
      place(level, pos, block.defaultBlockState());
   }

   /**
    * Writes are skipped outside build height or the world border, on blocks with negative destroy
    * speed, and on any block with a block entity, so containers are never overwritten. UPDATE_ALL
    * updates neighbours and sends the change to clients.
    */
   private static void place(ServerLevel level, BlockPos pos, BlockState state) {
      if (!level.isOutsideBuildHeight(pos) && level.getWorldBorder().isWithinBounds(pos)) {
         BlockState current = level.getBlockState(pos);
         if (current.getDestroySpeed(level, pos) >= 0.0F && !current.hasBlockEntity()) {
            level.setBlock(pos, state, Block.UPDATE_ALL);
         }
      }
   }
}
