/*
 * Danmaku bullet carrying a coin item which, once setDroppable(true) is called, drops a copy of
 * that item as a pickup when it hits a block, hits an entity or is erased. Each of these paths
 * calls dropCoin, and the serialized dropped flag limits it to one drop per bullet.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.characters.maiden.ReimuEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.l2serial.serialization.marker.SerialClass;
import dev.valvalia.l2serial.serialization.marker.SerialField;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

@SerialClass
public class CoinDanmakuBulletEntity extends ItemBulletEntity {

	@SerialField
	private boolean droppable = false, dropped = false;

	public CoinDanmakuBulletEntity(EntityType<? extends ItemBulletEntity> type, Level level) {
		super(type, level);
	}

	public CoinDanmakuBulletEntity(EntityType<? extends ItemBulletEntity> type, LivingEntity owner, Level level) {
		super(type, owner, level);
	}

	public void setDroppable(boolean droppable) {
		this.droppable = droppable;
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		dropCoin();
		super.onHitBlock(result);
	}

	@Override
	public void onHitEntity(EntityHitResult result) {
		// On the server, hitting a YoukaiEntity discards the bullet and skips the parent hit
		// logic. A ReimuEntity gets no coin dropped, while any other youkai makes the coin fall.
		if (result.getEntity() instanceof YoukaiEntity object && !level().isClientSide) {
			discard();
			if (!(object instanceof ReimuEntity)) {
				dropCoin();
			}
			return;
		}
		dropCoin();
		super.onHitEntity(result);
	}

	@Override
	public void markErased(boolean collision) {
		dropCoin();
		super.markErased(collision);
	}

	private void dropCoin() {
		// Returning on the client means only the server spawns the item. Because dropped is set
		// before the empty check, an empty stack still uses up the single drop.
		if (dropped || !droppable || level().isClientSide) return;
		dropped = true;
		ItemStack coin = getItem();
		if (coin.isEmpty()) return;
		// The copied stack keeps the bullet's own item separate from the pickup, and the thrower
		// is recorded only when an owner exists.
		ItemEntity entity = new ItemEntity(level(), getX(), getY(), getZ(), coin.copy());
		entity.setDefaultPickUpDelay();
		Entity owner = getOwner();
		if (owner != null) entity.setThrower(owner.getUUID());
		level().addFreshEntity(entity);
	}

}
