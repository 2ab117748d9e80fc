// Stand-in for Forge's InputEvent (net.minecraftforge.client.event): posted on the game bus for the client's key and mouse input.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {

    /** The attack, use or pick key was pressed; cancelling stops the game's own handling. */
    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {

        public enum Kind {
            ATTACK,
            USE_ITEM,
            PICK_BLOCK
        }

        private final Kind kind;
        private boolean swingHand = true;

        /**
         * Takes a kind where Forge has a button, key mapping and hand, so there is no getHand or
         * isPickBlock.
         */
        public InteractionKeyMappingTriggered(Kind kind) {
            this.kind = kind;
        }

        public boolean isAttack() {
            return kind == Kind.ATTACK;
        }

        public boolean isUseItem() {
            return kind == Kind.USE_ITEM;
        }

        public void setSwingHand(boolean swingHand) {
            this.swingHand = swingHand;
        }

        public boolean shouldSwingHand() {
            return swingHand;
        }
    }
}
