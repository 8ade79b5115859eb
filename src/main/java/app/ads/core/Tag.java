/*
 * Declares Tag, an empty interface with no methods.
 */
package app.ads.core;

public interface Tag {}
