package com.dorvazo.ads;

public interface MarkerInterface {}
