package com.fortuneonline.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the replacement store server (stubs/server) on a free 127.0.0.1 port, points
 * the app at it through the API host setting (system property store.api.host), launches the manifest's launcher
 * activity in Robolectric with the app's own Application, manifest and resources, lets the main looper run until
 * Home shows, then prints the activity it reached with its visible texts and writes target/start.png.
 * Not part of the test run.
 */
public class StartApp {

    @Test
    public void start() throws Exception {
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println("START failed: " + f.getTrace()));
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run extends AppTest {
        @Test
        public void launch() throws Exception {
            System.out.println("START: replacement store server on " + server.baseUrl());
            startApp();
            System.out.println("START reached: " + current.getClass().getName());
            System.out.println("START texts: " + texts());
            View root = current.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("START screenshot: target/start.png");
        }
    }
}
