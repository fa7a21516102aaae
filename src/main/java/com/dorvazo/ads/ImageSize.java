package com.dorvazo.ads;

public class ImageSize {

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(9);
        sb.append(width);
        sb.append("");
        sb.append(height);
        return sb.toString();
    }

    public ImageSize(int width, int height, int rotation) {
        // A quarter turn swaps width and height
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }
}
