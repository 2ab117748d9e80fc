/*
 * Glove modes, saved on the stack by ordinal, so reordering the constants changes what saved
 * gloves hold. handleUse is the item-use entry point. SUMMON takes doll items from the inventory
 * and places them on a ring around the player. The attack modes resolve the glove's marked target
 * through the player's target capability and pass it to the doll commands with the mode's action.
 * A 10-tick cooldown starts only when at least one doll was ordered.
 */
package dev.valvalia.gensokyolegacy.content.item.glove.mode;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollSpawn;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The doll glove's modes, stored by ordinal: SUMMON brings out the doll items of the inventory,
 * the others order the summoned dolls to attack the marked target, each with its own action.
 */
public enum DollGloveMode {

	/**
	 * SUMMON has no action and no glow, which is what makes isAttackCommand false; it is ordinal
	 * 0, the index shown when no glove is held.
	 */
	SUMMON(GLLang.ItemGlove.MODE_SUMMON, GLLang.ItemGlove.DESC_SUMMON, null, null),
	/**
	 * Glow colours are ARGB with full alpha.
	 */
	ATTACK(GLLang.ItemGlove.MODE_ATTACK, GLLang.ItemGlove.DESC_ATTACK, DollActionType.REGULAR_ATTACK, 0xFFFF5555),
	SUPER(GLLang.ItemGlove.MODE_SUPER, GLLang.ItemGlove.DESC_SUPER, DollActionType.SUPER_ATTACK, 0xFFFFAA00),
	SUICIDE(GLLang.ItemGlove.MODE_SUICIDE, GLLang.ItemGlove.DESC_SUICIDE, DollActionType.SUICIDE_ATTACK, 0xFFAA00AA);

	/** Ticks the glove waits after an order. */
	private static final int COOLDOWN = 10;

	private final GLLang.ItemGlove name, desc;
	@Nullable
	private final DollActionType action;
	@Nullable
	private final Integer glow;

	DollGloveMode(GLLang.ItemGlove name, GLLang.ItemGlove desc, @Nullable DollActionType action, @Nullable Integer glow) {
		this.name = name;
		this.desc = desc;
		this.action = action;
		this.glow = glow;
	}

	public Component displayName() {
		return name.get();
	}

	public Component description() {
		return desc.get();
	}

	public boolean isAttackCommand() {
		return action != null;
	}

	/** Glow of the marked target in this mode; null for none. */
	@Nullable
	public Integer glowColor() {
		return glow;
	}

	/** Using the glove: SUMMON brings out the doll items, an attack mode orders an attack on the marked target. */
	public InteractionResultHolder<ItemStack> handleUse(Level level, Player player, InteractionHand hand, ItemStack stack, DollGloveItem glove) {
		// The client reports success without doing anything; all work happens on the server.
		if (level.m_5776_()) return InteractionResultHolder.m_19092_(stack, true);
		// While the glove is cooling down, the use passes with no effect.
		if (!(player instanceof ServerPlayer sp) || sp.m_36335_().m_41519_(glove))
			return InteractionResultHolder.m_19098_(stack);
		if (isAttackCommand()) performAttack(sp, hand, stack, glove);
		else if (!summonAll(sp)) return InteractionResultHolder.m_19100_(stack);
		return InteractionResultHolder.m_19090_(stack);
	}

	/** Orders the attack on the target this glove marked. */
	public void performAttack(ServerPlayer sp, InteractionHand hand, ItemStack stack, DollGloveItem glove) {
		// The target comes from the glove's stored mark, so it is null once the mark has expired,
		// the target died or left range.
		performAttackOn(sp, GLMeta.GLOVE_TARGET.type().getOrCreate(sp).resolve(sp, stack), hand, stack, glove);
	}

	/** Orders every summoned doll able to do this mode's action after the target; nothing for an invalid target. */
	public void performAttackOn(ServerPlayer sp, @Nullable LivingEntity target, InteractionHand hand, ItemStack stack, DollGloveItem glove) {
		// SUMMON has no action, so calling this in SUMMON mode does nothing.
		if (action == null || target == null || !DollGloveItem.isValidAttackTarget(sp, target)) return;
		DollAttachment att = GLMeta.DOLL.type().getOrCreate(sp);
		// attack returns how many dolls took the order. The swing and cooldown happen only when
		// that count is above 0, and creative players get no cooldown.
		if (att.commands().attack(sp.m_284548_(), target, action) > 0) {
			sp.m_21011_(hand, true);
			if (!sp.m_7500_()) sp.m_36335_().m_41524_(glove, COOLDOWN);
		}
	}

	/** Summons each doll item of the inventory onto a ring around the player, up to the cap. */
	private static boolean summonAll(ServerPlayer sp) {
		DollAttachment att = GLMeta.DOLL.type().getOrCreate(sp);
		var inv = sp.m_150109_();
		boolean any = false;
		for (int i = 0; i < inv.m_6643_(); i++) {
			ItemStack doll = inv.m_8020_(i);
			if (!(doll.m_41720_() instanceof DollItem)) continue;
			// The cap is checked before each doll item, so summoning stops with one action-bar
			// message once the count reaches MAX_SUMMONED.
			if (att.summonCapped()) {
				sp.m_5661_(GLLang.Doll.TOO_MANY.get(DollAttachment.MAX_SUMMONED), true);
				break;
			}
			// The current summoned count picks the slot among MAX_SUMMONED positions on the ring.
			var pos = DollSpawn.ringPos(sp, att.summonedCount(), DollAttachment.MAX_SUMMONED);
			if (att.summon(sp, doll, pos)) {
				// One doll item leaves the stack per successful summon; a failed summon leaves the
				// stack as it was.
				doll.m_41774_(1);
				any = true;
			}
		}
		return any;
	}

}
