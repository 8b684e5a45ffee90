// Stand-in for Crashlytics' BreadcrumbHandler (com.google.firebase.crashlytics.internal.breadcrumbs) under the name breadcrumb.BreadcrumbSink.
package breadcrumb;

public interface BreadcrumbSink {
    void add(String breadcrumb);
}
