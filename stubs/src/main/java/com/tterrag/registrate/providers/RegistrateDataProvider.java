// Stand-in for Registrate's RegistrateDataProvider (com.tterrag.registrate.providers): runs one Registrate's data callbacks, type by type, and writes what they build.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraftforge.data.event.GatherDataEvent;

public class RegistrateDataProvider implements DataProvider {

    private final AbstractRegistrate<?> owner;
    private final GatherDataEvent event;

    public RegistrateDataProvider(AbstractRegistrate<?> owner, GatherDataEvent event) {
        this.owner = owner;
        this.event = event;
    }

    /** For each provider type with callbacks: make its provider, run the callbacks on it, then let it write. */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // Unlike Registrate's own, every type gets a provider whatever client or server data the
        // event asks for, and each run is awaited in turn rather than combined.
        for (ProviderType<?> type : owner.dataGeneratorTypes()) run(type, output);
        return CompletableFuture.completedFuture(null);
    }

    private <P extends RegistrateProvider> void run(ProviderType<P> type, CachedOutput output) {
        P provider = type.create(owner, event);
        owner.genData(type, provider);
        if (provider instanceof DataProvider data) data.run(output).join();
    }

    @Override
    public String getName() {
        return "Registrate data of " + owner.getModid();
    }

}
