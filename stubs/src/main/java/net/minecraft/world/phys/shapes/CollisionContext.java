// Stand-in for Minecraft's CollisionContext (net.minecraft.world.phys.shapes): who a shape is asked for.
package net.minecraft.world.phys.shapes;

/**
 * Declares no methods, unlike Minecraft's, which has queries such as isDescending.
 */
public interface CollisionContext {

    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }

}
