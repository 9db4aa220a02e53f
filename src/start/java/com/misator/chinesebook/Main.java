/*
 * Runs the app once off a device. main starts the server on port 8765 and runs the Start class
 * through JUnit with native graphics. If that run fails, it runs TextsOnly with legacy graphics
 * instead, which takes no screenshot. Both call show, which picks the activity, builds it, pumps
 * the main looper, then draws and prints. The server is stopped before any failures are printed.
 * The exit code is 0 only when the last run passed.
 */
package com.misator.chinesebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misator.chinesebook.server.RecipeServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): starts the recipe server stand-in, launches the manifest's
 * launcher activity in Robolectric as Android would (or the activity named by -Dscreen), lets it
 * load, writes a screenshot to target/screen.png and prints the texts on the screen.
 */
public class Main {

    public static void main(String[] args) {
        // The same port AppTest uses. The server must be up before any activity sends its first
        // request.
        RecipeServer server = RecipeServer.start(8765);
        Result result = JUnitCore.runClasses(Start.class);
        // There is only one fallback: a TextsOnly failure is final, and its failures are the ones
        // printed.
        if (!result.wasSuccessful()) {
            System.out.println("starting again without native graphics, so without a screenshot");
            result = JUnitCore.runClasses(TextsOnly.class);
        }
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status 1 lets a calling script see that the start failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Start {

        @Test
        public void start() throws Exception {
            show(true);
        }
    }

    // where native graphics can't run (they were not tried on every kind of machine)
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class TextsOnly {

        @Test
        public void start() throws Exception {
            show(false);
        }
    }

    private static void show(boolean screenshot) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // -Dscreen names a class relative to the app package; for example,
        // -Dscreen=AboutPageActivity opens com.misator.chinesebook.AboutPageActivity. Empty means
        // the launcher activity.
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + screen);
        // The class is taken from the intent's component, so Robolectric gets the same class and
        // intent a real launch would use. With no launcher activity the launch intent is null and
        // this line throws, failing the run.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the activity is on
        // screen with its first layout done.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        for (int i = 0; i < 500; i++) { // about five seconds for the server, the loaders and the images
            // Idling runs the main-thread work posted so far. The sleep gives background threads
            // time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activityClass.getSimpleName());
        if (screenshot) {
            // Drawing the decor view captures the whole window, the action bar as well as the
            // content.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
        print(root, "");
        // Reports an activity started during setup, for example the home page starting its
        // tutorial.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("it then started: " + next.getComponent().getShortClassName());
        }
    }

    /**
     * Depth-first walk that prints each shown, non-empty TextView, one space deeper per nesting
     * level. isShown is false under an invisible parent, so a hidden subtree is skipped at its
     * top.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
