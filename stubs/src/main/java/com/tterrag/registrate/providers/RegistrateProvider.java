// Stand-in for Registrate's RegistrateProvider (com.tterrag.registrate.providers): a data provider a Registrate makes during data generation.
package com.tterrag.registrate.providers;

/**
 * Unlike Registrate's own, it neither extends DataProvider nor declares getSide.
 */
public interface RegistrateProvider {
}
