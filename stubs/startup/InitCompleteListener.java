// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (com.google.android.gms.ads.initialization.OnInitializationCompleteListener) under the name startup.InitCompleteListener (onInitializationComplete renamed openAdInspector, its status argument dropped).
package startup;

public interface InitCompleteListener {
    void openAdInspector();
}
