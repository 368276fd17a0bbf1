/*
 * Holds recent log entries in one static list shared across the process, and addEntry trims the
 * oldest half once the list reaches 100.
 */
package com.quanotra.basemodule.l;

import com.quanotra.basemodule.log.db.LogEntry;

import java.util.LinkedList;

public class LogCache
{
    private static LinkedList<LogEntry> entries = new LinkedList<>();

    public static LinkedList<LogEntry> getEntries() { return entries; }

    public static final synchronized void addEntry(LogEntry entry) {
        // Drop the oldest half once the cache is full
        if (entries.size() >= 100)
            for (int i = 0; i < 50; i++)
                entries.removeFirst();
        entries.add(entry);
    }
}
