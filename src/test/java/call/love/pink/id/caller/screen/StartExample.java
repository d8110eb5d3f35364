/*
 * Starts Starting_Activity as a launcher would and lays its window out at a fixed 1080 by 1920
 * pixels. It then prints the visible text of the chosen page and saves a PNG rendering of it. The
 * page index comes from the page system property and defaults to 0.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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

import java.io.FileOutputStream;

/**
 * The README's start example, not part of the test run: starts the app as the launcher would,
 * prints the text on its screen and writes a picture of it to target/start.png.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Providers.register();
        // Without this flag the app would open the getting-started screen first.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_screen", false).commit();
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().visible().get();
        int page = Integer.getInteger("page", 0);
        // false jumps to the page without animation, so it is already in place when the window is
        // drawn.
        Starting_Activity.pager.setCurrentItem(page, false);
        View root = activity.getWindow().getDecorView();
        // 1080 by 1920 matches the w360dp-h640dp qualifier at xxhdpi, three pixels per dp: 360 × 3
        // = 1080 and 640 × 3 = 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen text (page " + page + "):\n" + text);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    static void collectText(View view, StringBuilder text) {
        // Skips views that are hidden or have no area on screen, together with all their children,
        // so pager pages outside the window add no text.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        // Walks the tree depth-first, so lines come out in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
