package com.google.api.client.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for com.google.api.client.http.AbstractInputStreamContent (Google HTTP client): the media content
 * of an upload.
 */
public abstract class AbstractInputStreamContent {

    public abstract InputStream getInputStream() throws IOException;
}
