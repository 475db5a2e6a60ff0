package com.app.common.pagination;

import c.d.a.n.a_2;

/**
 * Glide module for the app's image loading.
 */
public class PaginationGlideModule extends a_2 {
}
