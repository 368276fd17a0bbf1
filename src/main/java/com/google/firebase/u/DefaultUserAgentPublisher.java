/*
 * Builds the user-agent string from two sources. The LibraryVersion set injected by the container
 * is formatted once at construction. The versions in GlobalLibraryVersionRegistrar are formatted
 * and appended on each request. component() declares the set dependency and uses
 * DefaultUserAgentPublisherFactory to create the instance.
 */
package com.google.firebase.u;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    /**
     * The container collects every LibraryVersion contributed into the set, such as those from
     * LibraryVersionComponent, and supplies them here.
     */
    public static Component<UserAgentPublisher> component() {
        return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class)).factory(DefaultUserAgentPublisherFactory.getInstance()).build();
    }

    /**
     * Joins entries as name/version separated by single spaces, so {a 1.0, b 2} gives "a/1.0 b/2".
     * An empty set gives "", and order follows the set's iterator.
     */
    private static String toUserAgent(Set<LibraryVersion> libraryVersions) {
        StringBuilder libraryList = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            libraryList.append(libraryVersion.getLibraryName());
            libraryList.append('/');
            libraryList.append(libraryVersion.getVersion());
            if (iterator.hasNext()) {
                libraryList.append(' ');
            }
        }
        return libraryList.toString();
    }

    DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar libraryVersionRegistry) {
        // The injected set is formatted once, while registry entries are re-read on every
        // getUserAgent() call.
        this.javaSDKVersionUserAgent = toUserAgent(libraryVersions);
        this.libraryVersionRegistry = libraryVersionRegistry;
    }

    @Override
    public String getUserAgent() {
        // Returning early with an empty registry avoids a trailing space.
        if (this.libraryVersionRegistry.getRegisteredVersions().isEmpty()) {
            return this.javaSDKVersionUserAgent;
        }
        // With an injected set of {a 1.0} and a registry of {b 2}, the result is "a/1.0 b/2".
        return this.javaSDKVersionUserAgent + ' ' + toUserAgent(this.libraryVersionRegistry.getRegisteredVersions());
    }

    private final GlobalLibraryVersionRegistrar libraryVersionRegistry;
    /**
     * Fixed at construction; versions added to the container set later do not appear.
     */
    private final String javaSDKVersionUserAgent;
}
