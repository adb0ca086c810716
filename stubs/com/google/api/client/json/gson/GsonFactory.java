package com.google.api.client.json.gson;

import com.google.api.client.json.JsonFactory;

/**
 * Stand-in for com.google.api.client.json.gson.GsonFactory (Google HTTP client, Gson), which
 * ImportExportActivity uses.
 */
public class GsonFactory extends JsonFactory {
}
