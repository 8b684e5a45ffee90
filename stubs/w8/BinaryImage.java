// Stand-in for Crashlytics' report binary image (CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) under the shrunk name w8.BinaryImage.
package w8;

public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    // The AutoValue builder; its setters appear as field writes.
    public static final class Builder {
        public Long baseAddress;
        public Long size;
        public String name;
        public String uuid;

        public BinaryImage build() {
            if (baseAddress == null || size == null || name == null) {
                // AutoValue's build names only the missing properties, but this message always
                // lists all three.
                throw new IllegalStateException("Missing required properties: baseAddress, size or name");
            }
            return new BinaryImage(baseAddress, size, name, uuid);
        }
    }
}
