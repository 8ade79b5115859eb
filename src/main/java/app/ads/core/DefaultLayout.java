/*
 * Adds nothing to LayoutBase and only passes the LayoutSpec up to it.
 */
package app.ads.core;

public final class DefaultLayout extends LayoutBase {
    public DefaultLayout(LayoutSpec spec) {
        super(spec);
    }
}
