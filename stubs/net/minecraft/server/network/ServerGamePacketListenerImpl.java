// Stand-in for a player's connection: packets sent to the player are recorded, in order.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
	public final List<Packet> sent = new ArrayList<>();

	public void send(Packet packet) {
		sent.add(packet);
	}
}
