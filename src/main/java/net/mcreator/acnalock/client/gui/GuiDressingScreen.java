package net.mcreator.acnalock.client.gui;

import net.mcreator.acnalock.world.inventory.GuiDressingMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class GuiDressingScreen extends AbstractContainerScreen<GuiDressingMenu> {
	public GuiDressingScreen(GuiDressingMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.imageWidth = 176;
		this.imageHeight = 166;
	}
}
