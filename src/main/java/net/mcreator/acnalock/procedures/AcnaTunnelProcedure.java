package net.mcreator.acnalock.procedures;

import javax.annotation.Nullable;

import net.mcreator.acnalock.entity.AcnaEntity;
import net.mcreator.acnalock.init.AcnalockModEntities;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

@EventBusSubscriber
public class AcnaTunnelProcedure {
	@SubscribeEvent
	public static void onBlockBreak(BreakBlockEvent event) {
		// Compares the broken block's Y with the breaking player's position.
		execute(event, event.getLevel(), event.getPos().getY(), event.getPlayer());
	}

	public static void execute(LevelAccessor world, double y, Entity entity) {
		execute(null, world, y, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double y, Entity entity) {
		if (entity == null)
			return;
		double pyf = 0;
		// Counts only before phase 2 and while acna_calme is 0 or less.
		if (!world.isClientSide() && entity != null && AcnalockModVariables.MapVariables.get(world).acna_phase < 2 && (AcnalockModVariables.MapVariables.get(world).acna_calme <= 0)) {
			// Seuls les blocs cassés au niveau des pieds ou de la tête du joueur
			// comptent pour le tunnel ; sinon le compteur repart de zéro.
			pyf = Math.floor(entity.getY());
			if (y == pyf || y == pyf + 1) {
				// A new tunnel starts when the foot level changed or the count is 0. The start
				// position saved here is where Acna spawns later.
				if (entity.getPersistentData().getDoubleOr("tun_y", 0) != pyf || entity.getPersistentData().getDoubleOr("tun_n", 0) == 0) {
					// Nouveau tunnel : on mémorise sa position de départ
					// et on remet les compteurs à zéro.
					entity.getPersistentData().putDouble("tun_y", pyf);
					entity.getPersistentData().putDouble("tun_x", entity.getX());
					entity.getPersistentData().putDouble("tun_z", entity.getZ());
					entity.getPersistentData().putDouble("tun_n", 0);
					entity.getPersistentData().putDouble("tun_t", 0);
				}
				entity.getPersistentData().putDouble("tun_n", entity.getPersistentData().getDoubleOr("tun_n", 0) + 1);
				// Au 10e bloc : 1 chance sur 30 de fixer un seuil d'apparition
				// entre 10 et 50 blocs dans ce même tunnel.
				if (entity.getPersistentData().getDoubleOr("tun_n", 0) == 10) {
					// A threshold of 10 spawns on this very block, since the count is already 10.
					// A threshold of -1 means this tunnel never spawns.
					if (Math.random() < 0.03333333333333333)
						entity.getPersistentData().putDouble("tun_t", 10 + Math.floor(Math.random() * 41));
					else
						entity.getPersistentData().putDouble("tun_t", -1);
				}
				if (entity.getPersistentData().getDoubleOr("tun_t", 0) > 0 && entity.getPersistentData().getDoubleOr("tun_n", 0) >= entity.getPersistentData().getDoubleOr("tun_t", 0)) {
					// Reset before the nearby check, so a tunnel triggers at most once even when
					// no spawn happens.
					entity.getPersistentData().putDouble("tun_t", -1);
					// On ne fait apparaître Acna que si aucune n'existe déjà
					// dans un rayon de 48 blocs autour du joueur.
					if (world.getEntitiesOfClass(AcnaEntity.class, new AABB(Vec3.ZERO, Vec3.ZERO).move(new Vec3(entity.getX(), entity.getY(), entity.getZ())).inflate(48), e -> true).isEmpty()) {
						// Raised only around this spawn and lowered right after, so only code
						// running during the spawn sees it.
						AcnalockModVariables.MapVariables.get(world).acna_force_chasseur = true;
						AcnalockModVariables.MapVariables.get(world).markSyncDirty();
						if (world instanceof ServerLevel _level) {
							// Spawns at the tunnel start, not at the player.
							Entity _ent = AcnalockModEntities.ACNA.get().spawn(_level,
									BlockPos.containing(entity.getPersistentData().getDoubleOr("tun_x", 0), entity.getPersistentData().getDoubleOr("tun_y", 0), entity.getPersistentData().getDoubleOr("tun_z", 0)),
									EntitySpawnReason.MOB_SUMMONED);
							if (_ent != null)
								_ent.setYRot(world.getRandom().nextFloat() * 360F);
						}
						AcnalockModVariables.MapVariables.get(world).acna_force_chasseur = false;
						AcnalockModVariables.MapVariables.get(world).markSyncDirty();
					}
				}
			} else {
				// Any other height resets the count. The zero count forces a fresh start on the
				// next foot-level break.
				entity.getPersistentData().putDouble("tun_n", 0);
			}
		}
	}
}
