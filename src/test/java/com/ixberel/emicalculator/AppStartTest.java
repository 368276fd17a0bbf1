/*
 * Starts a local UpdateServer for the duration of the test, then brings the app up the way Android
 * would: the lifecycle initializer provider first, then the main activity through create, start
 * and resume. It checks the application type, the four tab labels, and the selected EMI tab with
 * its fragment. It then draws the whole window into a PNG and prints the visible texts that
 * collectTexts gathers depth first.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.ixberel.emicalculator.loan.LoanEmiFragment;
import com.quanotra.basemodule.BaseApplication;
import com.quanotra.updateserver.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The app starts as its host starts it, and the main screen opens with its four tabs and
 * the EMI screen. Also the README's start command: it writes target/start-screen.png and prints
 * the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startOpensTheEmiScreenWithFourTabs() throws Exception {
        // The server listens on port 8765 with the releases from the given file; stopping it in
        // finally frees the port even when an assert fails.
        UpdateServer server = UpdateServer.start(8765, Paths.get("stubs/updateserver/releases.properties"));
        try {
            start();
        } finally {
            server.stop();
        }
    }

    private void start() throws Exception {
        // Runs the ProcessLifecycleOwnerInitializer provider ahead of the activity, as the
        // platform does at process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        assertTrue(BaseApplication.getInstance() instanceof EmiCalcApplication);
        assertTrue(BaseApplication.getAppOpenManager() != null);

        ActivityController<EmiCalcMainActivity> controller =
                Robolectric.buildActivity(EmiCalcMainActivity.class).setup();
        EmiCalcMainActivity activity = controller.get();
        // Runs work the activity posted to the main looper, such as fragment transactions, before
        // the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("EMI", ((TextView) activity.findViewById(R.id.tvEmiCal)).getText().toString());
        assertEquals("Loan compare", ((TextView) activity.findViewById(R.id.tvLoanCmprsn)).getText().toString());
        assertEquals("Flat vs reducing", ((TextView) activity.findViewById(R.id.tvFlatReduce)).getText().toString());
        assertEquals("History", ((TextView) activity.findViewById(R.id.tvLast10Cal)).getText().toString());
        assertTrue(activity.findViewById(R.id.tvEmiCal).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                instanceof LoanEmiFragment);
        assertTrue(activity.findViewById(R.id.btnCalculate).isShown());

        View root = activity.getWindow().getDecorView();
        // The window is 360x640dp at xhdpi (2 px per dp), so the bitmap is 720x1280 pixels; NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must exist, or FileOutputStream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen written to " + png.getAbsolutePath() + "; texts on it: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field contributes its hint instead, so input fields show up by their
            // prompts.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
