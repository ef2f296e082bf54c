/*
 * encodeBase64File reads a file's raw bytes and encodes them, while bitmapToBase64 first
 * compresses a bitmap to JPEG. readBitmap decodes a file into a Bitmap that can be passed to
 * bitmapToBase64.
 */
package com.cynemex.cardealer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures as Base64 text for the form uploads (one line, no wrapping).
 */
public class Base64Bitmap {

    public static String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            // A single read may return fewer bytes than asked, so reading loops until the buffer
            // is full or the stream ends; bytes not read stay zero.
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
                read += n;
            }
        } finally {
            // Closed in finally so the stream is released even when a read throws.
            in.close();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * The bitmap as a JPEG (quality 100) in Base64.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap readBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
