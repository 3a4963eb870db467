/*
 * Formats each log record as one line: the DateUtils timestamp, the level in brackets, then the
 * raw message without parameter substitution.
 */
package org.belrerio.setppis.anzeigeIS.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.belrerio.setppis.anzeigeIS.utils.DateUtils;

public class AnzeigeLogFormatter extends Formatter {

  @Override
  public String format(LogRecord record) {
    return DateUtils.getLogDateFormated() + " [" + record.getLevel() + "] " + record.getMessage() + "\n";
  }

}
