/*
 * When a smoker is removed, reads its stored wear and empties the indicator slot at once. A
 * self-rescheduling task then polls the position until the block is gone and scans dropped items
 * nearby. It discards any dropped wear indicators and writes the wear into the custom data of
 * dropped smoker items, telling the nearest player within 8 blocks.
 */
package net.mcreator.acnalock.procedures;

import net.mcreator.acnalock.AcnalockMod;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public class SmokerRetireProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!world.isClientSide()) {
			if (world instanceof ServerLevel _level) {
				BlockPos pos = BlockPos.containing(x, y, z);
				BlockEntity be = _level.getBlockEntity(pos);
				if (be instanceof Container c) {
					double usure = be.getPersistentData().getDoubleOr("usure", 0);
					// L'indicateur d'usure (slot 3) est retiré tout de suite pour ne pas
					// tomber avec le contenu.
					if (c.getContainerSize() >= 4) {
						c.setItem(3, ItemStack.EMPTY);
						be.setChanged();
					}
					Block block = AcnalockModBlocks.FURNACE_SPEED_COOK.get();
					Item smokerItem = block.asItem();
					Item indicateurItem = AcnalockModItems.INDICATEUR_USURE.get();
					// Attend que le bloc disparaisse (300 essais, toutes les 2 ticks), puis
					// reporte l'usure sur le smoker tombé au sol et supprime les indicateurs
					// tombés autour.
					final int[] runs = {0};
					// One-element arrays let the lambda keep a run count and reschedule itself,
					// since a lambda cannot assign captured locals.
					final java.lang.Runnable[] scan = new java.lang.Runnable[1];
					scan[0] = () -> {
						runs[0]++;
						// After 300 unsuccessful checks, about 600 ticks, polling stops without
						// touching any drops.
						if (_level.getBlockState(pos).is(block)) {
							// Bloc toujours posé : attendre qu'il casse.
							if (runs[0] < 300)
								AcnalockMod.queueServerWork(2, scan[0]);
							return;
						}
						// The box is the block's cube grown by 3 in every direction, so any smoker
						// item lying there gets this wear, not only the one that came from this
						// block.
						for (ItemEntity ie : _level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(3))) {
							ItemStack stack = ie.getItem();
							if (stack.getItem() == indicateurItem) {
								ie.discard();
								continue;
							}
							// Zero wear is not written, so such an item carries no "usure" tag and
							// a smoker placed from it starts with no stored wear.
							if (stack.getItem() == smokerItem && usure > 0) {
								// A new tag replaces any custom data the item already had.
								CompoundTag t = new CompoundTag();
								t.putDouble("usure", usure);
								stack.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
								// The changed stack is set back on the entity so the update
								// applies to the item on the ground.
								ie.setItem(stack);
								Player nearest = _level.getNearestPlayer(ie, 8);
								if (nearest instanceof ServerPlayer sp)
									sp.connection.send(new ClientboundSetActionBarTextPacket(Component.literal("§7Smoker récupéré : usure " + (int) Math.round(usure) + "% conservée")));
							}
						}
					};
					AcnalockMod.queueServerWork(2, scan[0]);
				}
			}
		}
	}
}
