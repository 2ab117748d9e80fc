/*
 * Dialog option that starts trading with a youkai. Its label comes from the entity type's dialog
 * config. Choosing it flags the character as trading and plays the shop-start animation. It then
 * either hands the trade screen to the talk module to open after the intro, or opens it at once.
 */
package dev.valvalia.gensokyolegacy.content.rpg.handle;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.TalkModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.rpg.core.DialogConfig;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;
import dev.valvalia.gensokyolegacy.content.ui.trade.TradeProvider;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

public record TradeHandle(EntityType<?> type) implements IDialogHandle {

	@Override
	public Component display() {
		var cfg = DialogConfig.of(type);
		// A config with an empty trade key falls back to the default option text, the same as
		// having no config.
		if (cfg != null && !cfg.trade().isEmpty()) return Component.translatable(cfg.trade());
		return GLLang.Trade.OPTION.get();
	}

	@Override
	public void open(ServerPlayer sp, YoukaiEntity character) {
		character.setFlag(YoukaiFlags.TRADING, true);
		YoukaiAnim.SHOP_START.play(character);
		var anim = character instanceof GeoYoukaiAnim a ? a.tradeIntroTicks() : 0;
		var talk = character.getModule(TalkModule.class).orElse(null);
		// The trade is deferred only when the intro lasts more than 0 ticks, a talk module exists
		// and delayTrade accepts it; the dialog then closes and this method opens no screen. A
		// character without intro ticks, for example, opens the trade screen straight away.
		if (anim > 0 && talk != null && talk.delayTrade(sp, anim)) {
			talk.closeDialog();
			return;
		}
		TradeProvider.open(sp, character);
	}

	@Override
	public Optional<Holder<Quest>> getQuest() {
		return Optional.empty();
	}

}
