// Stand-in for Minecraft's RecipeManager: the vanilla smelting recipes of the cooked foods the
// mod names.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private final List<RecipeHolder<SmeltingRecipe>> smelting = List.of(smelting(Items.BEEF, Items.COOKED_BEEF), smelting(Items.CHICKEN, Items.COOKED_CHICKEN),
			smelting(Items.COD, Items.COOKED_COD), smelting(Items.POTATO, Items.BAKED_POTATO));

	private static RecipeHolder<SmeltingRecipe> smelting(Item ingredient, Item result) {
		return new RecipeHolder<>(Identifier.parse(result.toString()), new SmeltingRecipe(ingredient, new ItemStack(result)));
	}

	/** The first recipe of that type that matches the input. */
	@SuppressWarnings("unchecked")
	public <T> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, Level level) {
		if (type == RecipeType.SMELTING)
			for (RecipeHolder<SmeltingRecipe> r : smelting)
				if (r.value().matches(input, level))
					return Optional.of((RecipeHolder<T>) r);
		return Optional.empty();
	}
}
