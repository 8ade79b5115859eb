// Stand-in for the camera library (CameraX): no camera device here. A plain view the compass
// layout holds; the camera preview is bound to it through cameracore.CameraProvider.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
