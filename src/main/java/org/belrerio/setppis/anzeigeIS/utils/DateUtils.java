package org.belrerio.setppis.anzeigeIS.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** The current date and time, e.g. "2024-05-01 14:03:27", the first field of a log line. */
    public static String getLogDateFormated() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; HH is the 24-hour
        // clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

}
