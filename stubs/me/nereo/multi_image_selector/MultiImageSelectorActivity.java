// Replacement of multi-image-selector's screen (me.nereo.multi_image_selector), not served by any registry: lets the
// system picker (and the camera, if asked) choose images, copies picked content to files and returns their paths.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    private File photo;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) {
            photo = (File) state.getSerializable("photo");
            return;
        }
        int count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 1);
        // The system picker stands in for multi-image-selector's own image grid, so the count
        // limit only takes effect afterwards, by dropping the extra picks.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            photo = new File(dir, "mis_" + System.currentTimeMillis() + ".jpg");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo))});
        }
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putSerializable("photo", photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                int count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 1);
                for (int i = 0; i < clip.getItemCount() && i < count; i++) paths.add(path(clip.getItemAt(i).getUri()));
            } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                paths.add(path(data.getData()));
            } else if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
                paths.add(photo.getPath());
            }
        } catch (IOException e) {
            paths.clear();
        }
        if (paths.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    /** A file URI's path, or a cache copy of a content URI (the only way that works for every provider). */
    private String path(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Picked content comes back as the path of a copy in the app cache, unlike
        // multi-image-selector, whose gallery returns the images' own paths in storage.
        File file = new File(getCacheDir(), "mis_" + System.nanoTime() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }
}
