package dev.valvalia.gensokyolegacy.content.block.nature;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

/**
 * The leaf kinds that have fallen leaves, each keyed to its registry path.
 */
public enum FallenLeafKind {
	CEDAR("cedar", Family.OTHER),

	ORANGE_MAPLE("orange_maple", Family.MAPLE),
	RED_MAPLE("red_maple", Family.MAPLE),
	YELLOW_MAPLE("yellow_maple", Family.MAPLE),
	/**
	 * Mixed maple is the kind two different maples turn into when they meet in one patch.
	 */
	MIXED_MAPLE("mixed_maple", Family.MAPLE),

	PINK_CHERRY("pink_cherry", Family.CHERRY),
	PURPLE_CHERRY("purple_cherry", Family.CHERRY);

	/**
	 * Only kinds of the maple {@linkplain Family family} mix into a patch instead of taking it over.
	 */
	public enum Family {
		MAPLE, CHERRY, OTHER
	}

	private static final String LEAVES_SUFFIX = "_leaves";
	private static final String FALLEN_SUFFIX = "_fallen_leaves";

	private static final Map<String, FallenLeafKind> BY_ID = new HashMap<>();

	static {
		// Ids must be unique and must not end in a suffix, since of() strips exactly one suffix
		// before looking up here.
		for (FallenLeafKind kind : values()) BY_ID.put(kind.id, kind);
	}

	/**
	 * False when either side is null, so a block of no known kind never mixes.
	 */
	public static boolean mixes(@Nullable FallenLeafKind a, @Nullable FallenLeafKind b) {
		return a != null && b != null && a.family() == Family.MAPLE && b.family() == Family.MAPLE;
	}

	private final String id;
	private final Family family;

	FallenLeafKind(String id, Family family) {
		this.id = id;
		this.family = family;
	}

	public Family family() {
		return family;
	}

	/**
	 * Looked up by registry name on each call; air if no such block is registered.
	 */
	public Block fallenLeaves() {
		// Registry path is the id plus the fallen suffix, e.g. "red_maple" gives
		// "red_maple_fallen_leaves".
		Block block = BuiltInRegistries.BLOCK.get(GensokyoLegacy.loc(id + FALLEN_SUFFIX));
		return block == null ? Blocks.AIR : block;
	}

	/** The kind a block belongs to, whether it is the leaves or the carpet of that species. */
	@Nullable
	public static FallenLeafKind of(Block block) {
		ResourceLocation key = BuiltInRegistries.BLOCK.getKey(block);
		if (key == null) return null;
		String path = key.getPath();
		// The fallen suffix is tested first because it also ends in "_leaves"; the other order
		// would leave "red_maple_fallen" and find nothing.
		if (path.endsWith(FALLEN_SUFFIX)) {
			path = path.substring(0, path.length() - FALLEN_SUFFIX.length());
		} else if (path.endsWith(LEAVES_SUFFIX)) {
			path = path.substring(0, path.length() - LEAVES_SUFFIX.length());
		}
		return BY_ID.get(path);
	}

}
