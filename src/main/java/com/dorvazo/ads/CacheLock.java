package com.dorvazo.ads;

/** The lock that FileBackedCache holds while it opens its cache file. */
public class CacheLock {
}
