package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.image.glide.GlideRequestManager;
import app.image.glide.SvgGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * The class Glide's annotation processor would generate for the app (the build runs none): Glide
 * loads it by name at start. It hands Glide the app's module and a factory of GlideRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Every call below is forwarded to this one module.
     */
    private final SvgGlideModule appGlideModule;

    /**
     * Glide builds this class reflectively with a Context, so the constructor keeps this
     * signature.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SvgGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Follows the module's setting for reading Glide modules from the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds each RequestManager through this factory, so each one is a
        // GlideRequestManager.
        return GlideRequestManager::new;
    }
}
