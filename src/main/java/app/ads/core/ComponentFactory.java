/*
 * Each create call builds a new Component from the module's dependency field, which is read at
 * call time, not at construction.
 */
package app.ads.core;

public final class ComponentFactory implements InstanceFactory {
    public final FactoryModule source;

    public ComponentFactory(FactoryModule module) {
        this.source = module;
    }

    @Override // internal.InstanceFactory
    public final Object create() {
        FactoryModule module = this.source;
        return new Component(module.dependency);
    }
}
