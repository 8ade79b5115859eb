/*
 * Builds an error report from a code and posts it to an event sink at most once per instance, and
 * later reportOnce calls do nothing. Both methods synchronize on the instance, so the flag is
 * checked and set together. dispatch itself does not check the flag.
 */
package app.ads.core;

import client.ClientRegistry;
import client.ErrorReport;

/**
 * Sends error reports no more than once whatever error path fires first.
 */
public final class OneShotReporter {
    public final ReportConfig config;
    public final EventSink sink;
    public boolean reported;

    public OneShotReporter(ReportConfig config, EventSink sink) {
        this.config = config;
        this.sink = sink;
        this.reported = false;
    }

    public final synchronized void reportOnce(int errorCode) {
        if (reported) {
            return;
        }
        // The flag is set before the report is built, so an exception while formatting or posting
        // still blocks any later attempt.
        reported = true;

        String message = ReportFormatter.describe(config.source, errorCode);
        ErrorReport report =
                new ErrorReport(errorCode, message, "undefined", null, null);
        dispatch(report);
    }

    public final synchronized void dispatch(ErrorReport report) {
        final int tag;
        // A client-wide flag, read on every dispatch, chooses event tag 3 instead of 1.
        if (((Boolean) ClientRegistry.instance.flags.get(Flags.ALTERNATE_REPORT_TAG)).booleanValue()) {
            tag = 3;
        } else {
            tag = 1;
        }

        ReportEvent event = new ReportEvent(tag, report);
        sink.post(event);
    }
}
