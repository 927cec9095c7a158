// Stand-in for Play services' AppMeasurement (not served): only the record the gms/b files fill.
package com.google.android.gms.measurement;

public class AppMeasurement {

    public static class g {
        public String zzboj;
        public String zzbok;
        public long zzbol;
    }
}
