package net.mcreator.acnalock.procedures;

import java.util.List;
import java.util.Locale;

import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class DressingMajProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world.isClientSide())
			return;
		if (!(world instanceof ServerLevel _level))
			return;
		BlockPos pos = BlockPos.containing(x, y, z);
		BlockState state = _level.getBlockState(pos);
		if (state.getBlock() != AcnalockModBlocks.DRESSING.get())
			return;
		if (!(_level.getBlockEntity(pos) instanceof Container container))
			return;
		// Les mannequins (ArmorStand marqueurs) sont purement visuels : ils sont recréés
		// à partir du contenu du dressing, une colonne de 4 slots par mannequin.
		// Un slot n'accepte que l'équipement de son emplacement ; le reste est éjecté
		// devant le bloc. La position est recalculée à chaque passage depuis l'orientation.
		final EquipmentSlot[] _slots = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
		Direction _facing = Direction.NORTH;
		if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING))
			_facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
		Direction right = _facing.getCounterClockWise();
		// Vidange du rejet : un slot d'armure ne garde QUE de l'équipable du bon type.
		for (int _s = 0; _s < 12 && _s < container.getContainerSize(); _s++) {
			ItemStack _st = container.getItem(_s);
			if (_st.isEmpty())
				continue;
			Equippable _eq = _st.get(DataComponents.EQUIPPABLE);
			if (_eq == null || _eq.slot() != _slots[_s % 4]) {
				Containers.dropItemStack(_level, pos.getX() + 0.5 + _facing.getStepX() * 0.9, pos.getY() + 0.5,
						pos.getZ() + 0.5 + _facing.getStepZ() * 0.9, _st.copy());
				container.setItem(_s, ItemStack.EMPTY);
			}
		}
		// Réparation lente : 1 point d'usure par pièce, pendant 5 ticks toutes les 100.
		if (_level.getGameTime() % 100L < 5L) {
			for (int _slot = 0; _slot < 12 && _slot < container.getContainerSize(); _slot++) {
				ItemStack _pièce = container.getItem(_slot);
				if (!_pièce.isEmpty() && _pièce.isDamaged()) {
					_pièce.setDamageValue(Math.max(0, _pièce.getDamageValue() - 1));
					container.setChanged();
				}
			}
		}
		// The trailing underscore keeps prefixes of different blocks apart: "dr_1_2_3_" does not
		// match tags of the block at 1,2,34.
		String prefix = "dr_" + pos.getX() + "_" + pos.getY() + "_" + pos.getZ() + "_";
		// Only entities within 2 blocks of the dressing are searched.
		AABB box = new AABB(pos).inflate(2);
		// Anciens ItemDisplay de ce dressing : supprimés.
		for (Display.ItemDisplay _m : _level.getEntitiesOfClass(Display.ItemDisplay.class, box)) {
			for (String _t : _m.entityTags()) {
				if (_t.startsWith(prefix)) {
					_m.discard();
					break;
				}
			}
		}
		List<ArmorStand> stands = _level.getEntitiesOfClass(ArmorStand.class, box);
		String[] _part = { "head", "chest", "legs", "feet" };
		// Un mannequin par colonne : tag de position + tag de signature du contenu.
		// Colonne vidée ou contenu changé → l'ancien mannequin est supprimé puis recréé.
		for (int _col = 0; _col < 3; _col++) {
			String bl = prefix + _col;
			String sig = "";
			boolean vide = true;
			for (int s = 0; s < 4; s++) {
				int idx = _col * 4 + s;
				ItemStack _tenue = idx < container.getContainerSize() ? container.getItem(idx) : ItemStack.EMPTY;
				if (!_tenue.isEmpty()) {
					vide = false;
					sig += s + "=" + BuiltInRegistries.ITEM.getKey(_tenue.getItem()) + "#" + _tenue.getComponents().hashCode() + ";";
				}
			}
			// The signature changes whenever an item or its components change in the column. An
			// empty column gets no signature, so every stand of that column is removed and none is
			// summoned.
			String tagSign = vide ? "" : "s" + sig.hashCode();
			boolean groupeOk = false;
			for (ArmorStand e : stands) {
				if (e.entityTags().contains(bl)) {
					// Only the first stand with the matching signature is kept; extra copies with
					// the same tags are discarded.
					if (!groupeOk && !tagSign.isEmpty() && e.entityTags().contains(tagSign))
						groupeOk = true;
					else
						e.discard(); // vidé ou relooké → démonté
				}
			}
			if (!groupeOk && !vide) {
				StringBuilder eq = new StringBuilder();
				for (int s = 0; s < 4; s++) {
					ItemStack _tenue = container.getItem(_col * 4 + s);
					if (_tenue.isEmpty())
						continue;
					// Snapshot complet de la pièce (composants de données conservés)
					// via le codec de l'item ; quantité forcée à 1.
					String _snbt = null;
					try {
						_snbt = ItemStack.CODEC
								.encodeStart(_level.registryAccess().createSerializationContext(NbtOps.INSTANCE), _tenue.copyWithCount(1))
								.result().map(Object::toString).orElse(null);
					} catch (Throwable _ignore) {
						_snbt = null;
					}
					// If encoding fails, only the item id is written, so the piece's components
					// are lost on the mannequin.
					if (_snbt == null)
						_snbt = "{id:\"" + BuiltInRegistries.ITEM.getKey(_tenue.getItem()) + "\",count:1}";
					if (eq.length() > 0)
						eq.append(",");
					eq.append(_part[s]).append(":").append(_snbt);
				}
				// position du mannequin selon sa colonne, légèrement vers l'avant du bloc
				double px = pos.getX() + 0.5 + _facing.getStepX() * 0.094 + right.getStepX() * (_col - 1) * 0.28;
				double pz = pos.getZ() + 0.5 + _facing.getStepZ() * 0.094 + right.getStepZ() * (_col - 1) * 0.28;
				double py = pos.getY() + 0.125;
				// Locale.ROOT keeps the decimal separator a dot whatever the server locale, which
				// the command needs in order to parse. Marker and NoGravity keep the stand inert,
				// and it is scaled to 0.85.
				String cmd = String.format(Locale.ROOT,
						"summon minecraft:armor_stand %.3f %.3f %.3f {Invisible:1b,Marker:1b,NoGravity:1b,Silent:1b,Invulnerable:1b,NoBasePlate:1b,Rotation:[%.1ff,0.0f],attributes:[{id:\"minecraft:scale\",base:0.85d}],equipment:{%s},Tags:[\"%s\",\"%s\"]}",
						px, py, pz, _facing.toYRot() + 90.0f, eq.toString(), bl, tagSign);
				// The summon runs from a null source with owner permission, so its output is
				// discarded and no player is needed.
				_level.getServer().getCommands().performPrefixedCommand(
						new CommandSourceStack(CommandSource.NULL, new Vec3(px, py, pz), Vec2.ZERO, _level, LevelBasedPermissionSet.OWNER, "Dressing",
								Component.literal("Dressing"), _level.getServer(), null),
						cmd);
			}
		}
	}
}
