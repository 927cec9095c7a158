/*
 * Serializable alarm settings: a fire date, repeat and type codes, an optional end-repeat date,
 * and a per-alarm UUID and request code.
 */
package com.evmetia.ad_p.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Random;

public class AlarmItem implements Serializable {
    public int alarmRepeat = 0;
    public int alarmType = 0;
    public RepeatPattern repeatCustomItem = null;

    boolean enabled = true;
    public Date alarmDate = new Date();
    public int endRepeatCount = 0; // 0 : disable, 1 : date
    public Date endRepeatDate = null;
    public String UUID = "";
    public int requestCode = -1;

    public AlarmItem() {
        Random random = new Random();
        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1, so adding 1 gives 1 to
        // Integer.MAX_VALUE without overflow and never the -1 default.
        requestCode = random.nextInt(Integer.MAX_VALUE) + 1;
        UUID = java.util.UUID.randomUUID().toString();
    }
}
