package com.google.api.client.http;

/**
 * Stand-in for com.google.api.client.http.HttpRequestInitializer (Google HTTP client): the type under which
 * Drive.Builder takes the account credential.
 */
public interface HttpRequestInitializer {
}
