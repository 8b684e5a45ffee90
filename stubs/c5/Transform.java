// Stand-in for an SDK function interface of unknown origin (one apply method), under the name c5.Transform.
package c5;

public interface Transform {
    Object apply(Object result);
}
