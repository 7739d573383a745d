package com.fortuneonline.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the replacement store server (stubs/server) on a free 127.0.0.1 port, points
 * the app at it through the API host setting (system property store.api.host), launches the manifest's launcher activity in Robolectric with the app's own
 * Application, manifest and resources, lets the main looper run for a while, then prints the activity it
 * reached with its visible texts and writes target/start.png. Not part of the test run.
 */
public class StartApp {

    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        for (String name : classesTheStartNeeds(manifest)) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println("START: the chain stops at " + name + ", which is not in the build yet (README, \"Files left out of the build\").");
                return;
            }
        }
        storeserver.StoreServer server = storeserver.StoreServer.start(0);
        System.setProperty("store.api.host", server.baseUrl());
        System.out.println("START: replacement store server on " + server.baseUrl());
        try {
            org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
            result.getFailures().forEach(f -> System.out.println("START failed: " + f.getTrace()));
        } finally {
            server.stop();
        }
    }

    static List<String> classesTheStartNeeds(String manifest) {
        List<String> names = new ArrayList<>();
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        if (app.find()) names.add(app.group(1));
        Matcher launcher = Pattern.compile("<activity android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        if (launcher.find()) names.add(launcher.group(1));
        return names;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void launch() throws Exception {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            String launcher = found.get(0).activityInfo.name;
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup();
            Activity current = controller.get();
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
                Intent next = org.robolectric.Shadows.shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            }
            System.out.println("START reached: " + current.getClass().getName());
            View root = current.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("START texts: " + texts);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("START screenshot: target/start.png");
        }

        private static void collectTexts(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
