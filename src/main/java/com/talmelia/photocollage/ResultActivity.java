package com.talmelia.photocollage;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the saved collage whose file path comes in the extra "imagepath".
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ImageView ivResult = findViewById(R.id.ivResult);
        // decodeFile returns null for a missing or unreadable path, which leaves the view empty.
        ivResult.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagepath")));
    }
}
