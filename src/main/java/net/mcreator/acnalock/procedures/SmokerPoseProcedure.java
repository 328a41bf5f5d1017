/*
 * Restores the wear of a freshly placed smoker from the custom data on the smoker item held by the
 * nearest player within 8 blocks, checking the main hand before the offhand. The value is written
 * two ticks later through queueServerWork, together with a rebuilt indicator in slot 3 and an
 * action-bar message.
 */
package net.mcreator.acnalock.procedures;

import net.mcreator.acnalock.AcnalockMod;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SmokerPoseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!world.isClientSide()) {
			if (world instanceof ServerLevel _level) {
				BlockPos pos = BlockPos.containing(x, y, z);
				Item smokerItem = AcnalockModBlocks.FURNACE_SPEED_COOK.get().asItem();
				// Usure du smoker posé : reprise de l'objet tenu par le joueur le plus proche
				// (main principale, puis main secondaire).
				Player nearest = _level.getNearestPlayer(x + 0.5, y + 0.5, z + 0.5, 8, false);
				// -1 means "no stored wear", and an item whose tag lacks "usure" also yields -1,
				// so the block keeps its own default.
				double usure = -1;
				if (nearest != null) {
					ItemStack heldItem = nearest.getMainHandItem();
					// Falls back to the offhand unless the main hand holds a smoker that carries
					// custom data.
					if (!(heldItem.getItem() == smokerItem && heldItem.get(DataComponents.CUSTOM_DATA) != null))
						heldItem = nearest.getOffhandItem();
					// The item type is checked again because the offhand may hold anything.
					CustomData heldData = heldItem.getItem() == smokerItem ? heldItem.get(DataComponents.CUSTOM_DATA) : null;
					if (heldData != null)
						usure = heldData.copyTag().getDoubleOr("usure", -1);
				}
				if (usure >= 0) {
					final double pose = usure;
					// The block entity is looked up again when the task runs, and nothing happens
					// unless it is a Container by then.
					AcnalockMod.queueServerWork(2, () -> {
						BlockEntity be = _level.getBlockEntity(pos);
						if (be instanceof Container c) {
							be.getPersistentData().putDouble("usure", pose);
							if (c.getContainerSize() >= 4) {
								ItemStack ind = new ItemStack(AcnalockModItems.INDICATEUR_USURE.get());
								ind.set(DataComponents.MAX_DAMAGE, 100);
								// Same rounding and 99 cap as the cooking procedure, so both paths
								// show the same indicator for a given wear.
								ind.setDamageValue((int) Math.min(99, Math.round(pose)));
								c.setItem(3, ind);
							}
							be.setChanged();
							if (nearest instanceof ServerPlayer sp)
								sp.connection.send(new ClientboundSetActionBarTextPacket(Component.literal("§7Smoker : usure " + (int) Math.round(pose) + "%")));
						}
					});
				}
			}
		}
	}
}
