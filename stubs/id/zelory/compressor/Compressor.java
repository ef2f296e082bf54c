// Replacement of Compressor 1.x (id.zelory.compressor): the served 2.x lacks this RxJava-1 API. Scales an image down
// to the maximum width, turns it upright per EXIF, and re-encodes it with the format and quality into the folder.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

public class Compressor {
    /**
     * Left unset, this width limit never applies, so only the EXIF rotation and re-encoding
     * happen; Compressor 1.x instead defaults to 612 by 816 pixels and also bounds the height,
     * which this stub never checks.
     */
    private float maxWidth = Float.MAX_VALUE;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String destination;

    private Compressor(Context context) {
        destination = new File(context.getCacheDir(), "images").getPath();
    }

    public File compressToFile(File file) {
        try {
            return compress(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Observable<File> compressToFileAsObservable(final File file) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                return compress(file);
            }
        });
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= maxWidth) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
        if (bitmap == null) throw new IOException("cannot decode " + file);
        Matrix m = new Matrix();
        float scale = Math.min(1f, maxWidth / bitmap.getWidth());
        m.postScale(scale, scale);
        int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        m.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        File dir = new File(destination);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, file.getName());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(format, quality, stream);
        } finally {
            stream.close();
        }
        return out;
    }

    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            compressor.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            compressor.destination = path;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
