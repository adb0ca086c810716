package com.google.api.client.http;

/**
 * Stand-in for com.google.api.client.http.HttpTransport (Google HTTP client): the Drive stand-in keeps its
 * files on the device, so no request travels over it.
 */
public class HttpTransport {
}
