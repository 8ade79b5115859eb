package app.ads.core;

/**
 * Pairs an integer priority with the object's result as an async.ListenableResult.
 */
public interface Prioritized {
    int getPriority();

    async.ListenableResult asFuture();
}
