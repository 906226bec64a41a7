package com.dorsario.social.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    /**
     * Decodes the image, scales both sides by the factor (at least one pixel each) and encodes it
     * again, as PNG when it was one and as JPEG otherwise. Returns null for null or undecodable
     * bytes.
     */
    public static byte[] scaleImage(byte[] imageData, double scale) {
        if (imageData == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, (int) Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean png = imageData.length > 3 && imageData[0] == (byte) 0x89
                && imageData[1] == 'P' && imageData[2] == 'N' && imageData[3] == 'G';
        scaled.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
