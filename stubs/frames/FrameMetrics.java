// Stand-in for Firebase Performance's frame counts (FrameMetricsCalculator.PerfFrameMetrics) under the name frames.FrameMetrics.
package frames;

public final class FrameMetrics {
    public final int totalFrames;
    public final int slowFrames;
    public final int frozenFrames;

    public FrameMetrics(int totalFrames, int slowFrames, int frozenFrames) {
        this.totalFrames = totalFrames;
        this.slowFrames = slowFrames;
        this.frozenFrames = frozenFrames;
    }
}
