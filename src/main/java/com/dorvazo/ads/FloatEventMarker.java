package com.dorvazo.ads;

public interface FloatEventMarker {
}
