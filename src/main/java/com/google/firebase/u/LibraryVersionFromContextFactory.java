/*
 * ComponentFactory that builds one LibraryVersion from a fixed library name and a version read
 * from the container's Context through the stored extractor. LibraryVersionComponent.fromContext
 * obtains it through of.
 */
package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class LibraryVersionFromContextFactory implements ComponentFactory<LibraryVersion> {
    /**
     * Neither argument is checked here. A null name, a null extractor or an extractor that returns
     * null fails only later, in create, with NullPointerException.
     */
    public static ComponentFactory<LibraryVersion> of(String libraryName, LibraryVersionComponent.VersionExtractor<Context> versionExtractor) {
        return new LibraryVersionFromContextFactory(libraryName, versionExtractor);
    }

    @Override
    public LibraryVersion create(ComponentContainer container) {
        // The version is worked out when the component is built, by applying the extractor to the
        // container's Context.
        return LibraryVersion.create(this.libraryName, this.versionExtractor.extract(container.get(Context.class)));
    }

    /**
     * Private, so of is the only way to build one.
     */
    private LibraryVersionFromContextFactory(String libraryName, LibraryVersionComponent.VersionExtractor<Context> versionExtractor) {
        this.libraryName = libraryName;
        this.versionExtractor = versionExtractor;
    }

    private final LibraryVersionComponent.VersionExtractor<Context> versionExtractor;
    private final String libraryName;
}
