package dev.valvalia.gensokyolegacy.content.item.ingredient;

import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureTagGen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

/**
 * Right-click a flower to search for the nearest structure matching that flower.
 * This item only owns the visuals (sent from the main thread): a short line of dust
 * pointing toward the destination. {@link FairyDustSearch} runs the structure lookup
 * on a worker thread and fires the line only once the place is found; if the search
 * gives up, the particles scatter and a consumed dust item is dropped back.
 */
public class FairyDustItem extends Item {

    /**
     * 40 ticks, two seconds.
     */
    public static final int COOLDOWN_TICKS = 20 * 2;

    public static final int DUST_COLOR = 0x98CCAD;

    static final DustParticleOptions DUST = new DustParticleOptions(Vec3.fromRGB24(DUST_COLOR).toVector3f(), 1);

    // ray cast
    private static final double RAY_STEP = 1.5;
    private static final int RAY_PER_STEP = 5;
    private static final double RAY_SPREAD = 0.5;
    private static final double RAY_DRIFT = 0.04;

    // failure: a fuzzball that scatters and dissipates
    private static final int SCATTER_PUFFS = 24;
    private static final int SCATTER_PER_PUFF = 4;
    private static final double SCATTER_RADIUS = 1.1;
    private static final double SCATTER_SPREAD = 0.3;

    public FairyDustItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        BlockPos clicked = ctx.getClickedPos();
        BlockState state = ctx.getLevel().getBlockState(clicked);
        // PASS on non-flowers lets the block or other handlers take the click.
        if (!state.is(BlockTags.FLOWERS)) {
            return InteractionResult.PASS;
        }
        Player player = ctx.getPlayer();
        if (player == null) {
            return InteractionResult.PASS;
        }
        // only start the cooldown if it is not already running
        if (!player.getCooldowns().isOnCooldown(this)) {
            player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        }
        if (ctx.getLevel() instanceof ServerLevel sl) {
            // a search is already in progress, nothing is consumed
            if (FairyDustSearch.isBusy(player)) {
                return InteractionResult.SUCCESS;
            }
            player.awardStat(Stats.ITEM_USED.get(this));

            // pull out what we need now; the cast itself happens back on the main thread
            // once the worker thread has found the place
            ItemStack refund = ctx.getItemInHand().copyWithCount(1);
            // Creative players consume nothing, so nothing is refunded later.
            boolean consume = !player.getAbilities().instabuild;
            if (consume) {
                ctx.getItemInHand().shrink(1);
            }
            // start returns false when the tag is missing or has no spacing-based structure; the
            // refund goes to the inventory, or is dropped if it is full.
            if (!FairyDustSearch.start(sl, clicked, targetTag(state), refund, consume, player.getUUID())) {
                // nothing to search for, refund immediately
                if (consume && !player.addItem(refund)) {
                    player.drop(refund, false);
                }
            }
        }
        // SUCCESS on both sides, including when a search was already running.
        return InteractionResult.SUCCESS;
    }

    /**
     * Each flower marks a structure group; any other flower falls back to the
     * catch-all tag.
     */
    private static TagKey<Structure> targetTag(BlockState state) {
        if (state.is(Blocks.TORCHFLOWER) || state.is(Blocks.POPPY)) {
            return GLStructureTagGen.HAKUREI_SHRINE_STRUCTURE;
        }
        if (state.is(Blocks.DANDELION) || state.is(Blocks.OXEYE_DAISY)) {
            return GLStructureTagGen.MARISA_HOUSE_STRUCTURE;
        }
        if (state.is(Blocks.CORNFLOWER)) {
            return GLStructureTagGen.MORICHIKA_SHOP_STRUCTURE;
        }
        if (state.is(Blocks.AZURE_BLUET)) {
            return GLStructureTagGen.MYOUREN_TEMPLE_STRUCTURE;
        }
        if (state.is(Blocks.RED_TULIP) || state.is(Blocks.ORANGE_TULIP)
        || state.is(Blocks.WHITE_TULIP) || state.is(Blocks.PINK_TULIP)) {
            return GLStructureTagGen.ALICE_HOUSE_STRUCTURE;
        }
        return GLStructureTagGen.CHARACTER_HOMES;
    }

    /** Short line of dust pointing toward the destination; only fired once the structure is found. */
    static void castRay(ServerLevel sl, Vec3 from, Vec3 to) {
        // keep the ray from dipping below the starting height
        if (to.y < from.y) {
            to = new Vec3(to.x, from.y, to.z);
        }
        Vec3 dir = to.subtract(from);
        double dist = dir.length();
        // A zero-length direction cannot be normalized, so no ray is drawn.
        if (dist < 1.0E-4) {
            return;
        }
        dir = dir.normalize();
        // The ray has a fixed length whatever the distance. 20 particles 0.2 apart cover 0 to 3.8
        // blocks from the start.
        for (int i = 0; i < 20; i++) {
            Vec3 at = from.add(dir.scale(i * 0.2));
            // One particle with no offset; RAY_DRIFT is its speed.
            sl.sendParticles(DUST, at.x, at.y, at.z, 1,
                    0, 0, 0, RAY_DRIFT);
        }
    }

    /** Failure, scatter */
    static void scatter(ServerLevel sl, Vec3 at, RandomSource rand) {
        for (int i = 0; i < SCATTER_PUFFS; i++) {
            // A normalized Gaussian vector gives a uniformly random direction, so the puffs sit on
            // a sphere of radius SCATTER_RADIUS.
            Vec3 dir = new Vec3(rand.nextGaussian(), rand.nextGaussian(), rand.nextGaussian()).normalize();
            Vec3 puff = at.add(dir.scale(SCATTER_RADIUS));
            // 24 puffs of 4 particles each, 96 in all, spread 0.3 with zero speed.
            sl.sendParticles(DUST, puff.x, puff.y, puff.z, SCATTER_PER_PUFF,
                    SCATTER_SPREAD, SCATTER_SPREAD, SCATTER_SPREAD, 0);
        }
    }

}
