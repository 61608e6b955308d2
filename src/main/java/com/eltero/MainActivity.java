package com.eltero;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The scanner screen: the product view is dragged over the scanner button by MoveViewTouchListener,
 * which writes to the note and the running total.
 */
public class MainActivity extends AppCompatActivity {

    static TextView note;
    static TextView consumption;
    static int selected_soundRaw = R.raw.beep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        note = findViewById(R.id.note);
        consumption = findViewById(R.id.consumption);

        View product = findViewById(R.id.product);
        product.setOnTouchListener(
                new MoveViewTouchListener(product, this, findViewById(R.id.scanner)));
    }
}
