// Stand-in for a Play services internal type (not served) that the gms/b files return: plain.
package com.google.android.gms.common.util;

public interface d {
}
