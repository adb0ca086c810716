package com.bumptech.glide;

import android.content.Context;

import com.belnonia.android.smartinventory.util.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * What Glide's annotation processor generates beside the app module: every request manager Glide
 * hands out is a {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
