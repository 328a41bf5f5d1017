// Stand-in host: block drops from the mod's loot tables (data/<ns>/loot_table/blocks/<path>.json),
// read in their plain form: each pool's rolls, each entry an item.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class LootTables {
	public static List<ItemStack> drops(Block block) {
		List<ItemStack> drops = new ArrayList<>();
		Identifier id = BuiltInRegistries.BLOCK.getKey(block);
		InputStream in = id == null ? null : LootTables.class.getResourceAsStream("/data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
		if (in == null)
			return drops;
		JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement pool : table.getAsJsonArray("pools"))
			for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++)
				for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
					Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.getAsJsonObject().get("name").getAsString()));
					if (item != null)
						drops.add(new ItemStack(item));
				}
		return drops;
	}
}
