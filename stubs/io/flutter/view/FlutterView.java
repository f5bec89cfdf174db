/*
 * Stand-in for the Flutter engine's view (a renderer, not rebuilt here): a plain view.
 */
package io.flutter.view;

import android.content.Context;
import android.view.View;

public class FlutterView extends View {

    public FlutterView(Context context) {
        super(context);
    }
}
