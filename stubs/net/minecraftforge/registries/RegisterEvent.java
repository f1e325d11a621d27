// Stand-in for Forge 47: posted on the mod bus once for each registry, for its entries to be registered.
package net.minecraftforge.registries;

public record RegisterEvent(ForgeRegistry<?> registry) {
}
