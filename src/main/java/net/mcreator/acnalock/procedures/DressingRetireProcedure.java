/*
 * Removes every armor stand and item display within two blocks of the given block whose tags start
 * with that block's "dr_x_y_z_" prefix, and does nothing on the client.
 */
package net.mcreator.acnalock.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class DressingRetireProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world.isClientSide())
			return;
		if (!(world instanceof ServerLevel _level))
			return;
		BlockPos pos = BlockPos.containing(x, y, z);
		// The trailing underscore keeps other blocks' tags from matching: for a block at 1,2,3 the
		// prefix dr_1_2_3_ does not match dr_1_2_30_0.
		String prefix = "dr_" + pos.getX() + "_" + pos.getY() + "_" + pos.getZ() + "_";
		AABB box = new AABB(pos).inflate(2);
		// Supprime tous les mannequins de ce dressing.
		for (ArmorStand e : _level.getEntitiesOfClass(ArmorStand.class, box)) {
			for (String t : e.entityTags())
				if (t.startsWith(prefix)) {
					e.discard();
					// One matching tag is enough, so the loop stops after discarding the entity.
					break;
				}
		}
		// puis les ItemDisplay marqués de ce dressing
		for (Display.ItemDisplay e : _level.getEntitiesOfClass(Display.ItemDisplay.class, box)) {
			for (String t : e.entityTags())
				if (t.startsWith(prefix)) {
					e.discard();
					break;
				}
		}
	}
}
