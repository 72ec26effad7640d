/*
 * Decodes one picture, shows it, and lets the user turn a preview by quarter turns before writing
 * the turned image out. The decoded bitmap is kept unchanged: each rotate click and the final save
 * build a new turned copy from it using the rotation field. A failed load ends the screen at once
 * with a toast; a failed save keeps the screen open so the user can try again.
 */
package me.alnerix.imaging;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.base.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片编辑: turns the picture by quarter turns and saves it as a JPEG where the caller asks.
 * In: IMAGE_URI (Uri of the picture), IMAGE_ORIGINAL_PATH, IMAGE_SAVE_PATH. Out on 完成:
 * RESULT_OK with IMAGE_SAVE_PATH, as IMGPreviewActivity expects.
 */
public class IMGEditActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_ORIGINAL_PATH = "IMAGE_ORIGINAL_PATH";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    /**
     * The picture as decoded; it is never replaced, so turns do not add up and the quality does
     * not degrade.
     */
    private Bitmap bitmap;
    /** Clockwise turn in degrees: 0, 90, 180 or 270. */
    private int rotation = 0;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_edit_activity);
        centerTitleView.setText("编辑图片");
        rightTitleView.setText("完成");

        imageView = findViewById(R.id.img_edit_picture);
        Button rotateButton = findViewById(R.id.img_edit_rotate);
        // Loaded before the listener is set, so a picture that cannot be read finishes the screen
        // before any button works.
        bitmap = loadBitmap();
        if (bitmap == null) {
            ToastUtils.showShort("图片加载失败");
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        rotateButton.setOnClickListener(v -> {
            // Steps 0, 90, 180, 270, then back to 0, because 270 + 90 = 360 and 360 % 360 = 0.
            rotation = (rotation + 90) % 360;
            // Always turns the original by the total angle, not the last preview by 90.
            imageView.setImageBitmap(rotated(bitmap, rotation));
        });
    }

    /** From IMAGE_URI, else from IMAGE_ORIGINAL_PATH. */
    private Bitmap loadBitmap() {
        // The Uri is tried first; any exception or a null decode falls through to the path.
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        if (uri != null) {
            // try-with-resources closes the stream whether or not the decode succeeds.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap decoded = BitmapFactory.decodeStream(in);
                if (decoded != null) {
                    return decoded;
                }
            } catch (Exception e) {
                // fall back to the path
            }
        }
        String path = getIntent().getStringExtra(EXTRA_IMAGE_ORIGINAL_PATH);
        // An empty path, or a file that does not decode, gives null, which makes onCreate show the
        // load-failure toast and finish.
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    static Bitmap rotated(Bitmap source, int degrees) {
        // No turn returns the same bitmap instead of a copy.
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the result; for 90 and 270 the width and height swap, so a 400x300
        // picture comes out 300x400.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onRightTitleClick(TextView rightTitleView) {
        super.onRightTitleClick(rightTitleView);
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        // The save path must come from the caller, and there must be a picture to write.
        if (TextUtils.isEmpty(savePath) || bitmap == null) {
            ToastUtils.showShort("保存失败");
            return;
        }
        File saveFile = new File(savePath);
        // The folders are created if missing; if that fails, opening the stream below throws and
        // the failure toast shows.
        if (saveFile.getParentFile() != null) {
            saveFile.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(saveFile)) {
            // JPEG at quality 95, with the turn the user chose.
            rotated(bitmap, rotation).compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            ToastUtils.showShort("保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_SAVE_PATH, savePath);
        // Only a successful write returns RESULT_OK with the path.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected AlertDialog getCustomLoadingDialog() {
        return null;
    }
}
