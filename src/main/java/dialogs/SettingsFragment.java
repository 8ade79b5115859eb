package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import app.listeners.MenuClickListener;
import app.listeners.MultiActionClickListener;
import brightest.flashlight.R;

/**
 * The rating dialog: rate now opens the store page, never stops the prompts.
 */
public final class SettingsFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating, container, false);
        view.findViewById(R.id.btn_rate_now).setOnClickListener(new MenuClickListener(this, 2));
        view.findViewById(R.id.btn_never).setOnClickListener(new MultiActionClickListener(this, 2));
        return view;
    }
}
