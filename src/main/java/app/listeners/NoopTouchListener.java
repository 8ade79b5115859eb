package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import brightest.flashlight.activity.MainActivity;

public final class NoopTouchListener implements View.OnTouchListener {
    public static final NoopTouchListener instance = new NoopTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int zeroValue = MainActivity.zeroValue;
        // 2 is ACTION_MOVE. No branch has an effect, and returning false leaves the event to other
        // handlers.
        if (event.getAction() != 2) {
            event.getAction();
        }
        return false;
    }
}
