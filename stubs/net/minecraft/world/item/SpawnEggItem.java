// Stand-in for Minecraft's SpawnEggItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
	public SpawnEggItem(Properties properties) {
		super(properties);
	}

	public EntityType<?> getType() {
		return properties().getSpawnEgg();
	}

	/** Used on a block: the egg's mob spawns against the clicked face; one egg is used out of creative. */
	@Override
	public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) {
		if (!(context.getLevel() instanceof net.minecraft.server.level.ServerLevel level))
			return net.minecraft.world.InteractionResult.SUCCESS;
		if (getType().spawn(level, context.getClickedPos().relative(context.getClickedFace()), net.minecraft.world.entity.EntitySpawnReason.SPAWN_ITEM_USE) != null
				&& !(context.getPlayer() != null && context.getPlayer().getAbilities().instabuild))
			context.getItemInHand().shrink(1);
		return net.minecraft.world.InteractionResult.SUCCESS;
	}
}
