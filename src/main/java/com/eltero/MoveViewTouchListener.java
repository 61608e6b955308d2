/*
 * Lets the user drag a view with one finger and treats it as a product passing a scanner: when its
 * translation enters a fixed rectangle, it plays the selected sound, flashes button b, swaps in
 * the next product image and adds that product's price to a running total shown in MainActivity.
 * The gesture listener does the work, and onTouch only feeds it events. onDown must run before
 * onScroll because it sets the grab offsets. The played flag makes each entry into the rectangle
 * scan once.
 */
package com.eltero;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

public class MoveViewTouchListener implements View.OnTouchListener  {

    private GestureDetector mGestureDetector;
    private View mView;
    Context context;
    /**
     * Set after a scan and cleared only when the view leaves the scanner rectangle, so holding the
     * view inside scans once.
     */
    boolean played = false;
    /**
     * Index of the next product to show; it wraps to 0 once it reaches the list size.
     */
    int productCount = 0;
    Button b;
    /**
     * Running sum of the prices of every scanned product; this class never resets it.
     */
    double ukupnaPotrosnja = 0;
    ArrayList<Product> products = new ArrayList<>();

    public MoveViewTouchListener(View view, Context context, Button b) {
        mGestureDetector = new GestureDetector(view.getContext(), mGestureListener);
        mView = view;
        this.context = context;
        this.b = b;



        products.add(new Product(R.drawable.banana, 0.13));
        products.add(new Product(R.drawable.cetkica_za_zubi, 0.11));
        products.add(new Product(R.drawable.limun, 0.28));
        products.add(new Product(R.drawable.kuvane_kobasice, 0.64));
        products.add(new Product(R.drawable.jeger, 0.51));
        products.add(new Product(R.drawable.paradajz, 0.22));
        products.add(new Product(R.drawable.kupus, 0.54));
        products.add(new Product(R.drawable.praziluk, 0.16));

        // isAdShowing defaults to true when unset, so the sixteen extra products are added only
        // once the preference has been stored as false; otherwise the cycle has eight products.
        if(!Utilities.isAdShowing(this.context)) {

            products.add(new Product(R.drawable.tikva, 1.12));
            products.add(new Product(R.drawable.toalet_papir, 0.71));
            products.add(new Product(R.drawable.pivo, 0.11));
            products.add(new Product(R.drawable.ananas, 0.55));
            products.add(new Product(R.drawable.sir, 0.21));
            products.add(new Product(R.drawable.jogurt, 0.33));
            products.add(new Product(R.drawable.bread, 0.99));
            products.add(new Product(R.drawable.toblerone, 0.99));
            products.add(new Product(R.drawable.somersby, 0.64));
            products.add(new Product(R.drawable.champaine, 0.22));
            products.add(new Product(R.drawable.whiskey, 0.75));
            products.add(new Product(R.drawable.snikers, 0.11));
            products.add(new Product(R.drawable.kobasice, 0.31));
            products.add(new Product(R.drawable.dezadorans, 0.5));
            products.add(new Product(R.drawable.nutella, 0.89));
            products.add(new Product(R.drawable.milk, 0.76));
        }
    }

    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener(){

        private float mMotionDownX, mMotionDownY, LaserX, LaserY;

        @Override
        public boolean onDown(MotionEvent e) {
            // Stores the finger position minus the current translation so onScroll keeps the same
            // grab point under the finger: with translationX 50 and a touch at raw x 200 the
            // offset is 150, and a move to 260 sets translationX to 110.
            mMotionDownX = e.getRawX() - mView.getTranslationX();
            mMotionDownY = e.getRawY() - mView.getTranslationY();
            LaserX = e.getRawX() - b.getTranslationX();
            LaserY = e.getRawY() - b.getTranslationY();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


            // Fills coord with b's rectangle; the global rectangle replaces the local one, and the
            // values are only logged.
            Rect coord = new Rect();
            b.getLocalVisibleRect(coord);

            b.getGlobalVisibleRect(coord);

            Log.d("coord_____        :", "----------------------------------");
            Log.d("coord WIDTH        :", String.valueOf(coord.width()));
            Log.d("coord HEIGHT       :", String.valueOf(coord.height()));

            Log.d("coord left         :", String.valueOf(coord.left));
            Log.d("coord right        :", String.valueOf(coord.right));
            Log.d("coord top          :", String.valueOf(coord.top));
            Log.d("coord bottom       :", String.valueOf(coord.bottom));




            mView.setTranslationX(e2.getRawX() - mMotionDownX);
            mView.setTranslationY(e2.getRawY()- mMotionDownY);

            // x and y hold the new translation in pixels relative to the view's layout position,
            // and the scanner bounds below are tested against these; all four bounds are
            // exclusive.
            x = mView.getTranslationX();
            y = mView.getTranslationY();

            xLaser = b.getTranslationX();
            yLaser = b.getTranslationY();

            // Product dragged into the scanner area
            if (x > 31 && x < 330 && y > 180 && y < 450) {

                // The first move inside the rectangle sets played, and later moves inside it do
                // nothing until the view leaves.
                if (!played) {
                    MainActivity.note.setText("Repeat the scanning to change the product type");
                    b.setBackgroundResource(R.drawable.on3);

                    // Releases the previous player before creating the next, so quick repeated
                    // scans never hold two players; each player is also released when it ends.
                    stopPlaying();


                    mp = MediaPlayer.create(context, MainActivity.selected_soundRaw);
                    mp.setOnCompletionListener(player -> stopPlaying());
                    mp.start();

                    played = true;

                    // After 80 ms the button returns to its off background, giving a short flash.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            b.setBackgroundResource(R.drawable.off3);
                            handler.removeCallbacks(this);   // reset handler

                        }
                    }, 80);

                    // Wraps before reading so the index stays in range: with the eight-product
                    // list, the ninth scan shows product 0 again.
                    if (productCount == products.size())
                        productCount = 0;

                    mView.setBackgroundResource(products.get(productCount).getBackground());

                    // The price is added before the index advances; two scans starting from zero
                    // give 0.13 + 0.11, shown as " $0.24".
                    ukupnaPotrosnja += products.get(productCount).getPrice();
                    MainActivity.consumption.setText(" $" + String.format("%.2f", ukupnaPotrosnja));
                    productCount++;

                }
            } else {
                // Leaving the rectangle rearms the scan for the next entry.
                played = false;
            }

            return true;


        }




    };

    MediaPlayer mp;

float x;
float y;
float xLaser;
float yLaser;

    @Override
    public boolean onTouch(View view, MotionEvent event) {




        // onDown returns true, so the detector reports the down event as handled, which keeps the
        // rest of the gesture coming to this listener.
        return mGestureDetector.onTouchEvent(event);

    }

    /**
     * Stops and releases the current player and clears mp. It does nothing when no player exists,
     * so it can run both from the completion listener and before a new scan.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
