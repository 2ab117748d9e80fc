// Stand-in for Forge's IEntityAdditionalSpawnData (net.minecraftforge.entity): extra data an entity sends when it spawns on a client.
package net.minecraftforge.entity;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntityAdditionalSpawnData {

    void writeSpawnData(FriendlyByteBuf buffer);

    void readSpawnData(FriendlyByteBuf buffer);
}
