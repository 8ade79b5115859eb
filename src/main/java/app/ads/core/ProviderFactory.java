/*
 * Builds one of nine kinds of object on every get() call, the branch fixed by the kind given to
 * the constructor, from the inputs first and second. Some branches call get() on those inputs.
 * Others cast them to concrete factory or holder types and call provide() or read a field, so each
 * caller must pass inputs of the types its kind expects or the cast throws ClassCastException.
 */
package app.ads.core;

import android.content.Context;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ProviderFactory implements Factory {
    /**
     * Values 0 to 7 pick a numbered case. Any other value, negatives included, falls to the
     * default branch, which builds a ContextBinding.
     */
    public final int kind;
    public final Provider first;
    public final Provider second;

    public ProviderFactory(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                StateListener listener = (StateListener) this.first.get();
                // Branches 0, 1, 7 and the default pair their object with TaskExecutors.background
                // instead of an executor taken from second.
                TaskExecutor executor = TaskExecutors.background;
                common.Guard.checkNotNull(executor);
                return new StateListenerBinding(listener, executor);
            }
            case 1: {
                VisibilityListener listener = (VisibilityListener) this.first.get();
                TaskExecutor executor = TaskExecutors.background;
                common.Guard.checkNotNull(executor);
                return new ListenerBinding(listener, executor);
            }
            case 2:
                return new ListenerBinding((MainHandler) this.first.get(), (Executor) this.second.get());
            case 3:
                return new ResponseHandler(((ResourceLoaderFactory) this.first).provide(), (ResponseParser) this.second.get());
            case 4: {
                StateConfig config = ((ResourceLoaderFactory) this.first).provide();
                // The JSON is read straight from the holder's source field rather than through a
                // provider call, and is checked with common.Guard.checkNotNull before the
                // JsonConfig is built.
                JSONObject json = (JSONObject) ((JsonHolder) this.second).source.json;
                common.Guard.checkNotNull(json);
                return new JsonConfig(config, json);
            }
            case 5:
                return new RequestTimer(((RequestInfoFactory) this.first).provide(), (timing.TimeSource) this.second.get());
            case 6:
                return new ViewRequest((ViewBinder) this.first.get(), ((RequestInfoFactory) this.second).provide());
            case 7: {
                AdapterListener listener = (AdapterListener) this.first.get();
                TaskExecutor executor = TaskExecutors.background;
                common.Guard.checkNotNull(executor);
                return new AdapterListenerBinding(listener, executor);
            }
            default: {
                Context context = ((AppContextFactory) this.first).provide();
                TaskExecutor executor = TaskExecutors.background;
                common.Guard.checkNotNull(executor);
                return new ContextBinding(context, executor);
            }
        }
    }
}
