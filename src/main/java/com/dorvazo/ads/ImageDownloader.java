/*
 * Opens an input stream for an image URI. content: URIs go through the application's content
 * resolver; any other URI goes through java.net.URL, so http(s) and file: both use a
 * URLConnection. HTTP responses other than 200 close the connection and throw IOException, and a
 * good stream is buffered at 32 KB and wrapped in LimitedInputStream with the reported length.
 */
package com.dorvazo.ads;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 取图片的输入流：http(s)、file: 与 content: 地址
 */
public class ImageDownloader {
    public final Context context;
    public final int connectTimeout;
    public final int readTimeout;

    public ImageDownloader(Context context) {
        // Defaults are a 5-second connect timeout and a 20-second read timeout, in milliseconds.
        this(context, 5 * 1000, 20 * 1000);
    }

    public ImageDownloader(Context context, int connectTimeout, int readTimeout) {
        // The application context is kept instead of the one passed in, so the downloader does not
        // hold an activity.
        this.context = context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public InputStream getStream(String uri) throws IOException {
        if (uri.startsWith("content:")) {
            return context.getContentResolver().openInputStream(Uri.parse(uri));
        }
        URLConnection connection = new URL(uri).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        if (connection instanceof HttpURLConnection) {
            // getResponseCode sends the request here; because only 200 passes, redirects and 304
            // also count as failures.
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                ((HttpURLConnection) connection).disconnect();
                throw new IOException("Image request failed with response code " + code);
            }
        }
        // getContentLength is -1 when the length is not known.
        return new LimitedInputStream(new BufferedInputStream(connection.getInputStream(), 32 * 1024), connection.getContentLength());
    }
}
