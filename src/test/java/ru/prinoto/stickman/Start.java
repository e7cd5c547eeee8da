/*
 * A single test method acts as a launcher. System properties choose the activity class and at most
 * one extra, and the main looper is then run for two simulated seconds. After that the decor view
 * is measured and drawn at a fixed pixel size. Any dialog still showing has its texts printed
 * after the activity's own texts.
 */
package ru.prinoto.stickman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, as the README says: mvn test -Dtest=Start [-Dstart=class] [-Dextra=key=value].
 * Launches the activity the way the system does, lays it out at a phone size, writes target/start-NAME.png
 * and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // A fixed device id gives every run the same value wherever the app reads ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5c9e1f27a04b83d6");
        String name = System.getProperty("start", "ru.prinoto.stickman.MainActivity2");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        String extra = System.getProperty("extra", "");
        // The split is at the first '=' only, so "k=a=b" gives key k and value "a=b". The literals
        // true and false become boolean extras and anything else becomes a string. An extra
        // without '=' is ignored.
        if (extra.contains("=")) {
            String[] kv = extra.split("=", 2);
            if ("true".equals(kv[1]) || "false".equals(kv[1])) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // Twenty steps of 100 ms move the clock two seconds in all, so delayed posts run before
        // the capture.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        // 540x960 pixels is 360x640 dp at hdpi's 1.5 density, which matches the @Config
        // qualifiers.
        int w = 540, h = 960;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        // The file is named after the simple class name, for example
        // target/start-MainActivity2.png. The target directory has to exist, or FileOutputStream
        // throws.
        File out = new File("target/start-" + Class.forName(name).getSimpleName() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out.getAbsolutePath());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth-first and prints non-empty TextView texts. A view that is INVISIBLE or
     * GONE is skipped along with its whole subtree.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
