/*
 * Robolectric tests that drive MainActivity's scanner by dispatching touch events to the product
 * view. They check the beep player, the scanner image, the note, the product image and the running
 * total. launch builds a fresh activity and presses at (0,0) to start a drag; scan then moves off
 * the scanner and onto it, so each call counts as one pass. The time field is shared by every
 * event, across launches too, so event times only rise.
 */
package com.eltero;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private View product;
    private View scanner;
    private long time;

    @Before
    public void supplyTheBeep() {
        // The host's part: Robolectric's MediaPlayer plays only sources it is told of.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.eltero/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    private void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        product = activity.findViewById(R.id.product);
        scanner = activity.findViewById(R.id.scanner);
        touch(MotionEvent.ACTION_DOWN, 0, 0);
    }

    /**
     * Each event comes 10 ms after the one before, with a down time of 0 and no modifier keys.
     */
    private void touch(int action, float x, float y) {
        time += 10;
        product.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    /** Drags the product off the scanner, then onto it. */
    private void scan() {
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 100, 300);
    }

    /**
     * Returns the resource id that the view's background drawable was created from, so images can
     * be compared with R.drawable values.
     */
    private static int image(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String total() {
        return MainActivity.consumption.getText().toString();
    }

    @Test
    public void eachPassOverTheScannerBeepsFlashesAndAddsTheNextProduct() {
        launch();
        scan();
        MoveViewTouchListener listener =
                (MoveViewTouchListener) shadowOf(product).getOnTouchListener();
        // The listener's mp field is the player that sounds the beep; after one pass it holds the
        // beep resource and is playing.
        assertEquals(R.raw.beep, shadowOf(listener.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(listener.mp).getState());
        assertEquals(R.drawable.on3, image(scanner));
        assertEquals("Repeat the scanning to change the product type",
                MainActivity.note.getText().toString());
        assertEquals(R.drawable.banana, image(product));
        assertEquals(" $0.13", total());
        MediaPlayer beep = listener.mp;
        // The scanner image goes back to off3 within 80 ms of the pass. After another 150 ms, 230
        // ms in all, the 150 ms beep declared in supplyTheBeep has ended, and its player is in
        // END, that is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        assertEquals(R.drawable.off3, image(scanner));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).getState());

        // A move that stays over the scanner adds nothing: only entering it from outside counts as
        // a scan.
        touch(MotionEvent.ACTION_MOVE, 120, 320);
        assertEquals(" $0.13", total());

        scan();
        // The second pass shows the next product and raises the total from 0.13 to 0.24, so that
        // product costs 0.11.
        assertEquals(R.drawable.cetkica_za_zubi, image(product));
        assertEquals(" $0.24", total());
    }

    @Test
    public void theRangeHoldsEightProductsWhileAdsAreOnAndAllOnceTheyAreOff() {
        launch();
        // Nine passes with ads on wrap back to banana, so this range holds eight products; 2.72
        // less the second banana's 0.13 leaves 2.59 for the eight.
        for (int i = 0; i < 9; i++) {
            scan();
        }
        assertEquals(R.drawable.banana, image(product));
        assertEquals(" $2.72", total());

        // Ads are turned off before the second launch, and the activity launched after that uses
        // the full range.
        Utilities.setAdShowing(RuntimeEnvironment.getApplication(), false);
        launch();
        for (int i = 0; i < 24; i++) {
            scan();
        }
        // After 24 passes milk shows and the 25th wraps to banana, so the full range holds 24
        // products with milk last.
        assertEquals(R.drawable.milk, image(product));
        scan();
        assertEquals(R.drawable.banana, image(product));
        assertEquals(" $11.91", total());
    }
}
