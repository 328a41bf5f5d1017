/*
 * Runs a smoker's whole input stack through one smelting recipe in a single server-side call,
 * using slot 0 as input, slot 1 as fuel, slot 2 as output and, when the container has at least
 * four slots, slot 3 as a wear indicator. Wear and leftover fuel points persist between calls in
 * the block entity's persistent data under "usure" and "fuel_pts". After the cooking loop it saves
 * both values, rebuilds the indicator, plays effects and sends the player an action-bar status. If
 * wear has reached 100, the contents are dropped and the block is removed instead.
 */
package net.mcreator.acnalock.procedures;

import java.util.Optional;

import net.mcreator.acnalock.init.AcnalockModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

// Smoker : cuit d'un coup toute l'entrée (recettes de SMELTING) en consommant le combustible.
// L'usure monte de 0,25 par aliment cuit ; à partir de 75 % un aliment peut sortir carbonisé,
// et à 100 % le smoker lâche (contenu au sol, bloc retiré).
public class SmokerCuireProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!world.isClientSide() && entity != null) {
			if (world instanceof ServerLevel serverLevel) {
				BlockPos pos = BlockPos.containing(x, y, z);
				BlockEntity be = serverLevel.getBlockEntity(pos);
				if (be instanceof Container container) {
					CompoundTag data = be.getPersistentData();
					double usure = data.getDoubleOr("usure", 0);
					double fuelPts = data.getDoubleOr("fuel_pts", 0);
					ItemStack input = container.getItem(0);
					int cooked = 0;
					int burned = 0;
					String status = null;
					if (input.isEmpty()) {
						status = "Rien à cuire.";
					} else {
						// The recipe is looked up with a one-item copy, so the real input stack is
						// untouched until the loop shrinks it.
						SingleRecipeInput recipeInput = new SingleRecipeInput(input.copyWithCount(1));
						Optional<RecipeHolder<SmeltingRecipe>> holder = serverLevel.recipeAccess().getRecipeFor(RecipeType.SMELTING, recipeInput, serverLevel);
						if (holder.isEmpty()) {
							status = "Ça ne se cuit pas.";
						} else {
							// The result is assembled once and copied for each item, so every
							// uncharred item yields an identical product.
							ItemStack result = holder.get().value().assemble(recipeInput);
							// At 0.25 per item, a smoker at 0 wear can cook at most 400 items over
							// its life; the item that moves wear from 99.75 to 100 still cooks,
							// then the loop ends.
							while (!input.isEmpty() && usure < 100) {
								boolean charred = usure >= 75 && serverLevel.getRandom().nextDouble() < 0.15;
								ItemStack product = charred ? new ItemStack(Items.CHARCOAL) : result.copy();
								ItemStack out = container.getItem(2);
								// Output room is checked before fuel is taken, so a full or
								// mismatched output slot burns nothing; a charcoal roll can also
								// stop the batch when the output holds the normal product.
								if (!out.isEmpty() && (!ItemStack.isSameItemSameComponents(out, product) || out.getCount() + product.getCount() > out.getMaxStackSize())) {
									if (cooked == 0)
										status = "La sortie est pleine.";
									break;
								}
								// A fuel item is consumed only when fewer than one point remains,
								// and fractions carry over. For example, a 300-tick fuel adds 1.5
								// points: after one item 0.5 is left, and the next item pulls
								// another fuel for 2.0.
								if (fuelPts < 1) {
									ItemStack slot1 = container.getItem(1);
									int burnTime = slot1.isEmpty() ? 0 : serverLevel.fuelValues().burnDuration(slot1);
									if (burnTime <= 0) {
										if (cooked == 0)
											status = "Il faut du combustible.";
										break;
									}
									fuelPts += burnTime / 200.0;
									if (slot1.getItem() == Items.LAVA_BUCKET)
										container.setItem(1, new ItemStack(Items.BUCKET));
									else
										slot1.shrink(1);
								}
								fuelPts -= 1;
								if (out.isEmpty())
									container.setItem(2, product);
								else
									out.grow(product.getCount());
								input.shrink(1);
								cooked++;
								if (charred)
									burned++;
								usure += 0.25;
							}
						}
					}
					// Clamped at zero, so a refill that leaves too little, such as 0.25 + 0.25 - 1
					// = -0.5, is stored as 0.
					data.putDouble("fuel_pts", Math.max(0, fuelPts));
					data.putDouble("usure", usure);
					if (container.getContainerSize() >= 4) {
						ItemStack ind = new ItemStack(AcnalockModItems.INDICATEUR_USURE.get());
						ind.set(DataComponents.MAX_DAMAGE, 100);
						// Damage is the rounded wear capped at 99 of 100, so the indicator never
						// shows as fully used up; 62.6 becomes 63.
						ind.setDamageValue((int) Math.min(99, Math.round(usure)));
						container.setItem(3, ind);
					}
					be.setChanged();
					container.setChanged();
					String msg;
					if (cooked > 0) {
						serverLevel.playSound(null, pos, SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 0.8f, 1.4f);
						serverLevel.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.6f, 0.8f);
						// Smoke grows with the batch through integer division: 10 cooked items
						// give 8 + 2 = 10 particles.
						serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, x + 0.5, y + 1.05, z + 0.5, 8 + cooked / 4, 0.25, 0.1, 0.25, 0.02);
						serverLevel.sendParticles(ParticleTypes.FLAME, x + 0.5, y + 0.6, z + 0.5, 6, 0.3, 0.2, 0.3, 0.01);
						// The § codes set chat colours; wear is shown truncated and capped at 100.
						msg = "§6" + cooked + " cuit" + (cooked > 1 ? "s" : "") + (burned > 0 ? " §c(" + burned + " cramé" + (burned > 1 ? "s" : "") + ")" : "") + " §7— usure " + (int) Math.min(100, usure) + "%";
					} else {
						msg = "§7" + status + " — usure " + (int) Math.min(100, usure) + "%";
					}
					// The indicator is cleared first so it is not dropped with the real contents,
					// and the player's open menu is closed because the block is gone.
					if (usure >= 100) {
						if (container.getContainerSize() >= 4)
							container.setItem(3, ItemStack.EMPTY);
						Containers.dropContents(serverLevel, pos, container);
						serverLevel.removeBlock(pos, false);
						serverLevel.sendParticles(ParticleTypes.EXPLOSION, x + 0.5, y + 0.5, z + 0.5, 2, 0.2, 0.2, 0.2, 0);
						serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, x + 0.5, y + 0.8, z + 0.5, 20, 0.3, 0.3, 0.3, 0.03);
						serverLevel.playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 0.7f, 1.3f);
						msg = "§cLe Smoker a lâché...";
						if (entity instanceof Player smokerPlayer)
							smokerPlayer.closeContainer();
					} else if (usure >= 75 && cooked > 0) {
						serverLevel.playSound(null, pos, SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 0.25f, 0.6f);
						msg = msg + " §c⚠";
					}
					if (entity instanceof ServerPlayer serverPlayer)
						serverPlayer.connection.send(new ClientboundSetActionBarTextPacket(Component.literal(msg)));
				}
			}
		}
	}
}
