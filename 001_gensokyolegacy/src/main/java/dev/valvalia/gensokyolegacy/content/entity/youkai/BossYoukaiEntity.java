/*
 * Boss form of the smart youkai. It swaps in features with both flags set and a spell circle
 * texture, and gives itself a crossed-laser spell card during construction. Because spellCard is
 * then non-null, YoukaiCombatManager counts up the circle instead of firing plain bullets at its
 * target.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai;

import dev.valvalia.danmakuapi.content.spell.spellcard.SpellCard;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFeatures;
import dev.valvalia.gensokyolegacy.content.spell.part.YoukariPartLaser;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A character that fights as a boss: it heals between fights, shows a boss bar, and casts a spell
 * card inside its spell circle.
 */
@SerialClass
public class BossYoukaiEntity extends SmartYoukaiEntity {

	/**
	 * Shared by every boss. getSpellCircle returns this location while the circle ticks are above
	 * 0.
	 */
	private static final YoukaiFeatures BOSS = new YoukaiFeatures(true, true, GensokyoLegacy.loc("spell_circle"));

	public BossYoukaiEntity(EntityType<? extends BossYoukaiEntity> type, Level level) {
		super(type, level);
		// The base constructor never calls this, so without it spellCard would stay null.
		initSpellCard();
	}

	@Override
	public YoukaiFeatures getFeatures() {
		return BOSS;
	}

	/** The crossed-laser card. */
	@Override
	protected SpellCard createSpellCard() {
		var card = new SpellCard();
		// One ticker, the laser part, drives the whole card.
		card.addTicker(new YoukariPartLaser<>());
		return card;
	}

}
