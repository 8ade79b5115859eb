package app.listeners;

/**
 * Shared stateless callback that ignores the completion event.
 */
public final class SettingsNoOpConsentListener implements y5.b_2.a_2 {
    public static final SettingsNoOpConsentListener INSTANCE = new SettingsNoOpConsentListener();

    @Override
    public void a() {
        // Nothing to do
    }
}
