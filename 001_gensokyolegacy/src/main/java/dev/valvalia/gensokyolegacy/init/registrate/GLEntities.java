/*
 * Registers every entity type the mod uses through the shared Registrate instance: projectiles and
 * bullets, the broom and seat, the characters, and the dolls and ghosts. Most entries only set a
 * hitbox. Living ones also get an attribute builder, and those meant to spawn naturally get a
 * ground placement rule with a spawn check. Every character goes through character(), which fixes
 * its category, attributes and spawn rule, so a change there reaches all characters at once.
 * Fields initialize top to bottom when register() first loads the class, and that is the order in
 * which the types reach Registrate.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import com.tterrag.registrate.util.entry.EntityEntry;

import dev.valvalia.gensokyolegacy.content.attachment.home.core.SeatEntity;
import dev.valvalia.gensokyolegacy.content.entity.broom.BroomEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.byakuren.ByakurenEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.fairy.CirnoEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.magician.AliceEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.maiden.MarisaEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.maiden.ReimuEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.merchant.MorichikaEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.nazrin.NazrinEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.minamitsu.MinamitsuEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.nitori.NitoriEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.nue.NueEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.oni.SuikaEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.sakuya.SakuyaEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.yuyuko.YuyukoEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.ButterflyDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.CoinDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.HexBrewBottleEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.IronDaggerBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.MissingTowerEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.NueTridentProjectile;
import dev.valvalia.gensokyolegacy.content.entity.misc.TreasureTowerEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorHookEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.MobSpawnRules;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Other code reads these fields directly; touching any one of them loads the class and registers
 * every type below, not just that one.
 */
public class GLEntities {

	/**
	 * sized() takes width then height in blocks, so the broom's box is 1.2 wide and 0.5 tall; the
	 * projectiles below use square boxes from 0.25 to 0.5.
	 */
	public static final EntityEntry<BroomEntity> BROOM = GensokyoLegacy.REGISTRATE.entity("broom", BroomEntity::new, MobCategory.MISC)
			.properties(e -> e.sized(1.2f, 0.5f)).register();

	/**
	 * The explicit type argument pins T before the chain continues, since a generic call does not
	 * infer its type from the calls that follow it.
	 */
	public static final EntityEntry<IronDaggerBulletEntity> IRON_DAGGER = GensokyoLegacy.REGISTRATE
			.<IronDaggerBulletEntity>entity("iron_dagger", IronDaggerBulletEntity::new, MobCategory.MISC).properties(e -> e.sized(0.4f, 0.4f)).register();
	public static final EntityEntry<ButterflyDanmakuBulletEntity> BUTTERFLY_DANMAKU = GensokyoLegacy.REGISTRATE
			.<ButterflyDanmakuBulletEntity>entity("butterfly_danmaku", ButterflyDanmakuBulletEntity::new, MobCategory.MISC).properties(e -> e.sized(0.4f, 0.4f)).register();
	public static final EntityEntry<CoinDanmakuBulletEntity> COIN = GensokyoLegacy.REGISTRATE
			.<CoinDanmakuBulletEntity>entity("coin", CoinDanmakuBulletEntity::new, MobCategory.MISC).properties(e -> e.sized(0.4f, 0.4f)).register();
	public static final EntityEntry<HexBrewBottleEntity> HEX_BREW_BOTTLE = GensokyoLegacy.REGISTRATE
			.<HexBrewBottleEntity>entity("hex_brew_bottle", HexBrewBottleEntity::new, MobCategory.MISC).properties(e -> e.sized(0.25f, 0.25f)).register();
	public static final EntityEntry<AnchorHookEntity> ANCHOR_HOOK = GensokyoLegacy.REGISTRATE
			.<AnchorHookEntity>entity("anchor_hook", AnchorHookEntity::new, MobCategory.MISC).properties(e -> e.sized(0.5f, 0.5f)).register();
	public static final EntityEntry<AnchorBulletEntity> ANCHOR_BULLET = GensokyoLegacy.REGISTRATE
			.<AnchorBulletEntity>entity("anchor_bullet", AnchorBulletEntity::new, MobCategory.MISC).properties(e -> e.sized(0.5f, 0.5f)).register();
	public static final EntityEntry<TreasureTowerEntity> TREASURE_TOWER = GensokyoLegacy.REGISTRATE
			.<TreasureTowerEntity>entity("treasure_tower", TreasureTowerEntity::new, MobCategory.MISC).properties(e -> e.sized(0.5f, 0.5f)).register();
	public static final EntityEntry<NueTridentProjectile> NUE_TRIDENT = GensokyoLegacy.REGISTRATE
			.<NueTridentProjectile>entity("nue_trident", NueTridentProjectile::new, MobCategory.MISC).properties(e -> e.sized(0.5f, 0.5f)).register();

	/**
	 * With no properties() call, the missing tower keeps the builder's default size, as does every
	 * character.
	 */
	public static final EntityEntry<MissingTowerEntity> MISSING_TOWER = GensokyoLegacy.REGISTRATE
			.entity("missing_tower", MissingTowerEntity::new, MobCategory.MISC).register();

	/**
	 * What a character sitting on a seat block rides.
	 */
	public static final EntityEntry<SeatEntity> SEAT = GensokyoLegacy.REGISTRATE
			.<SeatEntity>entity("seat", SeatEntity::new, MobCategory.MISC).properties(e -> e.sized(0f, 0f)).register();

	/**
	 * The characters. Each id also names the character's gift-return and party-gift loot tables.
	 */
	public static final EntityEntry<ReimuEntity> REIMU = character("hakurei_reimu", ReimuEntity::new);
	/**
	 * Renaming an id changes the registry key, so entities saved under the old id no longer load
	 * as this type.
	 */
	public static final EntityEntry<CirnoEntity> CIRNO = character("cirno", CirnoEntity::new);
	public static final EntityEntry<MarisaEntity> MARISA = character("kirisame_marisa", MarisaEntity::new);
	public static final EntityEntry<SakuyaEntity> IZAYOI_SAKUYA = character("izayoi_sakuya", SakuyaEntity::new);
	public static final EntityEntry<AliceEntity> ALICE = character("alice_margatroid", AliceEntity::new);
	public static final EntityEntry<MorichikaEntity> MORICHIKA = character("morichika_rinnosuke", MorichikaEntity::new);
	public static final EntityEntry<SuikaEntity> IBUKI_SUIKA = character("ibuki_suika", SuikaEntity::new);
	public static final EntityEntry<NitoriEntity> KAWASHIRO_NITORI = character("kawashiro_nitori", NitoriEntity::new);
	public static final EntityEntry<ByakurenEntity> HIJIRI_BYAKUREN = character("hijiri_byakuren", ByakurenEntity::new);
	public static final EntityEntry<NazrinEntity> NAZRIN = character("nazrin", NazrinEntity::new);
	public static final EntityEntry<YuyukoEntity> SAIGYOUJI_YUYUKO = character("saigyouji_yuyuko", YuyukoEntity::new);

	/**
	 * Dolls and ghosts: a player's dolls and summoned ghosts, the Sekibanki head gadget, the wild
	 * stray dolls (hostile, spawning in packs where monsters spawn) and the stray ghosts.
	 */
	public static final EntityEntry<DollEntity> DOLL = GensokyoLegacy.REGISTRATE.entity("doll", DollEntity::new, MobCategory.MISC)
			.properties(e -> e.sized(0.5f, 0.9f)).attributes(BaseDollEntity::createAttributes).register();
	/**
	 * Natural spawning never uses MISC, and none of these three has a spawnPlacement, so dolls,
	 * ghosts and the head appear only when code spawns them; all three share the base doll
	 * attributes.
	 */
	public static final EntityEntry<GhostEntity> GHOST = GensokyoLegacy.REGISTRATE.entity("ghost", GhostEntity::new, MobCategory.MISC)
			.properties(e -> e.sized(0.6f, 0.6f)).attributes(BaseDollEntity::createAttributes).register();
	public static final EntityEntry<SekibankiHeadEntity> SEKIBANKI_HEAD = GensokyoLegacy.REGISTRATE
			.entity("sekibanki_head", SekibankiHeadEntity::new, MobCategory.MISC)
			.properties(e -> e.sized(0.5f, 0.5f)).attributes(BaseDollEntity::createAttributes).register();
	/**
	 * STRAY_DOLL is the only MONSTER here, so it counts against the hostile mob cap. ON_GROUND
	 * needs a solid block below, the height comes from the heightmap that skips leaves, and
	 * hostileGround decides each candidate.
	 */
	public static final EntityEntry<StrayDollEntity> STRAY_DOLL = GensokyoLegacy.REGISTRATE.entity("stray_doll", StrayDollEntity::new, MobCategory.MONSTER)
			.properties(e -> e.sized(0.5f, 0.9f)).attributes(StrayDollEntity::createAttributes)
			.spawnPlacement(SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MobSpawnRules::hostileGround)
			.register();
	/**
	 * STRAY_GHOST is a CREATURE but has no spawnPlacement, so no placement rule from this class
	 * limits where it may be put; it uses its own attribute builder.
	 */
	public static final EntityEntry<StrayGhostEntity> STRAY_GHOST = GensokyoLegacy.REGISTRATE.entity("stray_ghost", StrayGhostEntity::new, MobCategory.CREATURE)
			.properties(e -> e.sized(0.6f, 0.6f)).attributes(StrayGhostEntity::createAttributes).register();
	/**
	 * Declared after the dolls, so Nue and Minamitsu register later than the other characters;
	 * apart from that order they go through the same helper.
	 */
	public static final EntityEntry<NueEntity> HOUJUU_NUE = character("houjuu_nue", NueEntity::new);
	public static final EntityEntry<MinamitsuEntity> MURASA_MINAMITSU = character("murasa_minamitsu", MinamitsuEntity::new);

	/**
	 * Characters walk the ground of the places they live in, and spawn where animals would: on
	 * animal ground in daylight.
	 */
	private static <T extends YoukaiEntity> EntityEntry<T> character(String id, EntityType.EntityFactory<T> factory) {
		// CREATURE places characters under the passive mob cap alongside animals; the ground type
		// and heightmap match the stray doll's, with onLitAnimalGround as the check.
		return GensokyoLegacy.REGISTRATE.entity(id, factory, MobCategory.CREATURE)
				.attributes(GLEntities::characterAttributes)
				.spawnPlacement(SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MobSpawnRules::onLitAnimalGround)
				.register();
	}

	/**
	 * Starts from the base living-entity attribute set and sets four values: 40 max health, twice
	 * a player's default 20, a 48-block follow range, and 0.3 and 4 for f_22279_ and f_22281_.
	 * FLYING_SPEED is added with no value given here.
	 */
	private static AttributeSupplier.Builder characterAttributes() {
		return LivingEntity.m_21183_()
				.m_22268_(Attributes.MAX_HEALTH, 40)
				.m_22268_(Attributes.f_22279_, 0.3)
				.m_22268_(Attributes.FOLLOW_RANGE, 48)
				.m_22268_(Attributes.f_22281_, 4)
				.m_22266_(Attributes.FLYING_SPEED);
	}

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entity type.
	 */
	public static void register() {

	}

}
