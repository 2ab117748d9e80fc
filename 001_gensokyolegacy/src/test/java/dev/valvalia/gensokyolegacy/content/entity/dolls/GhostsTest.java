/*
 * Drives the ghost and spiritual-power features end to end on a level and player loaded by
 * HostLauncher, checking entities in the world, values stored on item stacks, and the chat lines
 * the player receives. The static fields are refreshed by load() before every test, and the static
 * helpers work on them directly. A test typically puts a stack in the main hand with hold() or
 * fan(), spawns a stray ghost or summons an owned one, and then calls use() or the item's m_6880_
 * on an entity. clear() runs after every test and undoes what the tests leave behind: doll rows,
 * ghosts, health and cooldowns. Without it, summon limits and cooldowns would carry over into
 * later tests.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.GravestoneBlockEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.yuyuko.YuyukoEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostVariant;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;
import dev.valvalia.gensokyolegacy.content.item.common.network.GloveTargetPacket;
import dev.valvalia.gensokyolegacy.content.item.debug.GhostDebugInfo;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanItem;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanMode;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Ghosts and spiritual power, played from the start on the stand-in host.
 */
class GhostsTest {

	/**
	 * Shared by every test in the class; load() passes the same directory to HostLauncher.load
	 * each time.
	 */
	@TempDir
	static Path run;

	/**
	 * Static so the static helpers can reach the host, level and player without passing them
	 * around; load() reassigns all three before each test.
	 */
	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
		// Emptying the received list means lastMessage() only ever sees lines sent during the
		// current test.
		player.received.clear();
		// An empty off hand leaves the main-hand stack as the only held item the tests work with.
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	@AfterEach
	void clear() {
		var att = attachment();
		// Walks a copy because att.drop removes rows from the list being iterated.
		for (var row : List.copyOf(att.dolls())) {
			// The row is dropped on the next line whether or not its uuid resolves to a
			// BaseDollEntity, so a row with a null or stale uuid is still cleared.
			if (row.uuid != null && level.m_8791_(row.uuid) instanceof BaseDollEntity doll) doll.m_146870_();
			att.drop(row.uuid);
		}
		// Also catches ghosts the attachment never recorded, such as Yuyuko's own ghosts and
		// strays freed by the flute.
		for (Entity e : level.getAllEntities()) if (e instanceof StrayGhostEntity || e instanceof GhostEntity) e.m_146870_();
		player.m_21219_();
		// Puts the value read by m_21223_ back to m_21233_, because companionGhostsHelpTheirOwner
		// leaves it at 1.
		player.m_21153_(player.m_21233_());
		// Clears the flute and fan cooldowns so the first use in the next test is not refused.
		player.m_36335_().m_41527_(GLItems.BONE_FLUTE.get());
		player.m_36335_().m_41527_(GLItems.YUYUKO_FAN.get());
	}

	static DollAttachment attachment() {
		// Goes through getOrCreate, so a player with no doll data gets an empty attachment instead
		// of a null.
		return GLMeta.DOLL.type().getOrCreate(player);
	}

	static String lastMessage() {
		// Returns "" when nothing was received, so an assertEquals on the message fails with a
		// readable mismatch rather than an exception.
		return player.received.isEmpty() ? "" : player.received.get(player.received.size() - 1).getString();
	}

	static ItemStack hold(ItemStack stack) {
		// Returns the same stack it puts in the hand, so power and mode written by the item code
		// can be read back from the test's reference.
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	static StrayGhostEntity stray(GhostVariant variant, int power) {
		// Each stray spawns two blocks along x from the player, with variant and power set before
		// the entity is added to the level.
		var ghost = GLEntities.STRAY_GHOST.get().m_20615_(level);
		ghost.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
		ghost.setVariant(variant);
		ghost.setPower(power);
		level.m_7967_(ghost);
		return ghost;
	}

	static ItemStack fan(YuyukoFanMode mode, int power) {
		// Mode and power are written onto the held stack, so the item code reads them when the fan
		// is used.
		var fan = hold(GLItems.YUYUKO_FAN.asStack());
		YuyukoFanItem.setMode(fan, mode);
		SpiritualPower.set(fan, power);
		return fan;
	}

	static void use() {
		// Reads the item from the main hand at call time, so it keeps working after a test swaps
		// the held stack.
		player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		// The cooldown is cleared right after each use, so a test can call use() several times in
		// a row without waiting.
		player.m_36335_().m_41527_(player.m_21205_().m_41720_());
	}

	static GhostEntity summonGhost(GhostVariant variant) {
		// Asserting the summon first makes a refused summon fail here, instead of surfacing later
		// as a null ghost.
		assertTrue(attachment().summonGhost(player, variant, player.m_20182_().m_82520_(1, 1, 0)));
		return attachment().findSummonedGhost(player, variant);
	}

	// ---- jobs

	/** Yuyuko keeps one ghost of each wild variant around her, conjures lost ones again, and takes them with her when she dies. */
	@Test
	void yuyukoKeepsHerGhosts() {
		YuyukoEntity yuyuko = GLEntities.SAIGYOUJI_YUYUKO.get().m_20615_(level);
		yuyuko.m_6034_(40, 64, 40);
		level.m_7967_(yuyuko);
		// Two ticks give Yuyuko time to conjure her ghosts.
		host.tick(2);
		var ghosts = level.m_6443_(GhostEntity.class, yuyuko.m_20191_().m_82400_(4), e -> e.m_269323_() == yuyuko);
		assertEquals(GhostVariant.wildValues().length, ghosts.size());
		// The distinct count equals the size asserted above, so there is exactly one ghost per
		// wild variant and none doubled.
		assertEquals(GhostVariant.wildValues().length, ghosts.stream().map(GhostEntity::getVariant).distinct().count());
		var lost = ghosts.get(0);
		lost.m_146870_();
		// After the first ghost is passed to m_146870_, two more ticks are allowed for a
		// replacement of the same variant to appear.
		host.tick(2);
		var again = level.m_6443_(GhostEntity.class, yuyuko.m_20191_().m_82400_(4), e -> e.m_269323_() == yuyuko && e.getVariant() == lost.getVariant());
		assertEquals(1, again.size(), "the lost one is conjured again");
		// 1000 damage from the player; afterwards no ghost owned by her is left in the box around
		// her.
		yuyuko.m_6469_(yuyuko.m_269291_().m_269075_(player), 1000);
		assertTrue(level.m_6443_(GhostEntity.class, yuyuko.m_20191_().m_82400_(4), e -> e.m_269323_() == yuyuko).isEmpty());
		yuyuko.m_146870_();
	}

	/** A satisfying food laid on a gravestone calls a stray ghost after the ritual; the chunk then cools down. */
	@Test
	void gravestoneRitualCallsAStrayGhost() {
		var pos = new BlockPos(80, 64, 80);
		level.m_46597_(pos, GLFurniture.GRAVESTONE.get().m_49966_());
		var hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
		hold(new ItemStack(GLItems.KAPPA_BENTO.get(), 2));
		level.m_8055_(pos).use(level, player, InteractionHand.MAIN_HAND, hit);
		assertEquals(1, player.m_21205_().m_41613_(), "one is laid down");
		// Five ticks of margin beyond RITUAL_TICKS, so the ritual is sure to finish before the
		// check.
		host.tick(GravestoneBlockEntity.RITUAL_TICKS + 5);
		var ghosts = level.m_6443_(StrayGhostEntity.class, new net.minecraft.world.phys.AABB(pos).m_82400_(3), e -> true);
		assertEquals(1, ghosts.size());
		// The stray called by the ritual has at least 500 power.
		assertTrue(ghosts.get(0).getPower() >= 500);
		// the next offering in this chunk has to wait
		var next = pos.m_7918_(3, 0, 0);
		level.m_46597_(next, GLFurniture.GRAVESTONE.get().m_49966_());
		level.m_8055_(next).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(next), Direction.UP, next, false));
		assertEquals(Component.m_237115_("gensokyolegacy.gravestone.summon_cooldown").getString(), lastMessage());
		// Both gravestones are turned back into air so later tests start with no blocks at these
		// positions.
		level.m_46597_(pos, net.minecraft.world.level.block.Blocks.AIR.m_49966_());
		level.m_46597_(next, net.minecraft.world.level.block.Blocks.AIR.m_49966_());
	}

	/** The bone flute binds a stray ghost of enough power, and lets one's own ghost go again. */
	@Test
	void boneFluteBindsAndReleases() {
		var stray = stray(GhostVariant.LIVELY, 600);
		var flute = hold(GLItems.BONE_FLUTE.asStack());
		// A power of 600 is above the 200 that boneFluteRefusals shows a stray must reach to be
		// bound.
		flute.m_41720_().m_6880_(flute, player, stray, InteractionHand.MAIN_HAND);
		assertTrue(stray.m_213877_());
		var ghost = attachment().findSummonedGhost(player, GhostVariant.LIVELY);
		assertNotNull(ghost);
		assertEquals(600, ghost.getPower());
		assertSame(player, ghost.m_269323_());
		// The flute cooldown set by binding is cleared so the release that follows is not refused.
		player.m_36335_().m_41527_(flute.m_41720_());
		flute.m_41720_().m_6880_(flute, player, ghost, InteractionHand.MAIN_HAND);
		assertTrue(ghost.m_213877_());
		assertNull(attachment().findSummonedGhost(player, GhostVariant.LIVELY));
		// The freed stray is looked for within one block of the released ghost, and it keeps its
		// full 600 power.
		var freed = level.m_6443_(StrayGhostEntity.class, ghost.m_20191_().m_82400_(1), e -> true);
		assertEquals(1, freed.size());
		assertEquals(600, freed.get(0).getPower());
	}

	/** The fan absorbs a ghost's power, then summons ghosts for 1000 each and takes them all back in. */
	@Test
	void fanAbsorbsSummonsAndTakesBack() {
		var fan = fan(YuyukoFanMode.SUMMON, 0);
		var stray = stray(GhostVariant.FOODIE, 800);
		// With the fan at 0 power, the stray's whole 800 moves onto the fan.
		fan.m_41720_().m_6880_(fan, player, stray, InteractionHand.MAIN_HAND);
		assertTrue(stray.m_213877_());
		assertEquals(800, SpiritualPower.get(fan));
		assertEquals(Component.m_237110_("gensokyolegacy.ghost.absorbed", 800).getString(), lastMessage());
		player.m_36335_().m_41527_(fan.m_41720_());
		// 2500 pays for two summons at 1000 each (CURIOS and FOODIE), leaving 2500 − 2000 = 500.
		SpiritualPower.set(fan, 2500);
		use();
		assertEquals(2, attachment().summonedGhosts(player).size(), "CURIOS and FOODIE, 1000 each");
		assertEquals(500, SpiritualPower.get(fan));
		YuyukoFanItem.setMode(fan, YuyukoFanMode.ABSORB);
		// Absorbing both ghosts gives back the 2000 spent, so the fan returns to 2500.
		use();
		assertTrue(attachment().summonedGhosts(player).isEmpty());
		assertEquals(2500, SpiritualPower.get(fan));
	}

	/** In HAUNT mode the fan sends a haunting ghost after the marked target. */
	@Test
	void fanSendsAHauntingGhost() {
		var target = GLEntities.STRAY_DOLL.get().m_20615_(level);
		target.m_6034_(player.m_20185_() + 6, player.m_20186_(), player.m_20189_());
		target.m_21557_(true);
		level.m_7967_(target);
		var fan = fan(YuyukoFanMode.HAUNT, 1500);
		// The packet records the target on the server before use(); without it HAUNT refuses with
		// no_target, as fanRefusesWithoutPower shows.
		GensokyoLegacy.HANDLER.toServer(new GloveTargetPacket(fan.m_41720_(), target.m_20148_()));
		use();
		var ghost = attachment().findSummonedGhost(player, GhostVariant.HAUNTING);
		assertNotNull(ghost);
		assertSame(target, ghost.m_5448_());
		// The haunting ghost costs 1000: 1500 − 1000 = 500.
		assertEquals(500, SpiritualPower.get(fan));
		target.m_146870_();
	}

	/** Companion ghosts act for their owner by variant: lively buffs, curios cleanses, dual wards off death. */
	@Test
	void companionGhostsHelpTheirOwner() {
		summonGhost(GhostVariant.LIVELY);
		// Gives the player the effect that the curios ghost is expected to remove.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400));
		summonGhost(GhostVariant.CURIOS);
		// Sixty ticks give both ghosts time to act on their owner.
		host.tick(60);
		assertTrue(player.m_21023_(GLEffects.LIVELY.get()));
		assertTrue(player.m_21023_(MobEffects.DIG_SPEED));
		assertFalse(player.m_21023_(MobEffects.f_19614_), "the curios ghost took the poison away");
		var dual = summonGhost(GhostVariant.DUAL);
		// 1000 damage would otherwise kill; the dual ghost leaves the player at 1 and is used up.
		player.m_6469_(player.m_269291_().m_269075_(player), 1000);
		assertTrue(player.m_6084_(), "the dual ghost warded off death");
		assertEquals(1, player.m_21223_());
		assertTrue(dual.m_213877_());
	}

	/** Killing undead restores the power of carried spiritual items (by the experience dropped); killing a stray doll gives Spiritual, which restores more every second. */
	@Test
	void killsEarnSpiritualPower() {
		var fan = fan(YuyukoFanMode.SUMMON, 0);
		// The anonymous subclass reports UNDEAD and an experience value of 5, which is exactly
		// what the fan should gain.
		var undead = new StrayDollEntity(GLEntities.STRAY_DOLL.get(), level) {
			@Override
			public MobType m_6336_() {
				return MobType.UNDEAD;
			}

			@Override
			public int m_213860_() {
				return 5;
			}
		};
		undead.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
		level.m_7967_(undead);
		undead.m_6469_(player.m_269291_().m_269075_(player), 1000);
		assertEquals(5, SpiritualPower.get(fan), "the experience it dropped");
		assertTrue(player.m_21023_(GLEffects.SPIRITUAL.get()));
		// Twenty ticks are one second, the interval at which Spiritual adds power.
		host.tick(20);
		assertTrue(SpiritualPower.get(fan) > 5, "Spiritual restores power every second");
	}

	/** A Jizo statue turns one of the player's levels into spiritual power. */
	@Test
	void jizoRefillsSpiritualPower() {
		var pos = new BlockPos(30, 64, 30);
		level.m_46597_(pos, GLFurniture.JIZO.get().m_49966_());
		var fan = fan(YuyukoFanMode.SUMMON, 0);
		// f_36079_ is set to 7 and f_36078_ to 1, and afterwards f_36079_ is checked to be 0.
		player.f_36079_ = 7;
		player.f_36078_ = 1;
		level.m_8055_(pos).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
		assertTrue(SpiritualPower.get(fan) > 0);
		assertEquals(0, player.f_36079_);
		level.m_46597_(pos, net.minecraft.world.level.block.Blocks.AIR.m_49966_());
	}

	// ---- rules

	/** A ghost below 200 power, or a full set of summons, cannot be bound; a ghost of someone else's cannot be released. */
	@Test
	void boneFluteRefusals() {
		var weak = stray(GhostVariant.CURIOS, 150);
		var flute = hold(GLItems.BONE_FLUTE.asStack());
		flute.m_41720_().m_6880_(flute, player, weak, InteractionHand.MAIN_HAND);
		// The refusal message carries 200, the minimum power for binding; 150 is below it, so the
		// stray stays in the world.
		assertEquals(Component.m_237110_("gensokyolegacy.ghost.too_weak", 200).getString(), lastMessage());
		assertFalse(weak.m_213877_());
		// Fills every summon slot; the refusal that follows quotes 8 as the limit.
		for (int i = 0; i < DollAttachment.MAX_SUMMONED; i++) summonGhost(GhostVariant.FOODIE);
		var strong = stray(GhostVariant.CURIOS, 900);
		flute.m_41720_().m_6880_(flute, player, strong, InteractionHand.MAIN_HAND);
		assertEquals(Component.m_237110_("gensokyolegacy.doll.too_many", 8).getString(), lastMessage());
		YuyukoEntity yuyuko = GLEntities.SAIGYOUJI_YUYUKO.get().m_20615_(level);
		yuyuko.m_6034_(60, 64, 60);
		level.m_7967_(yuyuko);
		// One tick is enough for Yuyuko to conjure the ghost that is then taken as hers.
		host.tick(1);
		var hers = level.m_6443_(GhostEntity.class, yuyuko.m_20191_().m_82400_(4), e -> true).get(0);
		flute.m_41720_().m_6880_(flute, player, hers, InteractionHand.MAIN_HAND);
		assertEquals(Component.m_237115_("gensokyolegacy.ghost.not_yours").getString(), lastMessage());
		yuyuko.m_146870_();
	}

	/** The fan's modes refuse with their own messages when the fan's power falls short. */
	@Test
	void fanRefusesWithoutPower() {
		// Each mode is tried with too little power or nothing to act on, and each refusal message
		// is checked in turn.
		fan(YuyukoFanMode.SUMMON, 0);
		use();
		assertEquals(Component.m_237115_("gensokyolegacy.ghost.fan_empty").getString(), lastMessage());
		fan(YuyukoFanMode.SCATTER, 5);
		use();
		// SCATTER needs 10 power and the fan holds 5.
		assertEquals(Component.m_237110_("gensokyolegacy.ghost.need_power", 10).getString(), lastMessage());
		// HAUNT has ample power here, so the refusal is only about the missing target.
		fan(YuyukoFanMode.HAUNT, 5000);
		use();
		assertEquals(Component.m_237115_("gensokyolegacy.ghost.no_target").getString(), lastMessage());
		fan(YuyukoFanMode.ABSORB, 0);
		use();
		assertEquals(Component.m_237115_("gensokyolegacy.ghost.no_ghosts").getString(), lastMessage());
	}

	/** A full fan releases one's own ghost instead of absorbing it, and refuses a stray one. */
	@Test
	void aFullFanReleasesOwnGhosts() {
		// At 10000 the fan counts as full, so touching its owner's ghost releases the ghost
		// instead of absorbing it.
		var fan = fan(YuyukoFanMode.SUMMON, 10000);
		var ghost = summonGhost(GhostVariant.CURIOS);
		fan.m_41720_().m_6880_(fan, player, ghost, InteractionHand.MAIN_HAND);
		assertTrue(ghost.m_213877_());
		assertEquals(Component.m_237115_("gensokyolegacy.ghost.released").getString(), lastMessage());
		player.m_36335_().m_41527_(fan.m_41720_());
		var stray = stray(GhostVariant.CURIOS, 500);
		fan.m_41720_().m_6880_(fan, player, stray, InteractionHand.MAIN_HAND);
		assertEquals(Component.m_237115_("gensokyolegacy.ghost.fan_full").getString(), lastMessage());
		assertFalse(stray.m_213877_());
	}

	/** Scatter spends 10 power on a burst of haunting butterflies. */
	@Test
	void scatterCastsButterflies() {
		var fan = fan(YuyukoFanMode.SCATTER, 100);
		use();
		// One scatter costs 10: 100 − 10 = 90.
		assertEquals(90, SpiritualPower.get(fan));
		// The butterflies are looked for two ticks later, within eight blocks of the player.
		host.tick(2);
		assertFalse(level.m_6443_(dev.valvalia.gensokyolegacy.content.entity.misc.ButterflyDanmakuBulletEntity.class,
				player.m_20191_().m_82400_(8), e -> true).isEmpty());
	}

	/** A weak ghost leaves its player owner and becomes a stray ghost again; player-owned ghosts take no damage. */
	@Test
	void weakGhostsLeave() {
		var ghost = summonGhost(GhostVariant.FOODIE);
		// Damage to a player-owned ghost returns false.
		assertFalse(ghost.m_6469_(player.m_269291_().m_269075_(player), 5));
		// Dropping the ghost's power to 100 makes it leave within one tick, with the "left"
		// message, and its summon slot is freed.
		ghost.setPower(100);
		host.tick(1);
		assertTrue(ghost.m_213877_());
		assertEquals(Component.m_237115_("gensokyolegacy.ghost.left").getString(), lastMessage());
		assertNull(attachment().findSummonedGhost(player, GhostVariant.FOODIE));
	}

	/** The debug line of a ghost names its variant and power. */
	@Test
	void ghostDebugLine() {
		var stray = stray(GhostVariant.LIVELY, 300);
		// The stray is passed as both arguments; the line must start with the variant's display
		// name and contain the power, 300.
		var line = GhostDebugInfo.describe(stray, stray).getString();
		assertTrue(line.contains("300"), line);
		assertTrue(line.startsWith(GhostVariant.LIVELY.getDisplayName().getString()), line);
	}

}
