/*
 * Two pieces of state tie the flow together. The stickers array feeds both the thumbnail strip and
 * onItemClick, so a tapped position indexes straight into it. mCurrentView marks the one sticker
 * that shows its edit frame. Each tap stacks a new full-size StickerView on flSticker and makes it
 * current. Saving clears that frame, draws flSticker into a bitmap and writes it to the collages
 * folder. It then passes the file's path on to ResultActivity.
 */
package com.talmelia.photocollage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmelia.photocollage.widget.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the saved collage from the extra "saved_file_path_for_sticker", adds the tapped sticker
 * images of assets/stickers over it and saves the result as a PNG, then opens ResultActivity.
 */
public class AddStickerActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Asset folder to list, and also the prefix that turns each listed name into a path from the
     * assets root.
     */
    static final String STICKER_FOLDER = "stickers";
    FrameLayout flSticker;
    /**
     * Asset paths such as "stickers/a.png"; the same array backs the adapter, so list positions
     * and indexes match.
     */
    String[] stickers;
    /**
     * The sticker whose edit frame is showing; null until the first sticker is added.
     */
    StickerView mCurrentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sticker);
        this.flSticker = findViewById(R.id.flSticker);
        ImageView ivSticker = findViewById(R.id.ivSticker);
        ivSticker.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("saved_file_path_for_sticker")));
        try {
            this.stickers = getAssets().list(STICKER_FOLDER);
        } catch (IOException e) {
            // A failed listing leaves an empty strip instead of ending the screen.
            this.stickers = new String[0];
        }
        for (int i = 0; i < this.stickers.length; i++) {
            this.stickers[i] = STICKER_FOLDER + File.separator + this.stickers[i];
        }
        HorizontalListView hListView = findViewById(R.id.hlvSticker);
        hListView.setAdapter(new HorizontalItemAdapter(this, this.stickers));
        hListView.setOnItemClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final StickerView stickerView = new StickerView(this);
        // Loaded synchronously, so the StickerView already has its bitmap when it is added and
        // sized.
        stickerView.setBitmap(ImageLoader.getInstance().loadImageSync("assets://" + this.stickers[position]));
        stickerView.setOperationListener(new StickerView.OperationListener() {
            public void onDeleteClick() {
                // Removes only the sticker captured here, leaving the others on the frame.
                AddStickerActivity.this.flSticker.removeView(stickerView);
            }

            public void onEdit(StickerView stickerView) {
                setCurrentEdit(stickerView);
            }

            public void onTop(StickerView stickerView) {
                stickerView.bringToFront();
            }
        });
        // -1 is MATCH_PARENT, so every sticker view covers the whole frame; StickerView declines
        // touches off its bitmap, so a sticker on top does not block the ones beneath.
        this.flSticker.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
        // The new sticker takes over edit, clearing the previous one's frame.
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one sticker in edit by switching the old one off before marking the new one.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
            return;
        }
        // The edit frame is taken off first, so it does not show in the saved PNG.
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        // The bitmap matches flSticker's laid-out size, so the PNG covers exactly what the frame
        // shows.
        Bitmap bitmap = Bitmap.createBitmap(this.flSticker.getWidth(), this.flSticker.getHeight(), Bitmap.Config.ARGB_8888);
        this.flSticker.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each save its own file name.
        File file = new File(Constant.getFilePath(this), "image" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the screen stays open and ResultActivity is not started.
            return;
        }
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("imagepath", file.getAbsolutePath());
        startActivity(intent);
    }
}
