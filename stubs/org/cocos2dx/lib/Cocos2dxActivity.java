// Stand-in for the Cocos2d-x engine's activity: no GL view and no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

    /**
     * Only logs; Cocos2d-x hides or shows the navigation buttons.
     */
    public void setEnableVirtualButton(boolean value) {
        Log.i("Cocos2dxActivity", "setEnableVirtualButton " + value);
    }

    /** Posts the runnable to the main looper, since there is no GL thread. */
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
