/*
 * A Robolectric runner used as a launcher rather than a check. It builds an intent from system
 * properties and starts the target activity through a full setup. It then prints the visible view
 * tree as indented lines and draws the decor view into a 1080 by 1920 PNG. Native graphics mode
 * makes the Canvas draw produce real pixels, and -Dscreenshot changes where the file goes.
 */
package com.calmedor.videodownloader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's run command: starts the app as the system does (the Application and the launcher activity from
 * the manifest, or -Dactivity=.studio.DownloadActivity with -Durl=... and -Dextras=key=value,...), prints what the
 * screen shows and saves a screenshot to target/screen.png. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // With no activity property, the package's launch intent is used. A name starting with a
        // dot gets the package name in front, so .studio.DownloadActivity becomes
        // com.calmedor.videodownloader.studio.DownloadActivity.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setComponent(new ComponentName(context.getPackageName(),
                        name.startsWith(".") ? context.getPackageName() + name : name));
        String url = System.getProperty("url", "");
        // An empty url property leaves the intent without data.
        if (!url.isEmpty()) intent.setData(Uri.parse(url));
        // An empty extras property splits into one empty string, which has no "=" and is skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps any further "=" in the value, so a=b=c gives key a and value
            // b=c.
            String[] kv = extra.split("=", 2);
            // A whole decimal value, with an optional minus sign, becomes an int extra and
            // anything else a string: count=5 gives 5, name=x5 gives "x5". A digit string too
            // large for int makes parseInt throw.
            if (kv.length == 2 && kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else if (kv.length == 2) intent.putExtra(kv[0], kv[1]);
        }
        // Class.forName throws if the component names no class on the classpath, and asSubclass
        // throws if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("application: " + context.getClass().getName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Drains tasks posted during startup so the printed tree includes their effects.
        ShadowLooper.idleMainLooper();
        // The title is quoted only when the activity has one.
        System.out.println("activity: " + cls.getName() + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Measure and layout at exactly the bitmap's size, so the draw fills the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/screen.png"));
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up; the name lookup throws for an id with no resource
        // entry, and the line is then printed without a name.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over the hint, and an empty field without a hint adds nothing.
            if (text.getText().length() > 0) line.append(" \"").append(text.getText()).append('"');
            else if (text.getHint() != null) line.append(" hint \"").append(text.getHint()).append('"');
        }
        if (view.getContentDescription() != null) line.append(" [").append(view.getContentDescription()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print depth first, each level indented two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
