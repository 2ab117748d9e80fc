/*
 * Only its class is used; the private constructor stops it being created.
 */
package dev.valvalia.gensokyolegacy.content.rpg.trigger;

/**
 * The trigger of a requirement that no event advances; it is checked when the quest is handed in.
 */
public final class EmptyTrigger {

	private EmptyTrigger() {
	}

}
