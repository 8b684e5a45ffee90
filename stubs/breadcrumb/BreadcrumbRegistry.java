// Stand-in for Crashlytics' BreadcrumbSource (com.google.firebase.crashlytics.internal.breadcrumbs) under the name breadcrumb.BreadcrumbRegistry.
package breadcrumb;

public interface BreadcrumbRegistry {
    void setSink(BreadcrumbSink sink);
}
