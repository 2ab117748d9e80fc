package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

import org.jetbrains.annotations.Nullable;

/**
 * A visit to another structure for a limited time (the VISITING flag). When the time is up she
 * leaves, unless a party holds her.
 */
@SerialClass
public class VisitModule extends AbstractYoukaiModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("visit");

	@SerialClass.SerialField
	@Nullable
	private StructureKey host;
	/**
	 * Game time at which the visit ends.
	 */
	@SerialClass.SerialField
	private long until;

	public VisitModule(YoukaiEntity self) {
		super(ID, self);
	}

	/** The structure she visits, null when she is not visiting. */
	@Nullable
	public StructureKey host() {
		return host;
	}

	public boolean visiting() {
		return host != null;
	}

	/** Starts a visit to host that lasts the given ticks. */
	public void visit(StructureKey host, int ticks) {
		this.host = host;
		self.setFlag(YoukaiFlags.VISITING, true);
		hold(ticks);
	}

	/** Ticks left of the visit; at most 0 when it is over. */
	public long remaining(ServerLevel level) {
		return until - level.m_46467_();
	}

	/** The visit lasts at least the given ticks from now. */
	public void hold(int ticks) {
		until = Math.max(until, self.m_9236_().m_46467_() + ticks);
	}

	@Override
	public void tickServer() {
		if (host == null || !(self.m_9236_() instanceof ServerLevel sl)) return;
		if (remaining(sl) > 0 || self.isPartying()) return;
		host = null;
		self.setFlag(YoukaiFlags.VISITING, false);
		self.m_146870_();
	}

}
