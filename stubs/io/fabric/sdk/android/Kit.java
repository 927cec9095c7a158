// Stand-in for Fabric's Kit (a crash and analytics service, not served): the type of what
// Fabric.with starts. It does nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
