package net.mcreator.acnalock;

import net.mcreator.acnalock.entity.AcnaEntity;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

// La mort pendant un combat de boss : tout l'inventaire et les niveaux sont gardes
// et rendus au respawn ; le boss, sa barre et l'arene sont retires.
// Gere aussi la reduction de degats des armures et la commande /acna version.
@EventBusSubscriber
public class HorreurEvents {
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (player.level().isClientSide())
			return;
		if (player.getPersistentData().getDoubleOr("combat", 0) < 1)
			return; // mort hors combat de boss -> rien a garantir

		// garde tout l'inventaire (armure comprise) pour le respawn
		NonNullList<ItemStack> l = NonNullList.withSize(player.getInventory().getContainerSize(), ItemStack.EMPTY);
		// Stacks are copied by slot index so onRespawn can put each one back in the same slot.
		for (int i = 0; i < player.getInventory().getContainerSize(); i++)
			l.set(i, player.getInventory().getItem(i).copy());
		// The stash is kept in the player's variables, copied at the respawn and saved with the
		// player, so a restart before the respawn loses nothing. onDrops cancels the drops only
		// while it is there.
		TagValueOutput garde = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, player.registryAccess());
		ContainerHelper.saveAllItems(garde, l);
		// Only whole levels are kept, not progress within the current level.
		garde.putInt("xp", player.experienceLevel);
		player.getData(AcnalockModVariables.PLAYER_VARIABLES).garde = garde.buildResult();
		// Cleared so the originals are not dropped as well as restored, and the levels so that
		// no orbs drop and a kept inventory keeps none of them on top of the saved ones.
		player.getInventory().clearContent();
		player.experienceLevel = 0;

		player.getPersistentData().putDouble("cri_on", 0);
		player.getPersistentData().putDouble("nofall", 0);

		if (player.level() instanceof ServerLevel level) {
			// retire les Acna boss proches et leur barre de boss
			for (AcnaEntity a : level.getEntitiesOfClass(AcnaEntity.class, player.getBoundingBox().inflate(150),
					ea -> ea.getPersistentData().getDoubleOr("boss", 0) > 0))
				a.discard();
			// Run with owner permission so the bossbar command works whatever the player's own
			// permission level.
			level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL,
					player.position(), net.minecraft.world.phys.Vec2.ZERO, level, LevelBasedPermissionSet.OWNER,
					"Acna", net.minecraft.network.chat.Component.literal("Acna"), level.getServer(), player),
					"bossbar remove acnalock:acna");

			// efface le sol de l'arene (blackstone / obsidienne) dans un rayon de 16
			int ph = (int) player.getPersistentData().getDoubleOr("ph", -9999);
			// -9999 marks that no arena floor is recorded.
			if (ph > -9999) {
				int cx = (int) Math.floor(player.getPersistentData().getDoubleOr("ax", 0));
				int cz = (int) Math.floor(player.getPersistentData().getDoubleOr("az", 0));
				// dx²+dz² <= 256 limits clearing to a disc of radius 16 at height ph. Only
				// blackstone and obsidian are removed, and flag 2 sends the change to clients.
				for (int dx = -16; dx <= 16; dx++)
					for (int dz = -16; dz <= 16; dz++)
						if (dx * dx + dz * dz <= 256) {
							BlockPos bp = new BlockPos(cx + dx, ph, cz + dz);
							if (level.getBlockState(bp).is(Blocks.BLACKSTONE) || level.getBlockState(bp).is(Blocks.OBSIDIAN))
								level.setBlock(bp, Blocks.AIR.defaultBlockState(), 2);
						}
				// Reset so a later death does not clear the same area again.
				player.getPersistentData().putDouble("ph", -9999);
			}
		}
		player.getPersistentData().putDouble("combat", 0);
	}

	@SubscribeEvent
	public static void onDrops(LivingDropsEvent event) {
		if (event.getEntity() instanceof Player player && !player.getData(AcnalockModVariables.PLAYER_VARIABLES).garde.isEmpty())
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		Player player = event.getEntity();
		// The stash is emptied up front, so it is returned only once.
		AcnalockModVariables.PlayerVariables vars = player.getData(AcnalockModVariables.PLAYER_VARIABLES);
		CompoundTag garde = vars.garde;
		vars.garde = new CompoundTag();
		if (garde.isEmpty())
			return;
		ValueInput in = TagValueInput.create(ProblemReporter.DISCARDING, player.registryAccess(), garde);
		NonNullList<ItemStack> l = NonNullList.withSize(player.getInventory().getContainerSize(), ItemStack.EMPTY);
		ContainerHelper.loadAllItems(in, l);
		// Restoring stops at the shorter of the stash and the inventory.
		for (int i = 0; i < l.size() && i < player.getInventory().getContainerSize(); i++)
			player.getInventory().setItem(i, l.get(i));
		// giveExperienceLevels adds onto the levels the player has after respawning, none since
		// onDeath cleared them.
		int xp = in.getIntOr("xp", 0);
		if (xp > 0)
			player.giveExperienceLevels(xp); // rend les niveaux d'experience
		player.getPersistentData().putDouble("combat", 0);
		player.getPersistentData().putDouble("cri_on", 0);
	}

	private static int pieces(Player p, String prefix) {
		int n = 0;
		for (EquipmentSlot s : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
			// Counts any worn item whose id starts with the prefix, so other items sharing that
			// prefix count too.
			String id = BuiltInRegistries.ITEM.getKey(p.getItemBySlot(s).getItem()).toString();
			if (id.startsWith("acnalock:" + prefix))
				n++;
		}
		return n;
	}

	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		if (event.getSource().getEntity() instanceof Player attacker
				&& event.getEntity() instanceof net.mcreator.acnalock.entity.CopieurEntity
				&& attacker.getMainHandItem().is(AcnalockModItems.EPEE_SACREE.get())) { // le Copieur tombe d'un coup a l'epee sacree
			// The Copieur's damage is forced to 1000; the armour reduction below applies only to
			// players.
			event.setAmount(1000);
			return;
		}
		if (!(event.getEntity() instanceof Player player))
			return;
		// Fall damage is cancelled entirely while nofall is set, and onDeath clears the flag.
		if (player.getPersistentData().getDoubleOr("nofall", 0) > 0
				&& event.getSource().is(net.minecraft.tags.DamageTypeTags.IS_FALL)) {
			event.setCanceled(true);
			return;
		}
		// Each sacred piece gives 22.5% (4 pieces = 90%) and each shadow piece 15% (capped at
		// 60%); only the larger counts. Example: 2 sacred pieces give 45%, halved to 22.5% in a
		// boss fight, so 10 damage becomes 7.75.
		double red = Math.max(Math.min(0.9, pieces(player, "armure_sacree") * 0.225),
				Math.min(0.6, pieces(player, "armure_ombre") * 0.15));
		if (player.getPersistentData().getDoubleOr("combat", 0) >= 1)
			red *= 0.5; // fragile : l'armure n'absorbe que la MOITIE en boss
		if (red > 0)
			event.setAmount((float) (event.getAmount() * (1 - red)));
	}

	public static final String VERSION = "1.9.5";

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(net.minecraft.commands.Commands.literal("acna")
				.then(net.minecraft.commands.Commands.literal("version").executes(ctx -> {
					ctx.getSource().sendSuccess(() -> net.minecraft.network.chat.Component
						.literal("Acna version : " + VERSION), false);
					return 1;
				})));
	}

}
