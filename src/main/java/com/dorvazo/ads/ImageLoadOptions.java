package com.dorvazo.ads;

public class ImageLoadOptions {
}
