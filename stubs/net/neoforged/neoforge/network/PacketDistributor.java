// Stand-in for NeoForge's PacketDistributor: a payload goes through its codec and is handed, in
// this process, to the handler registered for its type on the other side.
package net.neoforged.neoforge.network;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		Minecraft mc = Minecraft.getInstance();
		// Only the client's own player is on this machine: other players' clients are not run.
		if (mc != null && mc.player != null && mc.player.getUUID().equals(player.getUUID()))
			deliver(PayloadRegistrar.TO_CLIENT, payload, mc.player);
	}

	public static void sendToAllPlayers(CustomPacketPayload payload) {
		Minecraft mc = Minecraft.getInstance();
		MinecraftServer server = mc == null ? null : mc.getSingleplayerServer();
		if (server != null)
			for (ServerPlayer p : server.getPlayerList().getPlayers())
				sendToPlayer(p, payload);
	}

	public static void sendToServer(CustomPacketPayload payload) {
		Minecraft mc = Minecraft.getInstance();
		deliver(PayloadRegistrar.TO_SERVER, payload, mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID()));
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> map, CustomPacketPayload payload, Player receiver) {
		PayloadRegistrar.Registration<T> r = (PayloadRegistrar.Registration<T>) map.get(payload.type());
		if (r == null)
			throw new IllegalStateException("No handler registered for " + payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		((net.minecraft.network.codec.StreamCodec<RegistryFriendlyByteBuf, T>) r.codec()).encode(buf, (T) payload);
		r.handler().handle(((net.minecraft.network.codec.StreamCodec<RegistryFriendlyByteBuf, T>) r.codec()).decode(buf), () -> receiver);
	}
}
