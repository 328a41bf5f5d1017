// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

public record BlockCapability<T, C>(String name) {
}
