// Stand-in for the AdColony SDK app options class f, written for this project: the project passes
// an empty one to a_2.i(...).
package com.adcolony.sdk;

public class f {
}
