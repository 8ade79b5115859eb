/*
 * Five constructors each seed the MessageBuilder with a different message type's default instance;
 * their arguments are never read and only choose the message type the builder starts from.
 */
package app.ads.core;

public final class BuilderBridge extends MessageBuilder implements MessageView {
    public BuilderBridge() {
        super(ConfigMessage.defaultInstance());
    }

    public BuilderBridge(bridge.SignalFactories factories) {
        super(EventMessage.defaultInstance());
    }

    public BuilderBridge(BuilderModule module) {
        super(InfoMessage.defaultInstance());
    }

    public BuilderBridge(DefaultsModule defaults, support.BuilderTag tag) {
        super(StatusMessage.defaultInstance());
    }

    public BuilderBridge(QueryModule module) {
        super(QueryMessage.defaultInstance());
    }
}
