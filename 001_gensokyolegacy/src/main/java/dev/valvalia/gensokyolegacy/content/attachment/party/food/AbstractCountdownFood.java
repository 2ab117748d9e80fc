package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

/**
 * A block eaten a number of times, tracked by a bite/serving counter in its state — cake, the feast,
 * anything carrying such a countdown. Subclasses say which blocks they handle and what one serving is;
 * the countdown itself is the same in all of them.
 */
public abstract class AbstractCountdownFood implements BlockFoodHandler {

	/**
	 * Names are matched exactly. The first integer property in the state with one of these names
	 * is the counter.
	 */
	private static final String[] COUNT_NAMES = {"bites", "servings", "serve"};

	@Override
	public abstract boolean handles(Block block);

	@Override
	public int serves(BlockState state) {
		IntegerProperty left = countProperty(state);
		// A block without a counter is a single serving.
		if (left == null) return 1;
		// Counting up with values 0..6 and a current value of 2 gives 6 - 2 + 1 = 5 servings.
		int value = state.m_61143_(left);
		// Counting down, the value is what is left; counting up, it is what has been eaten.
		return countsDown(state, left) ? value : maximum(left) - value + 1;
	}

	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		IntegerProperty left = countProperty(state);
		// No counter: the block goes in one bite.
		if (left == null) {
			level.m_46961_(pos, false);
			return 0;
		}
		int value = state.m_61143_(left);
		// Moves one step in the counter's direction.
		int next = countsDown(state, left) ? value - 1 : value + 1;
		// A step past either end of the property's range means the last serving. For example,
		// counting down with values 1..4 from 1 gives 0, below the minimum.
		if (next < minimum(left) || next > maximum(left)) {
			// The last mouthful.
			level.m_46961_(pos, false);
			return 0;
		}
		level.m_7731_(pos, state.m_61124_(left, next), 3);
		// Servings left after this bite.
		return countsDown(state, left) ? next : maximum(left) - next + 1;
	}

	/** The serving counter, however its mod names it; {@code null} if the block has none. */
	protected static @Nullable IntegerProperty countProperty(BlockState state) {
		for (Property<?> property : state.m_61147_()) {
			if (property instanceof IntegerProperty count) {
				String name = count.m_61708_();
				for (String candidate : COUNT_NAMES)
					if (name.equals(candidate)) return count;
			}
		}
		return null;
	}

	/** Whether the counter starts at the maximum and falls, or starts low and rises. */
	private static boolean countsDown(BlockState state, IntegerProperty property) {
		// The default state holds the full block, so a default at the maximum means the count runs down.
		return state.m_60734_().m_49966_().m_61143_(property) >= maximum(property);
	}

	private static int minimum(IntegerProperty property) {
		// Scans every allowed value rather than assuming the range starts at 0.
		int min = Integer.MAX_VALUE;
		for (Integer value : property.m_6908_()) min = Math.min(min, value);
		return min;
	}

	private static int maximum(IntegerProperty property) {
		int max = Integer.MIN_VALUE;
		for (Integer value : property.m_6908_()) max = Math.max(max, value);
		return max;
	}

}
