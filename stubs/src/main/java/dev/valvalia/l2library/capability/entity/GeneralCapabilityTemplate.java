// Stand-in for l2library's GeneralCapabilityTemplate (dev.valvalia.l2library.capability.entity): base of a data object attached to an entity, chunk or level.
package dev.valvalia.l2library.capability.entity;

public class GeneralCapabilityTemplate<E, T extends GeneralCapabilityTemplate<E, T>> {

}
