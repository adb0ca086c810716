/*
 * Mime type and parents are kept but, unlike the library, cannot be read back.
 */
package com.google.api.services.drive.model;

import java.util.List;

/**
 * Stand-in for com.google.api.services.drive.model.File (Google Drive API v3 client): the metadata of a Drive
 * file.
 */
public class File {

    private String id;

    private String name;

    private String mimeType;

    private List<String> parents;

    public String getId() {
        return id;
    }

    public File setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public File setName(String name) {
        this.name = name;
        return this;
    }

    public File setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public File setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }
}
