/*
 * Glide module that registers a loader factory so Glide can load images straight from a Firebase
 * Storage StorageReference, fetching them as an InputStream. append adds it after Glide's existing
 * loaders rather than replacing any.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        // Register FirebaseImageLoader to handle StorageReference
        registry.append(StorageReference.class, InputStream.class,
                new FirebaseImageLoader.Factory());
    }
}
