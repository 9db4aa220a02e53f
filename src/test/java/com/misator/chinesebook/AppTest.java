package com.misator.chinesebook;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.misator.chinesebook.model.ShakeItems;
import com.misator.chinesebook.server.RecipeServer;
import com.misator.chinesebook.utility.NetConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs each test in Robolectric against the recipe server stand-in on the port the app's
 * strings name, with the app's shared state as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static RecipeServer server;

    @BeforeClass
    public static void startServer() {
        server = RecipeServer.start(8765);
    }

    @Before
    public void freshProcess() throws Exception {
        RecipeStatic.database = null;
        RecipeStatic.HomePageSelected = -1;
        RecipeStatic.currentActivityContext = null;
        RecipeStatic.ShakeInputData = new ShakeItems();
        RecipeStatic.shake = new ArrayList<>();
        RecipeStatic.mAdapterMain = null;
        RecipeApplication.location = null;
        NetConnection.isNetConnected = true;
        // Glide and its disk cache would outlive the test, in an earlier test's deleted files
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        // so is the application's RequestManager, with the old Glide and its unfinished jobs
        Field applicationManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        applicationManager.setAccessible(true);
        applicationManager.set(RequestManagerRetriever.get(), null);
    }

    /** Takes the test's windows away, so that a late answer to one of its screens lays out nothing. */
    @After
    public void closeWindows() {
        for (View view : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            WindowManagerGlobal.getInstance().removeView(view, true);
        }
    }

    /** Runs the main looper until the condition holds: Ion, Glide and loaders answer on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Sets up the activity while the server is stopped, until its request has failed. */
    protected static <T extends Activity> ActivityController<T> startWhileTheServerIsDown(Class<T> cls) throws Exception {
        server.stop();
        try {
            ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
            waitFor(() -> !NetConnection.isNetConnected);
            return controller;
        } finally {
            server = RecipeServer.start(8765);
        }
    }

    /** The next activity the given one started, checked to be of the given class. */
    protected static Intent started(Activity activity, Class<? extends Activity> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** The list key and title a recipe list was started with. */
    protected static String listOf(Intent intent) {
        return intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST) + " " + intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        fail("no " + cls.getSimpleName());
        return null;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
