/*
 * Supplies a ProviderSet by asking four providers for their values on each call to get. The values
 * go to the ProviderSet constructor in a fixed order: oe, sr, js, rg.
 */
package app.ads.core;

public final class ProviderBundle implements Supplier<ProviderSet> {

    public final Provider<OeProvider> oeProvider;
    public final Provider<SrProvider> srProvider;
    public final Provider<JsProvider> jsProvider;
    public final Provider<RgProvider> rgProvider;

    public ProviderBundle(
            Provider<OeProvider> oeProvider,
            Provider<SrProvider> srProvider,
            Provider<JsProvider> jsProvider,
            Provider<RgProvider> rgProvider) {
        this.oeProvider = oeProvider;
        this.srProvider = srProvider;
        this.jsProvider = jsProvider;
        this.rgProvider = rgProvider;
    }

    @Override
    public final ProviderSet get() {
        // A new ProviderSet is built on every call. Whether the inner values are shared between
        // calls depends on each Provider.
        return new ProviderSet(
                oeProvider.get(), srProvider.get(), jsProvider.get(), rgProvider.get());
    }
}
