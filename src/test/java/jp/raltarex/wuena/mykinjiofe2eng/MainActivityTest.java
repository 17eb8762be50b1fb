/*
 * Robolectric tests drive MainActivity and its one child view, MyKinjiofe2Eng, through draw passes
 * on a recording Canvas and through taps. draw() keeps every drawText string and the last drawn
 * bitmap's width, then cuts the term count and the value out of fixed text slots. A tap starts a
 * run, a later tap stops it, and a third resets it.
 */
package jp.raltarex.wuena.mykinjiofe2eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private MyKinjiofe2Eng view;
    private int bitmapWidth;

    @Before
    public void start() {
        // ritsu is static, so it survives between tests; zeroing it before the build lets a test
        // see that the activity sets it again.
        MainActivity.ritsu = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = (MyKinjiofe2Eng) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Does the host's part: one draw pass; returns "terms|value" as the view drew them. */
    private String draw() {
        List<String> texts = new ArrayList<>();
        // The canvas records text and the bitmap width instead of painting, so only the order of
        // drawText calls matters.
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                bitmapWidth = bitmap.getWidth();
            }
        });
        // Slot 4 holds "Number of terms = N" and slot 8 the value after a one-character prefix;
        // for example, N = 3 and value 0.5 give "3|0.5".
        return texts.get(4).substring("Number of terms = ".length()) + "|" + texts.get(8).substring(1);
    }

    private void touch() {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN then an UP at the same point makes one tap.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 300, 0));
        }
    }

    @Test
    public void startsWithTitleBarAndTheView() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
    }

    @Test
    public void eachDrawAddsATermOfAlternatingSign() {
        // The values change by +1/2, -1/6 and +1/24, so each draw adds one term, with signs
        // alternating.
        assertEquals("2|0.0", draw());
        assertEquals("3|0.5", draw());
        assertEquals("4|0.33333333333333337", draw());
        assertEquals("5|0.37500000000000006", draw());
        // Without a tap the view doesn't ask to be drawn again.
        assertFalse(view.isDirty());
    }

    @Test
    public void touchesStartStopAndResetTheRun() {
        touch();
        String shown = "";
        // The cap of 30 keeps a run that never stops from looping forever.
        for (int i = 0; i < 30 && view.isDirty(); i++) {
            shown = draw();
        }
        assertTrue(view.isDirty());
        assertTrue(shown.startsWith("31|"));
        assertEquals(0.36787944117144233, Double.parseDouble(shown.substring(3)), 1e-15);
        touch();
        // After the stopping tap, one more draw still adds a term, but the term is too small to
        // change the double.
        assertEquals(shown.replace("31|", "32|"), draw());
        assertFalse(view.isDirty());
        touch();
        assertTrue(view.isDirty());
        // The third tap resets to the first state: 2 terms and 0.0.
        assertEquals("2|0.0", draw());
        assertFalse(view.isDirty());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bitmapIsScaledBy320OverDensityDpiOnceTheDpiIsKnown() {
        assertEquals(480, MainActivity.ritsu);
        draw();
        int scaled = bitmapWidth;
        // With ritsu at zero, the bitmap is drawn at its decoded width; at 480 it is scaled by
        // 320/480, so a width w becomes round(2w/3).
        MainActivity.ritsu = 0;
        draw();
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.euler).getWidth(), bitmapWidth);
        assertEquals(Math.round(bitmapWidth * 320f / 480), scaled);
    }
}
