package app.ads.core;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Whichever dialog button is pressed, it cancels the stored JsResult, so the page's JavaScript
 * dialog call completes as cancelled.
 */
public final class JsCancelListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public JsCancelListener(JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.jsResult.cancel();
    }
}
