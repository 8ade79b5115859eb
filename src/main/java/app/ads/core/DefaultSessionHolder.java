/*
 * Message builder seeded with SignalRecord's default instance; both constructors start the same,
 * since the token argument is unused.
 */
package app.ads.core;

public final class DefaultSessionHolder extends MessageBuilder implements MessageView {

    public DefaultSessionHolder() {
        super(SignalRecord.getDefaultInstance());
    }

    public DefaultSessionHolder(final BuilderToken token) {
        super(SignalRecord.getDefaultInstance());
    }
}
