// Stand-in for the device: shows the program's screens under Robolectric and takes input lines from standard input.
package com.minelor.kings_empire.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the manifest's launcher activity and keeps the started activities as a back stack. Input
 * lines: tap ID [N], touch X Y [X2 Y2], type ID TEXT, back, wait MS, shot FILE, quit. After each line
 * the main looper runs; wait MS lets MS milliseconds pass (in real time too, for the network
 * threads). Whenever the screen in front (the top activity, or a dialog over it) shows something
 * new, it is printed and saved as a PNG in target/screens (or the folder in -Dke.screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class DeviceSession {

    private static final long STEP = 20;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ActivityController<? extends Activity> resumed;
    /** The request code each activity was started with (-1: not for a result). */
    private final Map<Activity, Integer> requests = new HashMap<>();
    private String shown = "";
    private Toast toast;
    private int screens;

    @Test
    public void run() throws Exception {
        // the device's own id, which the program sends as its device token
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c0ffee0d00d");
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle(0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] word = line.trim().split(" ", 3);
            try {
                settle(execute(word));
            } catch (IllegalArgumentException e) {
                System.out.println("! " + e.getMessage());
            } catch (RuntimeException | IOException e) {
                e.printStackTrace(System.out);
            }
        }
        while (!stack.isEmpty()) {
            close(stack.size() - 1);
        }
    }

    /** Carries out one input line and returns how many milliseconds are to pass after it. */
    private long execute(String[] word) throws IOException {
        long now = SystemClock.uptimeMillis();
        switch (word[0]) {
            case "tap":
                // touches the window at the view's centre, so a list row reaches its list too
                View view = find(word[1], word.length > 2 ? Integer.parseInt(word[2].trim()) : 1);
                // a view that a scrolling parent holds out of sight is first scrolled into sight
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                // the place in its window's root view, which a window moved by its layout params may pan
                int[] at = new int[2];
                int[] root = new int[2];
                view.getLocationInWindow(at);
                view.getRootView().getLocationInWindow(root);
                float x = at[0] - root[0] + view.getWidth() / 2f;
                float y = at[1] - root[1] + view.getHeight() / 2f;
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                return 0;
            case "touch":
                // X Y in the PNG's pixels, through the window in front, as a finger: down, up; with X2 Y2 it
                // moves there first and rests (a drag). The engine takes the touches on its next tick.
                View front = dialog() != null ? dialog().getWindow().getDecorView() : resumed.get().getWindow().getDecorView();
                String[] n = String.join(" ", word).split("\\s+");
                if (n.length != 3 && n.length != 5) {
                    throw new IllegalArgumentException("touch X Y [X2 Y2]");
                }
                float[] p = new float[4];
                for (int i = 0; i < 4; i++) {
                    p[i] = Float.parseFloat(n[1 + i % (n.length - 1)]) - corner(front)[i % 2];
                }
                front.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
                for (int i = 1; n.length == 5 && i <= 11; i++) {
                    float f = Math.min(1, i / 10f);
                    front.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE,
                            p[0] + f * (p[2] - p[0]), p[1] + f * (p[3] - p[1]), 0));
                }
                front.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, p[2], p[3], 0));
                return 100;
            case "type":
                TextView field = (TextView) find(word[1], 1);
                field.requestFocus();
                field.setText(word.length > 2 ? word[2] : "");
                return 0;
            case "back":
                Window.Callback window = dialog() != null ? dialog() : resumed.get();
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                return 0;
            case "wait":
                return Long.parseLong(word[1]);
            case "shot":
                save(new File(word[1]));
                return 0;
            case "":
                return 0;
            default:
                System.out.println("? tap ID [N] | touch X Y [X2 Y2] | type ID TEXT | back | wait MS | shot FILE | quit");
                return 0;
        }
    }

    /** Runs the main looper (and lets ms milliseconds pass), follows the started and finished activities, shows the front. */
    private void settle(long ms) throws IOException, InterruptedException {
        for (long passed = 0; ; passed += STEP) {
            follow();
            if (passed >= ms) {
                break;
            }
            Thread.sleep(STEP);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("== the program has ended");
            return;
        }
        Dialog dialog = dialog();
        StringBuilder screen = new StringBuilder("== " + resumed.get().getClass().getName()
                + (dialog != null ? " + dialog " + dialog.getClass().getName() : "") + "\n");
        describe((dialog != null ? dialog.getWindow() : resumed.get().getWindow()).getDecorView(), screen);
        if (!screen.toString().equals(shown)) {
            shown = screen.toString();
            File file = new File(System.getProperty("ke.screens", "target/screens"),
                    String.format("%03d-%s.png", ++screens, resumed.get().getClass().getSimpleName()));
            save(file);
            System.out.print(shown + "   (" + file + ")\n");
        }
    }

    private void follow() {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            for (IntentForResult next; !stack.isEmpty()
                    && (next = shadowOf(stack.get(0).get()).getNextStartedActivityForResult()) != null; changed = true) {
                start(next.intent, next.requestCode);
            }
            shadowOf(app).clearNextStartedActivities();
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
            if (resumed == null && !stack.isEmpty()) {
                resumed = stack.get(stack.size() - 1);
                resumed.restart().resume();
                changed = true;
            }
        }
    }

    /** Starts the activity of the intent on top, as the system would (CLEAR_TOP and SINGLE_TOP included). */
    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("(outside the program: " + intent + ")");
            return;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity old = stack.get(i).get();
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            if (old.getClass().getName().equals(component.getClassName())
                    && ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (singleTop && i == stack.size() - 1))) {
                while (stack.size() > i + 1) {
                    close(stack.size() - 1);
                }
                if (singleTop) {
                    stack.get(i).newIntent(intent);
                    return;
                }
                close(i);
                break;
            }
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            if (resumed != null) {
                resumed.pause();
            }
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent.setComponent(component)).setup();
            if (resumed != null) {
                resumed.stop();
            }
            stack.add(next);
            resumed = next;
            requests.put(next.get(), requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int i) {
        ActivityController<? extends Activity> closing = stack.remove(i);
        int requestCode = requests.remove(closing.get());
        if (requestCode >= 0 && i > 0) {
            shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode, shadowOf(closing.get()).getResultCode(),
                    shadowOf(closing.get()).getResultIntent());
        }
        if (closing == resumed) {
            closing.pause().stop();
            resumed = null;
        }
        closing.destroy();
    }

    /** The dialog in front, if one shows: the windows of a destroyed activity are gone with it, as the system removes them. */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The n-th shown view (from 1) with that id in the window in front, in the order the screen is printed. */
    private View find(String name, int n) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) {
            collect((dialog() != null ? dialog().getWindow() : resumed.get().getWindow()).getDecorView(), id, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + name + (n > 1 ? " " + n : "") + " shows on this screen");
        }
        return found.get(n - 1);
    }

    private void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** One line per shown text or clickable view with an id: id "text". */
    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            // the page a web view was given, as text, since nothing is drawn in it
            text = Html.fromHtml(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data, 0).toString().trim();
        }
        String id = view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId())
                : view.getId() >>> 24 == 0x01 ? "android:" + app.getResources().getResourceEntryName(view.getId()) : "";
        if (text.length() > 0 || (view.isClickable() && !id.isEmpty())) {
            out.append("  ").append(id).append(text.length() > 0 ? " \"" + text + "\"" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
        if (view instanceof CCGLSurfaceView && org.cocos2d.e.c.f().getRunningScene() != null) {
            labels(org.cocos2d.e.c.f().getRunningScene(), view, out);
        }
    }

    /**
     * The engine stand-in draws nothing, so the shown labels of its scene (the map's names) are
     * printed: one line per node, with the screen position of its centre and the distinct texts of
     * its labels.
     */
    private void labels(org.cocos2d.e.j node, View surface, StringBuilder out) {
        if (!node.k() || node.u() == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        for (Object child : new ArrayList<Object>(node.u())) {
            if (child instanceof org.cocos2d.e.f && ((org.cocos2d.e.j) child).k()
                    && !texts.contains(((org.cocos2d.e.f) child).getString().toString())) {
                texts.add(((org.cocos2d.e.f) child).getString().toString());
            }
            labels((org.cocos2d.e.j) child, surface, out);
        }
        if (!texts.isEmpty()) {
            org.cocos2d.i.c centre = node.e(node.d_().a / 2, node.d_().b / 2);
            int[] at = new int[2];
            surface.getLocationInWindow(at);
            out.append(String.format("  map %d,%d \"%s\"\n", Math.round(at[0] + centre.a * surface.getWidth() / org.cocos2d.e.c.WIDTH),
                    Math.round(at[1] + (org.cocos2d.e.c.HEIGHT - centre.b) * surface.getHeight() / org.cocos2d.e.c.HEIGHT),
                    String.join(" ", texts)));
        }
    }

    /** Where a window's top left corner lies in the PNG: a dialog's window is drawn in the middle. */
    private float[] corner(View window) {
        View screen = resumed.get().getWindow().getDecorView();
        return window == screen ? new float[2]
                : new float[] {(screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f};
    }

    /** Draws the top activity, and a dialog over it dimmed, into a PNG file. */
    private void save(File file) throws IOException {
        View screen = resumed.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate(corner(window)[0], corner(window)[1]);
            window.draw(canvas);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
