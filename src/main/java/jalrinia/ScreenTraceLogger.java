/*
 * Copies frame counts into a trace as metrics and logs them at debug level.
 */
package jalrinia;

import com.google.firebase.perf.metrics.Trace;

import frames.FrameMetrics;

import logging.Logger;

public final class ScreenTraceLogger {
    public static final Logger LOGGER = Logger.getInstance();

    public static void logScreenTrace(Trace trace, FrameMetrics frameMetrics) {
        String message;
        int totalFrames = frameMetrics.totalFrames;
        // Only counts above zero become metrics, so a zero count leaves its metric unset.
        if (totalFrames > 0) {
            trace.putMetric("_fr_tot", totalFrames);
        }
        int slowFrames = frameMetrics.slowFrames;
        if (slowFrames > 0) {
            trace.putMetric("_fr_slo", slowFrames);
        }
        int frozenFrames = frameMetrics.frozenFrames;
        if (frozenFrames > 0) {
            trace.putMetric("_fr_fzn", frozenFrames);
        }
        // The log line shows all three counts, zeros included: 120 total, 0 slow and 2 frozen give
        // _fr_tot:120 _fr_slo:0 _fr_fzn:2 with only two metrics written.
        StringBuilder sb = new StringBuilder("Screen trace: ");
        sb.append(trace.v);
        sb.append(" _fr_tot:");
        sb.append(frameMetrics.totalFrames);
        sb.append(" _fr_slo:");
        sb.append(slowFrames);
        sb.append(" _fr_fzn:");
        sb.append(frozenFrames);
        message = sb.toString();
        LOGGER.debug(message);
    }
}
