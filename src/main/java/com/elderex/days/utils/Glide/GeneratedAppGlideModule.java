/*
 * Declares the app's Glide module with no custom options or components.
 */
package com.elderex.days.utils.Glide;

import com.bumptech.glide.module.AppGlideModule;

public class GeneratedAppGlideModule extends AppGlideModule {
}
