/*
 * Decodes an image in two passes, each over a fresh stream from ImageDownloader. The first pass
 * reads only the bounds and MIME type; the second decodes with a sample size chosen from those
 * bounds, the target size and the scale type. For local JPEG files, when options ask for EXIF, the
 * orientation tag gives a rotation that is applied to the decoded bitmap with a matrix.
 */
package com.dorvazo.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * 按目标尺寸缩小取样解码，需要时按 EXIF 方向转正
 */
public class ImageDecoder {
    public final boolean writeLogs;

    public ImageDecoder(boolean writeLogs) {
        this.writeLogs = writeLogs;
    }

    /** 解不出时返回 null */
    public Bitmap decode(String key, String uri, ImageDownloader downloader, ImageSize targetSize, DisplayOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes it.
        InputStream in = downloader.getStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        // Rotation is read only for file: URIs, so http and content sources are never rotated; a
        // failed bounds pass leaves outMimeType null and also yields 0.
        int rotation = options.considerExif && "image/jpeg".equals(bounds.outMimeType) && uri.startsWith("file:") ? exifRotation(uri) : 0;
        ImageSize source = new ImageSize(bounds.outWidth, bounds.outHeight, rotation);
        BitmapFactory.Options decoding = new BitmapFactory.Options();
        decoding.inPreferredConfig = options.decodingOptions.inPreferredConfig;
        // Only the preferred bitmap config is copied from options.decodingOptions; the sample size
        // comes from sampleSize.
        decoding.inSampleSize = sampleSize(source, targetSize, options.imageScaleType);
        if (writeLogs && decoding.inSampleSize > 1) {
            ImageLoaderLog.debug("Subsample original image (%s) to %s (scale = %d) [%s]", source, targetSize, decoding.inSampleSize, key);
        }
        Bitmap bitmap;
        in = downloader.getStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, decoding);
        } finally {
            in.close();
        }
        // A null bitmap is logged with the key and returned as null, and rotation applies only to
        // a non-null one.
        if (bitmap == null) {
            ImageLoaderLog.log(Log.ERROR, null, "Image can't be decoded [%s]", key);
        } else if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Filtering is on, and the rotated copy swaps width and height for 90 and 270 degrees.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    public static int exifRotation(String uri) throws IOException {
        // A missing tag reads as 1, the normal orientation, and maps to 0; flipped and transposed
        // orientations also give 0.
        switch (new ExifInterface(new File(URI.create(uri)).getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** 缩小倍数：图要放得进目标尺寸；POWER_OF_2 取 2 的幂，NONE 不缩 */
    public static int sampleSize(ImageSize source, ImageSize target, ImageScaleType scaleType) {
        int scale = 1;
        if (scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2) {
            // Doubles the scale until half the source divided by scale fits the target in both
            // dimensions. Example: 4000x3000 into 500x500 goes from 1 to 2 to 4, then stops
            // because 2000/4 = 500 is no longer greater than 500; the result is 4.
            while (source.width / 2 / scale > target.width || source.height / 2 / scale > target.height) {
                scale *= 2;
            }
        } else if (scaleType != ImageScaleType.NONE && scaleType != ImageScaleType.NONE_SAFE) {
            // Takes the larger of the integer width and height ratios, at least 1; target width
            // and height must be non-zero. Example: 4000x3000 into 500x500 gives max(8, 6) = 8.
            scale = Math.max(1, Math.max(source.width / target.width, source.height / target.height));
        }
        return scale;
    }
}
