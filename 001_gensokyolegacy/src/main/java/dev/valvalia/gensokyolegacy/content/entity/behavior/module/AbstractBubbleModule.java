/*
 * Counts down a random delay on each client tick, and when it runs out picks one of the subclass's
 * wants() and one of three placements at random, recording the tick so getters expose the bubble,
 * placement and age.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Ticks the want-bubble cycle: periodically shows one of {@code wants()} for the youkai. */
public abstract class AbstractBubbleModule extends AbstractYoukaiModule implements IBubbleModule {

	public static final int WANT_LEFT = 0, WANT_CENTER = 1, WANT_RIGHT = 2;
	private static final int WANT_PLACEMENTS = 3, MIN_DELAY = 12 * 20, MAX_DELAY = 20 * 20;

	private int delay;
	private ItemStack bubble = ItemStack.f_41583_;
	private int placement;
	private int bubbleAt;

	protected AbstractBubbleModule(ResourceLocation id, YoukaiEntity self) {
		super(id, self);
		this.delay = rollDelay();
	}

	@Override
	public void tickClient() {
		if (!self.m_9236_().m_5776_()) return;
		// Pre-decrement: the re-roll and selection below run only once the counter drops to zero.
		if (--delay > 0) return;
		delay = rollDelay();
		if (!mayShowWant()) {
			// Moves the start far into the past so the age reads large: at tick 50 it is 1050 plus
			// partialTick.
			bubbleAt = -1000;
			bubble = ItemStack.f_41583_;
			return;
		}
		List<Supplier<ItemStack>> wants = wants();
		// With no wants, the previous bubble, placement and start tick are kept; only delay was
		// re-rolled.
		if (wants.isEmpty()) return;
		bubble = wants.get(self.m_217043_().m_188503_(wants.size())).get();
		placement = self.m_217043_().m_188503_(WANT_PLACEMENTS);
		bubbleAt = self.f_19797_;
	}

	@Override
	public ItemStack getWantBubble() {
		return bubble;
	}

	@Override
	public int getWantPlacement() {
		return placement;
	}

	@Override
	public float getWantBubbleAge(float partialTick) {
		// Ticks since the bubble appeared, smoothed by partialTick.
		return self.f_19797_ + partialTick - bubbleAt;
	}

	private int rollDelay() {
		return self.m_217043_().m_216339_(MIN_DELAY, MAX_DELAY + 1);
	}
}
