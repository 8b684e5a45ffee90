// Stand-in for an SDK value holder of unknown origin (one unwrap method), under the name da.Wrapper.
package da;

public interface Wrapper {
    Object unwrap();
}
