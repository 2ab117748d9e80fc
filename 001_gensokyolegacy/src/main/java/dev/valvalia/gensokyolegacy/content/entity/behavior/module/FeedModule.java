/*
 * Runs feeding around one counter, coolDown. At zero she accepts food and may show her wants in
 * the bubble. A pickup sets the counter to the configured cooldown, and tickServer counts it down,
 * clearing the FED flag on the tick it reaches zero. Reputation for a pickup is the base favor
 * times the factor that FeedModuleData returns for that food, rounded. Subclasses pass their own
 * id, cooldown and favor through the protected constructor.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.attachment.character.FeedModuleData;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Feeding: she picks up food thrown to her, chews it, and the thrower gains reputation that
 * shrinks when the same food comes again soon; then she eats nothing until the cooldown is over.
 * Her thought bubble shows the foods she wants.
 */
@SerialClass
public class FeedModule extends AbstractBubbleModule implements IPickupModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("feed");

	private static final int EAT_TICKS = 40, COOLDOWN = 1200, FAVOR = 5;

	/**
	 * Serialized, so the record of recent foods and the remaining cooldown both survive a reload.
	 */
	@SerialClass.SerialField
	private final FeedModuleData data = new FeedModuleData();
	@SerialClass.SerialField
	private int coolDown;

	private final List<Supplier<ItemStack>> wants;
	private final int cooldownTicks, favor;

	@SafeVarargs
	public FeedModule(YoukaiEntity self, Supplier<ItemStack>... wants) {
		this(ID, self, COOLDOWN, FAVOR, List.of(wants));
	}

	protected FeedModule(ResourceLocation id, YoukaiEntity self, int cooldownTicks, int favor, List<Supplier<ItemStack>> wants) {
		super(id, self);
		this.cooldownTicks = cooldownTicks;
		this.favor = favor;
		this.wants = wants;
	}

	public int getCoolDown() {
		return coolDown;
	}

	@Override
	public List<Supplier<ItemStack>> wants() {
		return wants;
	}

	@Override
	public boolean mayShowWant() {
		return coolDown == 0;
	}

	@Override
	public void tickServer() {
		// The decrement sits inside the guard, so FED is cleared exactly once, when the counter
		// goes from 1 to 0. A counter already at 0 is left alone.
		if (coolDown > 0 && --coolDown == 0) self.setFlag(YoukaiFlags.FED, false);
	}

	@Override
	public boolean canPickup(ItemStack stack) {
		// All three must hold: she is not on cooldown, she is not still chewing, and the stack has
		// food properties for her.
		return coolDown == 0 && self.getEatTicks() == 0 && stack.getFoodProperties(self) != null;
	}

	@Override
	public void onPickup(ItemEntity entity) {
		var stack = entity.m_32055_();
		var food = stack.m_41620_(1);
		entity.m_32045_(stack);
		self.startEating(food, EAT_TICKS);
		YoukaiAnim.EAT.play(self);
		// The cooldown starts at pickup, not when chewing ends. With 1200 ticks she takes food
		// again 1160 ticks after a 40-tick chew.
		coolDown = cooldownTicks;
		self.setFlag(YoukaiFlags.FED, true);
		double factor = data.feed(food);
		// Example: favor 5 at factor 0.7 gains round(3.5) = 4, with the holder's reputationCap
		// passed along. A thrower who has no data with her gains nothing.
		self.getData(entity.getOwner()).ifPresent(h ->
				h.gain((int) Math.round(favor * factor), h.data().reputationCap, 0, 0));
	}

}
