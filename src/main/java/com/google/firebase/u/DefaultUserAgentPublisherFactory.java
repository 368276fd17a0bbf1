/*
 * Stateless singleton factory for UserAgentPublisher. The private constructor leaves the INSTANCE
 * field, returned by getInstance, as the only object.
 */
package com.google.firebase.u;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class DefaultUserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {
    public static ComponentFactory<UserAgentPublisher> getInstance() {
        return INSTANCE;
    }

    @Override
    public UserAgentPublisher create(ComponentContainer container) {
        // Builds DefaultUserAgentPublisher from every registered LibraryVersion value plus the
        // GlobalLibraryVersionRegistrar returned by GlobalLibraryVersionRegistrar.getInstance().
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    private DefaultUserAgentPublisherFactory() {
    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final DefaultUserAgentPublisherFactory INSTANCE = new DefaultUserAgentPublisherFactory();
}
