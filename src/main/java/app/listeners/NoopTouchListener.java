package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class NoopTouchListener implements View.OnTouchListener {
    public static final NoopTouchListener instance = new NoopTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event to other handlers.
        return false;
    }
}
