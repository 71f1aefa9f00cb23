/*
 * Keeps a saved per-level list of blasts and moves them forward on each server tick. add clears
 * the variant's block shape at once. It queues echo and storm blasts, and any variant with power
 * 32 or more, because their effects go on for later ticks. tick goes through the queue once and
 * puts each unfinished job back at the end. Each Job stores its column cursor and age, so a blast
 * saved partway through continues after loading.
 */
package dev.kaboom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.phys.Vec3;

public final class BlastJobs extends SavedData {
    public static final SavedDataType<BlastJobs> TYPE = new SavedDataType<>(
            Kaboom.id("blasts"), BlastJobs::new, Job.CODEC.listOf().fieldOf("jobs").codec().xmap(BlastJobs::new, data -> data.jobs), null);
    private final List<Job> jobs;

    public BlastJobs() {
        this.jobs = new ArrayList<>();
    }

    private BlastJobs(List<Job> jobs) {
        this.jobs = new ArrayList<>(jobs);
    }

    public static BlastJobs get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public int size() {
        return this.jobs.size();
    }

    public void add(ServerLevel level, TntVariant variant, BlockPos center, Direction direction) {
        // When the TNT_EXPLODES rule is off, nothing is destroyed or queued and the data is not
        // marked dirty.
        if (!level.getGameRules().get(GameRules.TNT_EXPLODES)) {
            return;
        }
        Job job = new Job(variant, center.immutable(), direction, 0, 0);
        // Echo and storm blasts remove no blocks; their effects come only from Job.tick.
        if (variant != TntVariant.ECHO_TNT && variant != TntVariant.STORM_TNT) {
            job.destroyBlocks(level);
        }
        // In add, destroyBlocks has already run the cursor across every column. Only jobs with
        // later effects, such as clouds, lightning or echoes, are kept in the queue.
        if (variant.power >= 32.0F || variant == TntVariant.ECHO_TNT || variant == TntVariant.STORM_TNT) {
            this.jobs.add(job);
        }
        this.setDirty();
    }

    public void tick(ServerLevel level) {
        if (this.jobs.isEmpty() || !level.getGameRules().get(GameRules.TNT_EXPLODES)) {
            return;
        }
        // The count is taken before the loop, so each job present at the start is ticked once.
        // Unfinished jobs go to the back in the same order and are not reached again during this
        // call.
        for (int i = this.jobs.size(); i-- > 0 && !this.jobs.isEmpty();) {
            Job job = this.jobs.removeFirst();
            if (!job.tick(level)) {
                this.jobs.add(job);
            }
        }
        this.setDirty();
    }

    public static final class Job {
        public static final Codec<Job> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.xmap(TntVariant::valueOf, TntVariant::name).fieldOf("variant").forGetter(job -> job.variant),
                BlockPos.CODEC.fieldOf("center").forGetter(job -> job.center),
                Direction.CODEC.fieldOf("direction").forGetter(job -> job.direction),
                Codec.INT.fieldOf("cursor").forGetter(job -> job.cursor),
                Codec.INT.fieldOf("age").forGetter(job -> job.age)
        ).apply(instance, Job::new));

        private final TntVariant variant;
        private final BlockPos center;
        private final Direction direction;
        private int cursor;
        private int age;

        private Job(TntVariant variant, BlockPos center, Direction direction, int cursor, int age) {
            this.variant = variant;
            this.center = center;
            this.direction = direction;
            this.cursor = cursor;
            this.age = age;
        }

        /**
         * Half-width of the square of columns that destroyBlocks scans. Other variants cut their
         * power to a whole number, so power 32.0 gives 32.
         */
        public int radius() {
            return switch (this.variant) {
                case DRILL_TNT -> 2;
                case TUNNEL_TNT -> 24;
                case QUARRY_TNT -> 8;
                case FLAT_TNT, RING_TNT, CROSS_TNT -> 16;
                case SPHERE_TNT -> 12;
                case HOLLOW_TNT -> 14;
                default -> (int) this.variant.power;
            };
        }

        /**
         * x, y and z are offsets from the center block; the result says whether that block belongs
         * to the variant's shape.
         */
        public boolean contains(int x, int y, int z) {
            int r = this.radius();
            int distance = x * x + y * y + z * z;
            return switch (this.variant) {
                case DRILL_TNT -> x * x + z * z <= 4 && y <= 2 && y >= -64;
                case TUNNEL_TNT -> {
                    // forward measures along the facing direction and side measures across it. For
                    // SOUTH (step z = 1) this gives a tunnel with z from 0 to 24 and |x| <= 2.
                    int forward = x * this.direction.getStepX() + z * this.direction.getStepZ();
                    int side = x * this.direction.getStepZ() - z * this.direction.getStepX();
                    yield forward >= 0 && forward <= 24 && Math.abs(side) <= 2 && y >= -1 && y <= 3;
                }
                case QUARRY_TNT -> Math.abs(x) <= 8 && Math.abs(z) <= 8 && y <= 2 && y >= -32;
                case FLAT_TNT -> x * x + z * z <= r * r && Math.abs(y) <= 2;
                // The ring leaves out the inner disc of radius 10 (100 = 10 * 10).
                case RING_TNT -> x * x + z * z >= 100 && x * x + z * z <= r * r && Math.abs(y) <= 3;
                case CROSS_TNT -> (Math.abs(x) <= 2 || Math.abs(z) <= 2) && Math.abs(y) <= 3;
                // For hollow, r = 14 keeps only the shell between distance 11 and 14, that is
                // squared distances from 121 to 196.
                case HOLLOW_TNT -> distance <= r * r && distance >= (r - 3) * (r - 3);
                default -> distance <= r * r;
            };
        }

        /**
         * Returns true when the job is finished and should leave the queue.
         */
        private boolean tick(ServerLevel level) {
            this.age++;
            if (this.variant == TntVariant.ECHO_TNT) {
                // Echo explodes twice, at age 12 and at age 24, and then ends.
                if (this.age == 12 || this.age == 24) {
                    BlastEffects.explode(level, null, Vec3.atCenterOf(this.center), 8.0F, false);
                }
                return this.age >= 24;
            }
            if (this.variant == TntVariant.STORM_TNT) {
                if (this.age % 8 == 0) {
                    // A strike lands every 8 ticks at an offset from -12 to 12 on x and z, so 10
                    // strikes fall before age 80.
                    BlastEffects.lightning(level, this.center.offset(level.getRandom().nextInt(25) - 12, 0, level.getRandom().nextInt(25) - 12));
                }
                return this.age >= 80;
            }
            // Clouds appear every five ticks, starting at age 1: 1, 6, 11 and so on.
            if (this.age % 5 == 1 && this.variant.power >= 32.0F) {
                BlastEffects.cloud(level, this.center, this.variant, this.age);
            }
            this.destroyBlocks(level);
            // Blasts below power 32 finish on their first tick; stronger ones stay for 60 ticks.
            return this.variant.power < 32.0F || this.age >= 60;
        }

        /**
         * cursor counts columns row by row. With r = 2 the width is 5, so cursor 0 gives x = -2, z
         * = -2 and cursor 7 gives x = 0, z = -1. Because the cursor is kept in the job, a later
         * call starts from where the last one stopped.
         */
        private void destroyBlocks(ServerLevel level) {
            int r = this.radius();
            int width = r * 2 + 1;
            int columns = width * width;
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            while (this.cursor < columns) {
                int x = this.cursor % width - r;
                int z = this.cursor / width - r;
                this.cursor++;
                // At power 20 or more, corner columns outside the circle of radius r are skipped
                // before any block is read.
                if (this.variant.power >= 20.0F && x * x + z * z > r * r) {
                    continue;
                }
                int worldX = this.center.getX() + x;
                int worldZ = this.center.getZ() + z;
                pos.set(worldX, this.center.getY(), worldZ);
                if (!level.getWorldBorder().isWithinBounds(pos)) {
                    continue;
                }
                // The scan reaches r blocks down, or at least 64 for drill and 32 for quarry, and
                // never below the world floor.
                int minY = Math.max(level.getMinY(), this.center.getY() - Math.max(r, this.variant == TntVariant.DRILL_TNT ? 64 : this.variant == TntVariant.QUARRY_TNT ? 32 : r));
                // The top of the scan is one block above the column's WORLD_SURFACE height, center
                // + r, or the highest build block, whichever is lowest, so empty sky is not
                // scanned.
                int maxY = Math.min(level.getMaxY() - 1, Math.min(this.center.getY() + r, level.getChunk(worldX >> 4, worldZ >> 4).getHeight(Heightmap.Types.WORLD_SURFACE, worldX & 15, worldZ & 15) + 1));
                for (int y = maxY; y >= minY; y--) {
                    if (!this.contains(x, y - this.center.getY(), z)) {
                        continue;
                    }
                    pos.set(worldX, y, worldZ);
                    BlockState state = level.getBlockState(pos);
                    // Air is skipped, and so are blocks with a negative destroy speed, which are
                    // unbreakable.
                    if (state.isAir() || state.getDestroySpeed(level, pos) < 0.0F) {
                        continue;
                    }
                    // TNT inside the area is primed before its block is removed.
                    if (state.getBlock() instanceof TntBlock) {
                        TntBlock.prime(level, pos);
                    }
                    // Sends the update to clients without notifying neighbours, which keeps large
                    // clears cheap.
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                }
            }
        }
    }
}
