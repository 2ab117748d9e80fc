/*
 * Ties a youkai to one home structure and passes its server ticks and its death on to that home's
 * bed record, which is looked up by home key and entity type. While no home is set, the tick only
 * tries to bind the youkai to a bed.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.attachment.home.core.HomeBeds;
import dev.valvalia.gensokyolegacy.content.attachment.index.BedRefData;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class HomeModule extends AbstractYoukaiModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("home");

	/**
	 * Saved with the module, so a bound home survives reloads; null means unbound.
	 */
	@SerialClass.SerialField
	@Nullable
	private StructureKey home;

	public HomeModule(YoukaiEntity self) {
		super(ID, self);
	}

	@Nullable
	public StructureKey home() {
		return home;
	}

	/**
	 * Passing null returns the entity to periodic bed binding on later ticks.
	 */
	public void setHome(StructureKey key) {
		home = key;
	}

	@Override
	public void tickServer() {
		// Entities without a home look for a bed once a second, and a missing bed record for this
		// home and type is skipped.
		if (!(self.m_9236_() instanceof ServerLevel sl))
			return;
		if (home == null) {
			if (sl.m_46467_() % 20 == 0) HomeBeds.bind(sl, self, this);
			return;
		}
		var ref = BedRefData.of(sl, home, self.m_6095_());
		if (ref == null) return;
		ref.entityTick(sl, self);
	}

	@Override
	public void onKilled() {
		// An unbound youkai has no bed record to notify.
		if (home == null) return;
		if (!(self.m_9236_() instanceof ServerLevel sl))
			return;
		var ref = BedRefData.of(sl, home, self.m_6095_());
		if (ref == null) return;
		ref.onEntityDie(sl, self);
	}
}
