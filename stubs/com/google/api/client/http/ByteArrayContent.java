package com.google.api.client.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for com.google.api.client.http.ByteArrayContent (Google HTTP client): upload content held in
 * memory.
 */
public class ByteArrayContent extends AbstractInputStreamContent {

    private final byte[] bytes;

    private ByteArrayContent(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * The type is the HTTP content type of the upload; the local Drive stand-in keeps only the bytes.
     */
    public static ByteArrayContent fromString(String type, String content) {
        return new ByteArrayContent(content.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }
}
