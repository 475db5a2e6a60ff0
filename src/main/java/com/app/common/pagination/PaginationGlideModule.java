package com.app.common.pagination;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module for the app's image loading.
 */
public class PaginationGlideModule extends AppGlideModule {
}
