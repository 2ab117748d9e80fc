// Stand-in for l2screentracker's PlayerSlot (dev.valvalia.l2screentracker.screen.source): a slot of a player's inventory that a screen click refers to.
package dev.valvalia.l2screentracker.screen.source;

public abstract class PlayerSlot<T> {

}
