/*
 * Abstract serializable config base; each subclass exposes its entries as an insertion-ordered map
 * from resource id to value.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib.datamap;

import dev.valvalia.l2library.serial.config.BaseConfig;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.LinkedHashMap;

import net.minecraft.resources.ResourceLocation;

@SerialClass
public abstract class DataMapConfig<V> extends BaseConfig {

	public abstract LinkedHashMap<ResourceLocation, V> values();


}
