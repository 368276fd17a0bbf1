/*
 * A Serializable log record of a title, a message and an error flag, all set once in the
 * constructor.
 */
package com.quanotra.basemodule.log.db;

import java.io.Serializable;

public class LogEntry implements Serializable {

    private String title;
    private String message;
    private boolean error;

    public LogEntry(String title, String message, boolean error) {
        this.title = title;
        this.message = message;
        this.error = error;
    }
}
