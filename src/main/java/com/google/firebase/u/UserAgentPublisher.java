/*
 * Contract for obtaining the user-agent string; DefaultUserAgentPublisher implements it.
 */
package com.google.firebase.u;

/**
 * Publishes the user agent: the library names and versions as "name/version" words.
 */
public interface UserAgentPublisher {
    String getUserAgent();
}
