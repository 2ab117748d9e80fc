// Stand-in for l2library's CollectType (dev.valvalia.l2library.serial.config): how a config field merges across files.
package dev.valvalia.l2library.serial.config;

public enum CollectType {
    /** Map entries of all files are put together; a later file's entry replaces an earlier one of the same key. */
    MAP_OVERWRITE
}
