package com.google.firebase.u;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class DefaultUserAgentPublisherFactory implements ComponentFactory {
    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        // Builds DefaultUserAgentPublisher from every registered LibraryVersion value plus the
        // GlobalLibraryVersionRegistrar returned by GlobalLibraryVersionRegistrar.getInstance().
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    private DefaultUserAgentPublisherFactory() {
    }

    private static final DefaultUserAgentPublisherFactory INSTANCE = new DefaultUserAgentPublisherFactory();
}
