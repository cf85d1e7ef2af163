package com.solnelix.bibo.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type GlideRequests stores as its default options.
 */
public class GlideOptions extends RequestOptions {
}
