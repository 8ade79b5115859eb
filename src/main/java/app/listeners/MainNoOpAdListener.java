package app.listeners;

/**
 * Shared stateless callback; the status passed in is ignored.
 */
public final class MainNoOpAdListener implements g3.b_2 {
    public static final MainNoOpAdListener INSTANCE = new MainNoOpAdListener();

    @Override
    public void a(g3.a_2 status) {
        // Nothing to do
    }
}
