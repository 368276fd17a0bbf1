/*
 * Helpers that turn a library name and version into a component contributing one LibraryVersion to
 * the container's set, which DefaultUserAgentPublisher reads. create takes a fixed version;
 * fromContext defers the version to a VersionExtractor applied to the Context.
 */
package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

    /**
     * A null result from extract makes LibraryVersion.create throw NullPointerException.
     */
    public interface VersionExtractor<T> {
        String extract(T obj);
    }

    /**
     * Use when the version is fixed up front; registers a ready-made LibraryVersion value.
     */
    public static Component<?> create(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    /**
     * Use when the version must be read from a Context; LibraryVersionFromContextFactory builds
     * the value later.
     */
    public static Component<?> fromContext(String libraryName, VersionExtractor<Context> extractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(LibraryVersionFromContextFactory.of(libraryName, extractor)).build();
    }
}
