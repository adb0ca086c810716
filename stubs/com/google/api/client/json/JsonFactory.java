package com.google.api.client.json;

/**
 * Stand-in for com.google.api.client.json.JsonFactory (Google HTTP client): the Drive stand-in sends no JSON,
 * so it is only the type Drive.Builder takes.
 */
public abstract class JsonFactory {
}
