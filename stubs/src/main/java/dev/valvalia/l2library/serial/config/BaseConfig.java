// Stand-in for l2library's BaseConfig (dev.valvalia.l2library.serial.config): base of the data-pack config types a ConfigTypeEntry keeps.
package dev.valvalia.l2library.serial.config;

public abstract class BaseConfig {

}
