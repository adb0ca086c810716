package f.d.c.a.c.j;

import com.google.api.client.json.JsonFactory;

/**
 * Stand-in for com.google.api.client.json.gson.GsonFactory (Google HTTP client, Gson) under its minified
 * name f.d.c.a.c.j.a, which ImportExportActivity uses.
 */
public class a extends JsonFactory {
}
