// Stand-in for the AdColony SDK app options class AdColonyAppOptions, written for this project: the
// project passes an empty one to AdColony.configure(...).
package com.adcolony.sdk;

public class AdColonyAppOptions {
}
