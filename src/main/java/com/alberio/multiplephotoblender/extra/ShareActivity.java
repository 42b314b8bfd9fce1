/*
 * Reads an image path from the launching intent and decodes that file into the screen's image
 * view. Two buttons act on it: one offers the same file to other apps through a chooser, the other
 * closes the screen.
 */
package com.alberio.multiplephotoblender.extra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alberio.multiplephotoblender.R;

import java.io.File;

/**
 * Shows the saved image whose path comes in the "ImagePath" extra and shares that file through
 * the system's send chooser.
 */
public class ShareActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The file is final so the share listener below sends the same path the preview was
        // decoded from.
        final File file = new File(getIntent().getStringExtra("ImagePath"));
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                // The chooser lists apps that accept a JPEG image, and the stream extra is a file
                // URI built from that path.
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(send, "Share image"));
            }
        });
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the screen without setting a result.
                finish();
            }
        });
    }
}
