/*
 * Plays a game script against AppActivity under Robolectric. Prices from -Dprices go into the
 * billing stub's store, the activity is built and started, and then each ';'-separated step runs
 * in order. A step changes the lifecycle, clicks a dialog button, delivers an activity result
 * through answer, or calls a static AppActivity method through callStatic. After each step the
 * main looper is idled, and whatever the step caused is printed: new toasts, a killed process, a
 * new dialog and each activity it started.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;

import com.huawei.hms.iap.IapClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The start: launches AppActivity and runs -Dcalls as the game script would, playing the host's part.
 * mvn -q test -Dtest=Launcher -Dprices="id=price,..." -Dcalls="Name arg ...;result CODE key=value ...;click positive;pause"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Runs before the activity is built, so its first product query already sees the store.
        // Only the first '=' splits an entry, and entries without one are skipped: "gems=6.00, x"
        // stores gems→6.00 and drops x.
        for (String product : System.getProperty("prices", "").split(",")) {
            if (product.contains("=")) {
                IapClient.PRODUCTS.put(product.substring(0, product.indexOf('=')).trim(), product.substring(product.indexOf('=') + 1).trim());
            }
        }
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // A blank step, as from a trailing ';' or an unset -Dcalls, splits to one empty word
            // and is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim());
            // Taken before the step so that the checks after it report only what this step added.
            int toasts = ShadowToast.shownToastCount();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            switch (words[0]) {
                case "result":
                    Intent data = new Intent();
                    // Words after the request code are key=value extras: "result 7 returnCode=0
                    // id=ab" answers request 7 with int extra returnCode 0 and string extra id
                    // "ab". A word without '=' throws.
                    for (int i = 2; i < words.length; i++) {
                        String[] pair = words[i].split("=", 2);
                        if (pair[1].matches("-?\\d+")) {
                            data.putExtra(pair[0], Integer.parseInt(pair[1]));
                        } else {
                            data.putExtra(pair[0], pair[1]);
                        }
                    }
                    answer(activity, Integer.parseInt(words[1]), data);
                    break;
                case "click":
                    // Clicks the dialog that was latest before this step; any word other than
                    // positive clicks the negative button.
                    dialog.getButton(words[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    break;
                case "pause":
                    controller.pause();
                    break;
                case "resume":
                    controller.resume();
                    break;
                case "stop":
                    // Pauses first, as Android does before stopping an activity.
                    controller.pause().stop();
                    break;
                default:
                    System.out.println("= " + callStatic(words));
            }
            // Runs the work the step posted to the main thread before the output checks below.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("process ended");
                // Cleared so that later steps report only their own kill.
                ShadowProcess.clearKilledProcesses();
            }
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            if (shown != null && shown != dialog) {
                System.out.println("dialog: " + shadowOf(shown).getTitle() + " / " + shadowOf(shown).getMessage());
            }
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started: " + started.getAction() + " " + started.getComponent() + " " + started.getExtras());
                // Only explicit intents are built and set up, so that their content view can be
                // read; action-only intents are just printed.
                if (started.getComponent() != null) {
                    View content = shadowOf(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup().get()).getContentView();
                    if (content instanceof WebView) {
                        System.out.println("web page: " + shadowOf((WebView) content).getLastLoadedUrl());
                    }
                }
            }
        }
    }

    /** Answers a screen that AppActivity started for requestCode, as the host does. */
    static void answer(AppActivity activity, int requestCode, Intent data) throws Exception {
        // Reflection reaches the protected callback, which getDeclaredMethod finds only if
        // AppActivity declares it itself. The result code is always RESULT_OK.
        Method onActivityResult = AppActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
    }

    /**
     * Takes the first public static AppActivity method whose name and parameter count match. Words
     * become int, long, float or boolean by primitive parameter type and otherwise stay strings,
     * so "Name 3 true" calls Name(int, boolean) with 3 and true.
     */
    private static Object callStatic(String[] words) throws Exception {
        for (Method method : AppActivity.class.getMethods()) {
            if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == words.length - 1) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String word = words[i + 1];
                    args[i] = types[i] == int.class ? Integer.valueOf(word) : types[i] == long.class ? Long.valueOf(word)
                            : types[i] == float.class ? Float.valueOf(word) : types[i] == boolean.class ? Boolean.valueOf(word) : word;
                }
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " args");
    }
}
