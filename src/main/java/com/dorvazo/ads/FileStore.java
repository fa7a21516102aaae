package com.dorvazo.ads;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileStore {
    File getFile(String name);

    boolean write(String path, InputStream inputStream, MarkerInterface marker) throws IOException;
}
