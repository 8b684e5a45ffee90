/*
 * Drives the consent flow for the activity. The constructor starts a consent info update whose
 * callbacks either load the form through requestConsent or call the subclass's onConsentFlowDone.
 * requestConsent wires the form components by hand and loads the form. Once the form is loaded it
 * is shown for status 2; statuses 3 and 1 mark the game host ready (status 1 also sets pending
 * start) and apply ad configuration when the back callback reports consent; any other status ends
 * the flow. hasConsent reads the stored status without starting anything.
 */
package game.level;

import com.google.android.gms.internal.consent_sdk.zzi;
import com.jalnetor.game.AndroidLauncher;
import app.bridge.SwitchAdapter;
import consent.FormLoadFailureListener;
import consent.FormLoadSuccessListener;
import consent.MessageForm;
import consent.RequestParams;
import consentcore.ConsentComponents;
import consentcore.ConsentFormImpl;
import consentcore.ConsentInfo;
import consentcore.DelegateProvider;
import consentcore.ExecutorProvider;
import consentcore.FormBuilder;
import consentcore.FormComponent;
import consentcore.FormPreloader;
import consentcore.FormProvider;
import consentcore.FormSource;
import consentcore.InstanceProvider;
import consentcore.MainThread;
import consentcore.Provider;
import consentcore.ResourceManager;
import consentcore.SingletonProvider;
import inject.ComponentBuilder;

/**
 * Helps manage user consent with the UMP SDK.
 */
public abstract class ConsentManager {
    public final AndroidLauncher activity;
    public final ConsentInfo consentInfo;
    /**
     * Set only when a form finishes loading, and null before that.
     */
    public MessageForm form;

    public abstract void onConsentFlowDone();

    public ConsentManager(AndroidLauncher activity) {
        this.activity = activity;
        final ConsentInfo info = ConsentComponents.from(activity).consentInfo();
        consentInfo = info;
        final RequestParams.Builder paramsBuilder = new RequestParams.Builder();
        paramsBuilder.underAgeTag = false;
        RequestParams consentParams = new RequestParams(paramsBuilder);
        // The callbacks receive this manager while it is still being constructed, and either of
        // them may call requestConsent or onConsentFlowDone.
        info.requestConsentInfoUpdate(activity, consentParams, new ConsentUpdateCallback(this), new ConsentFailureCallback(this));
    }

    public final boolean hasConsent() {
        ConsentInfo info = consentInfo;
        if (info == null) {
            return false;
        }
        boolean ready;
        synchronized (info.lock) {
            ready = info.ready;
        }
        // A store that is not ready counts as status 0; for example, ready with a stored 3 returns
        // true, while a stored 2 returns false.
        int status = !ready ? 0 : info.store.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    public final void requestConsent() {
        final FormLoadSuccessListener onLoad = new FormLoadSuccessListener() {
            @Override
            public final void onConsentFormLoaded(ConsentFormImpl loadedForm) {
                form = loadedForm;
                ConsentInfo info = consentInfo;
                // Status 2 shows the form, and its dismiss callback calls requestConsent again, so
                // the form is reloaded and shown while the status stays 2.
                if (info.getConsentStatus() == 2) {
                    ConsentFormDismissCallback dismissCallback = new ConsentFormDismissCallback(ConsentManager.this);
                    loadedForm.show(activity, dismissCallback);
                } else if (info.getConsentStatus() == 3) {
                    activity.gameHost.launchReady = true;
                    if (activity.backCallback.hasConsent()) {
                        AndroidLauncher.applyAdConfiguration(activity, true);
                    }
                } else if (info.getConsentStatus() == 1) {
                    GameScreen2 state = activity.gameHost;
                    state.launchReady = true;
                    state.pendingStart = true;
                    if (activity.backCallback.hasConsent()) {
                        AndroidLauncher.applyAdConfiguration(activity, true);
                    }
                } else {
                    ConsentManager.this.onConsentFlowDone();
                }
            }
        };
        FormLoadFailureListener onError = new ConsentFormErrorListener();
        FormBuilder builder = ConsentComponents.from(activity).formBuilder();
        // The form source is read after MainThread.check(); without one, no form can be built and
        // the method returns without calling either listener.
        MainThread.check();
        FormSource formSource = (FormSource) builder.formSourceRef.get();
        if (formSource == null) {
            new zzi(3, "No available form can be built.").a();
            return;
        }
        ComponentBuilder aBuilder = (ComponentBuilder) builder.componentBuilderProvider.get();
        aBuilder.formSource = formSource;
        FormComponent binder = (FormComponent) aBuilder.component;
        InstanceProvider settingsStore = binder.settingsStore;
        Provider settingsProvider = SingletonProvider.of(new SwitchAdapter(16, settingsStore));
        InstanceProvider formSourceProvider = new InstanceProvider(formSource);
        // lazyClient starts empty so the preloader can be built before the form provider it needs;
        // the cycle from preloader through lazyClient, formProvider and cdnResourceManager back to
        // the preloader is closed once the delegate is set below.
        DelegateProvider lazyClient = new DelegateProvider();
        InstanceProvider assetPathAccessor = binder.settingsStore;
        Provider networkProvider = binder.networkProvider;
        ExecutorProvider cacheExecutor = binder.cacheExecutor;
        Provider dependencyProvider = binder.dependencyProvider;
        final FormPreloader preloadOrchestrator = new FormPreloader(assetPathAccessor, settingsProvider, networkProvider, cacheExecutor, lazyClient, dependencyProvider);
        ResourceManager cdnResourceManager = new ResourceManager(settingsProvider, preloadOrchestrator);
        Provider componentProvider = binder.componentProvider;
        final Provider formProvider = SingletonProvider.of(new FormProvider(assetPathAccessor, componentProvider, settingsProvider, dependencyProvider, formSourceProvider, cdnResourceManager));
        // The delegate may be assigned only once, and a freshly created lazyClient always passes
        // this check.
        if (lazyClient.delegate != null) {
            throw new IllegalStateException();
        }
        lazyClient.delegate = formProvider;
        ((ConsentFormImpl) lazyClient.get()).load(onLoad, onError);
    }
}
