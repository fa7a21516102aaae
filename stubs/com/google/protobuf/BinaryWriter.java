// Stand-in for protobuf's BinaryWriter (not in the served protobuf-java 4.36.2 jar): writes varints and tags forward into a buffer.
package com.google.protobuf;

import java.io.ByteArrayOutputStream;

/** 按 protobuf 线格式写入字节。 */
public class BinaryWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public int getTotalBytesWritten() {
        return out.size();
    }

    public void writeVarint32(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32(fieldNumber << 3 | wireType);
    }
}
