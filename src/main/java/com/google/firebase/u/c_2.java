package com.google.firebase.u;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i {
    public static com.google.firebase.components.Component<i> b() {
        return com.google.firebase.components.Component.builder(i.class).add(Dependency.setOf(f.class)).factory(b_2.b()).build();
    }

    /**
     * Joins entries as name/version separated by single spaces, so {a 1.0, b 2} gives "a/1.0 b/2".
     * An empty set gives "", and order follows the set's iterator.
     */
    private static String d(Set<f> libraryVersions) {
        StringBuilder libraryList = new StringBuilder();
        Iterator<f> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            f libraryVersion = iterator.next();
            libraryList.append(libraryVersion.b());
            libraryList.append('/');
            libraryList.append(libraryVersion.c());
            if (iterator.hasNext()) {
                libraryList.append(' ');
            }
        }
        return libraryList.toString();
    }

    c_2(Set<f> libraryVersions, d_2 libraryVersionRegistry) {
        // The injected set is formatted once, while registry entries are re-read on every a()
        // call.
        this.a = d(libraryVersions);
        this.b = libraryVersionRegistry;
    }

    @Override // com.google.firebase.u.i
    public String a() {
        // Returning early with an empty registry avoids a trailing space.
        if (this.b.b().isEmpty()) {
            return this.a;
        }
        return this.a + ' ' + d(this.b.b());
    }

    private final d_2 b;
    private final String a;
}
