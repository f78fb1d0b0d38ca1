/*
 * Starts the app as the launcher would, under Robolectric with native graphics so views really
 * draw, then drains the main looper so startup work posted to it has run. It walks the decor view
 * tree to print visible text and described images, renders the same tree into a PNG under target,
 * and finally checks that the link fragment was attached under its tag.
 */
package com.km.app.test;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the app as Android starts it (MyApp, then MainActivity from the launcher intent),
 * under Robolectric. It prints what the screen shows and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs every task that startup posted to the main thread; without it, fragments committed
        // asynchronously may not yet be in the view tree or the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(root, screen);
        System.out.println("Main screen of " + activity.getApplication().getClass().getSimpleName() + ":\n" + screen);

        // Relies on setup() having measured and laid out the decor view; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream fails to open.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertNotNull("the link field is shown", activity.getSupportFragmentManager().findFragmentByTag("showfrgInfo_Acme"));
    }

    /**
     * Pre-order, depth-first: a view is written before its children. A view that is not VISIBLE is
     * skipped with its whole subtree, even when one of its children is visible. Buttons and edit
     * fields are TextView subclasses, so they take the first branch.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(view.getClass().getSimpleName()).append(": \"").append(text.getText()).append('"');
            if (text.getHint() != null) {
                out.append(" (hint \"").append(text.getHint()).append("\")");
            }
            out.append('\n');
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            out.append(view.getClass().getSimpleName()).append(": [").append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
