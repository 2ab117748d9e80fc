// Stand-in for GeckoLib's DataTicket (software.bernie.geckolib.core.object): a typed key for animation data.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {

    private final String id;

    /**
     * The type is dropped and equality is by identity; GeckoLib's ticket keeps the type and
     * compares by id and type.
     */
    public DataTicket(String id, Class<? extends D> type) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
