/*
 * Hosts the game inside an Android activity and connects it to platform services. onCreate builds
 * the graphics, input, audio, files and net subsystems, publishes them through App's static
 * fields, and lays the game view out under a top-aligned banner ad. The remaining public methods
 * are the calls the game makes to show ads, buy and consume products, log analytics events,
 * request a review and unlock achievements; most of them check their manager field for null first,
 * so an unset service is skipped. Lifecycle callbacks pause and resume music and the banner,
 * refresh purchases, and save stats on stop.
 */
package com.jalnetor.game;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import adsapi.AdRequestConfig;
import ads.BannerAdView;

import adsclient.MobileAdsSettings;
import adsclient.RequestConfigParcel;
import adsclient.SettingManagerService;

import audio.MusicTrack;

import backend.ActivityLifecycleListener;
import backend.BaseGameActivity;
import backend.ExitTask;
import backend.GameAudio;
import backend.GameFiles;
import backend.GameGraphics;
import backend.GameInput;
import backend.LaunchConfig;
import backend.SystemUiListener;

import billing.BillingConnection;
import billing.ConsumeCall;
import billing.ConsumeCallback;
import billing.ConsumeRequest;
import billing.ConsumeTimeout;
import billing.EventChannel;
import billing.ProductInfo;
import billing.PurchaseFlowParams;

import billinglog.BillingEvents;

import codec.Decoder;
import codec.FallbackDecoder;

import com.facebook.e_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.dc1;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.ads.p3_2;
import com.google.android.gms.internal.drive.t1_2;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.play.core.review.ReviewException;
import com.google.common.collect.p_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import compat.InsetsUiHelper;
import compat.LegacyUiHelper;

import core.App;

import app.collision.AdLoadState;
import app.collision.SoundManager;

import app.games.GamesClientApi;
import app.games.GamesClientProvider;
import app.games.PlayGamesSdk;

import interstitial.Interstitial;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;

import multidex.MultiDexSupport;

import natives.LibraryLoader;
import natives.NativesLoader;

import game.level.AchievementIntentSender;
import game.level.AchievementKey;
import game.level.AdInspectorOpener;
import game.level.AdManager;
import game.level.AnalyticsTracker;
import game.level.BillingManager;
import game.level.ConsentFormRunnable;
import game.level.ConsentLoadRunnable;
import game.level.FlagSyncListener;
import game.level.GameScreen2;
import platform.GlyphWriter;
import game.level.HideBannerTask;
import game.level.ShowViewTask;
import game.level.PlatformHost;
import game.level.PlayGamesSession;
import game.level.ProductSku;
import game.level.RemoteSettings;
import game.level.RetryCompleteTask;
import game.level.RetryFailTask;
import game.level.ReviewFlowContext;
import game.level.ReviewFlowListener;

import playcore.ConnectTask;
import playcore.PlayCoreLogger;
import playcore.ServiceConnector;
import playcore.SourceCleanup;

import review.ReviewClient;
import review.ReviewRequestTask;
import review.ReviewService;

import rewarded.RewardedVideo;

import common.Preconditions;

import savedata.SaveManager;

import surface.FillResolution;
import surface.GameSurfaceView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;


public class AndroidLauncher extends BaseGameActivity implements PlatformHost {
   public AdManager adManager;
   public BillingManager billingManager;
   /**
    * Consent manager for this activity; Callback asks it again through hasConsent when the consent
    * flow finishes.
    */
   public Callback backCallback;
   public dc1 adConfig = null;
   public GameScreen2 gameHost;
   public AnalyticsTracker analyticsManager;
   /**
    * Read by getProductPrice; onCreate does not fill it, so prices come back as "N/A" while it is
    * null.
    */
   public List<ProductInfo> productDetails;
   /**
    * Banner layout parameters built in onCreate: full width, wrapped height, aligned to the top.
    */
   public RelativeLayout.LayoutParams layoutParams;
   /**
    * Left null by onCreate; initPlayGames, onResume and unlockAchievement skip Play Games work
    * while it is null.
    */
   public PlayGamesSession playGames;
   public ReviewFlowContext reviewContext;
   public GlyphWriter facebookManager;
   public RelativeLayout rootLayout;

   /**
    * Applies a consent decision: analytics consent is set first, even without an ad manager, then,
    * if the ad manager has an activity, a new request configuration carrying the test device IDs
    * is installed. Requires gameHost to be non-null whenever adManager is set.
    */
   public static void applyAdConfiguration(AndroidLauncher launcher, boolean consentGiven) {
      launcher.setAnalyticsConsent(consentGiven);
      if (launcher.adManager != null) {
         ArrayList<String> deviceIds = new ArrayList<>();
         AdManager ads = launcher.adManager;
         // viewState becomes the AdLoadState that showInterstitial and showRewardedVideo mark when
         // no ad is loaded.
         ads.listener = launcher.gameHost.viewState;
         if (ads.activity != null) {
            ArrayList<String> testDevices = ads.testDeviceIds;
            // A null testDeviceIds leaves the list empty rather than failing.
            deviceIds.clear();
            if (testDevices != null) {
               deviceIds.addAll(testDevices);
            }

            AdRequestConfig requestConfig = new AdRequestConfig(0, "G", deviceIds, 1);
            MobileAdsSettings settings = MobileAdsSettings.getInstance();
            settings.getClass();
            Object lock = settings.lock;
            // swaps in the new request configuration and pushes it to the settings service if connected
            synchronized (lock) {
               AdRequestConfig previous = settings.requestConfig;
               settings.requestConfig = requestConfig;
               SettingManagerService service = settings.service;
               // The service is only told when one is bound and the replaced configuration had a
               // non-zero childDirectedTag; otherwise the new value only lives in
               // settings.requestConfig.
               if (service != null && previous.childDirectedTag != 0) {
                  try {
                     service.setRequestConfiguration(new RequestConfigParcel(requestConfig));
                  } catch (RemoteException e) {
                     // A failed remote call is logged, and the local swap above is kept.
                     b30.e("Unable to set request configuration parcel.", e);
                  }
               }
            }

            MobileAds.a(ads.activity, new AdInspectorOpener(ads));
         }
      }
   }

   @Override
   public final void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      HashSet installed = MultiDexSupport.installedApks;
      Log.i("MultiDex", "Installing application");
      if (MultiDexSupport.vmMultidexCapable) {
         Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
      } else {
         try {
            ApplicationInfo applicationInfo;
            try {
               applicationInfo = this.getApplicationInfo();
            } catch (RuntimeException e) {
               Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
               applicationInfo = null;
            }

            if (applicationInfo == null) {
               Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
               return;
            }

            MultiDexSupport.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
         } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
         }

         Log.i("MultiDex", "install done");
      }
   }

   /**
    * Sends one consent map to Firebase Analytics: analytics storage, ad storage, ad user data and
    * ad personalization all get GRANTED when granted is true and DENIED otherwise, so false yields
    * four DENIED entries. Nothing is sent when the tracker or its FirebaseAnalytics is null. The
    * same flag goes to e_2.n whenever facebookManager exists, independent of the analytics branch.
    */
   public final void setAnalyticsConsent(boolean granted) {
      AnalyticsTracker tracker = this.analyticsManager;
      if (tracker != null) {
         FirebaseAnalytics.ConsentType adPersonalization = FirebaseAnalytics.ConsentType.AD_PERSONALIZATION;
         FirebaseAnalytics.ConsentType adUserData = FirebaseAnalytics.ConsentType.AD_USER_DATA;
         FirebaseAnalytics.ConsentType adStorage = FirebaseAnalytics.ConsentType.AD_STORAGE;
         FirebaseAnalytics.ConsentType analyticsStorage = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE;
         FirebaseAnalytics analytics = tracker.firebaseAnalytics;
         if (granted) {
            EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
            FirebaseAnalytics.ConsentStatus status = FirebaseAnalytics.ConsentStatus.GRANTED;
            consent.put(analyticsStorage, status);
            consent.put(adStorage, status);
            consent.put(adUserData, status);
            consent.put(adPersonalization, status);
            if (analytics != null) {
               analytics.setConsent(consent);
            }
         } else {
            EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
            FirebaseAnalytics.ConsentStatus status = FirebaseAnalytics.ConsentStatus.DENIED;
            consent.put(analyticsStorage, status);
            consent.put(adStorage, status);
            consent.put(adUserData, status);
            consent.put(adPersonalization, status);
            if (analytics != null) {
               analytics.setConsent(consent);
            }
         }
      }

      if (this.facebookManager != null) {
         if (granted) {
            e_2.n(true);
         } else {
            e_2.n(false);
         }
      }

   }

   /**
    * Consumes a purchase whose token is the sku's label. A null token throws
    * IllegalArgumentException out to the caller. If the billing client is not ready, a failure
    * event is sent and the callback gets b_2.j at once; otherwise ConsumeCall is submitted through
    * runAsync together with the 30000L value and a ConsumeTimeout task, and a null return is
    * handled as a failure by logging and passing the client's connection result to the callback.
    */
   public final void consumePurchase(ProductSku sku) {
      if (this.billingManager != null) {
         App.app.log("Consuming", "" + sku.title);
         BillingManager manager = this.billingManager;
         String purchaseToken = sku.label;
         if (manager.debug) {
            System.out.println("OBGMarket: consume: purchaseToken: " + purchaseToken);
         }

         if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
         }

         ConsumeRequest request = new ConsumeRequest();
         request.purchaseToken = purchaseToken;
         BillingConnection client = manager.billingClient;
         boolean ready = client.isReady();
         ConsumeCallback callback = manager.consumeListener;
         if (!ready) {
            EventChannel channel = client.eventChannel;
            com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.j;
            channel.send(BillingEvents.failure(2, 4, result));
            callback.onResult(result);
         } else if (client.runAsync(new ConsumeCall(client, request, callback), 30000L, new ConsumeTimeout(client, request, callback), client.getCallbackHandler()) == null) {
            com.android.billingclient.api.a_2 result = client.getConnectionResult();
            client.eventChannel.send(BillingEvents.failure(25, 4, result));
            callback.onResult(result);
         }
      }
   }

   /**
    * Decodes with Android Base64 in default mode; on any exception the fallback decoder gets the
    * UTF-8 bytes of the same string. If both fail the result is an empty array, and when the
    * second failure is an IllegalStateException or IllegalArgumentException, postToHandler is also
    * called. A valid four-character Base64 group, for example, returns three bytes without
    * reaching the fallback.
    */
   public final byte[] decodeBytes(String encoded) {
      byte[] bytes;
      try {
         bytes = Base64.decode(encoded, 0);
      } catch (Exception e) {
         // Reset to empty so a failing fallback still returns a non-null array.
         bytes = new byte[0];

         // input that is not plain Base64 goes through the fallback decoder
         try {
            Decoder decoder = new FallbackDecoder();
            Charset charset = StandardCharsets.UTF_8;
            // A null input is passed on as null instead of failing on getBytes.
            bytes = decoder.decode(encoded == null ? null : encoded.getBytes(charset));
         } catch (Exception fallbackError) {
            if (fallbackError instanceof IllegalStateException || fallbackError instanceof IllegalArgumentException) {
               this.postToHandler();
            }
         }
      }

      return bytes;
   }

   /**
    * Queues an ExitTask built for App.app on its handler, created in onCreate, instead of running
    * it inline.
    */
   public final void postToHandler() {
      BaseGameActivity app = App.app;
      app.handler.post(new ExitTask(app));
   }

   /**
    * Starts a silent Play Games sign-in and chains an AchievementIntentSender for the session onto
    * the returned value. The state check depends on PlayGamesSdk.initialize, which onCreate calls
    * right after the base class.
    */
   public final void initPlayGames() {
      PlayGamesSession session = this.playGames;
      if (session != null) {
         Preconditions.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", PlayGamesSdk.initialized);
         GamesClientApi client = GamesClientProvider.getClient(PlayGamesSdk.getApplication());
         App app = new App();
         client.signInSilently(new e41(11, app)).g(new AchievementIntentSender(session));
      }
   }

   /**
    * Joins the matching product's offer price and currency with a space, e.g. price "0.99" and
    * currency "USD" give "0.99 USD". Returns "N/A" when the list is null or no productId matches
    * exactly.
    */
   public final String getProductPrice(String productId) {
      List<ProductInfo> products = this.productDetails;
      if (products != null) {
         for (ProductInfo product : products) {
            if (product.productId.equals(productId)) {
               return product.getOfferDetails().price + " " + product.getOfferDetails().currency;
            }
         }
      }

      return "N/A";
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      GlyphWriter facebook = this.facebookManager;
      if (facebook.enabled) {
         com.facebook.internal.e_2 callbackManager = facebook.callbackManager;
         if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      PlayGamesSdk.initialize(this);
      this.analyticsManager = new AnalyticsTracker(this);
      this.backCallback = new Callback(this, this);
      // Created only for what its constructor does; no reference is kept.
      new RemoteSettings(this);
      this.facebookManager = new GlyphWriter(this, this);
      this.adManager = new AdManager(this);
      LaunchConfig config = new LaunchConfig();
      // immersiveMode below is copied from this config, so this choice drives the system UI setup.
      config.useAccelerometer = false;
      config.useImmersiveMode = true;
      GameScreen2 game = new GameScreen2(this);
      this.gameHost = game;
      game.healthBarVisible = true;
      this.rootLayout = new RelativeLayout(this);
      GameScreen2 gameListener = this.gameHost;
      config.nativeLoader.getClass();
      // the native library is loaded once per process
      synchronized (NativesLoader.class) {
         if (!NativesLoader.loaded) {
            new LibraryLoader();
            LibraryLoader.load("gdx");
            NativesLoader.loaded = true;
         }
      }

      applicationLogger = new p3_2();
      // Uses the configured resolution strategy if set, otherwise FillResolution; the graphics
      // view is the surface added to the layout later.
      GameSurfaceView surfaceView = (graphics = new GameGraphics(this, config, config.resolutionStrategy != null ? config.resolutionStrategy : new FillResolution())).view;
      input = new GameInput(this, this, surfaceView, config);
      audio = new GameAudio(this, config);
      this.getFilesDir();
      files = new GameFiles(this.getAssets(), this);
      net = new EventChannel(this, config);
      listener = gameListener;
      handler = new Handler();
      this.immersiveMode = config.useImmersiveMode;
      ClipboardManager clipboard = (ClipboardManager)this.getSystemService("clipboard");
      this.addLifecycleListener(new ActivityLifecycleListener(this));
      App.app = this;
      App.input = input;
      App.audio = audio;
      App.files = files;
      App.graphics = graphics;
      App.net = net;
      this.useImmersiveMode(this.immersiveMode);
      // Failing to attach the system UI listener is only logged, and only at logLevel 2 or above,
      // so startup continues without it.
      if (this.immersiveMode) {
         try {
            this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
         } catch (Throwable e) {
            if (logLevel >= 2) {
               applicationLogger.getClass();
               Log.i("AndroidApplication", "Can't create OnSystemUiVisibilityChangeListener, unable to use immersive mode.", e);
            }
         }
      }

      if (this.getResources().getConfiguration().keyboard != 1) {
         input.getClass();
      }

      // API 30 and up gets the insets-based helper; older releases get the legacy one.
      if (Build.VERSION.SDK_INT >= 30) {
         uiHelper = new InsetsUiHelper(this);
      } else {
         uiHelper = new LegacyUiHelper(this);
      }

      View gameView = graphics.view;
      gameView.setContentDescription("GameView");
      this.rootLayout.addView(gameView);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 10 is ALIGN_PARENT_TOP, so the
      // banner spans the width at the top, drawn over the game view added just before it.
      RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(-1, -2);
      this.layoutParams = bannerParams;
      bannerParams.addRule(10);
      this.rootLayout.addView(this.adManager.bannerView, this.layoutParams);
      this.setContentView(this.rootLayout);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      AdManager ads = this.adManager;
      if (ads != null) {
         BannerAdView banner = ads.bannerView;
         if (banner != null) {
            banner.destroy();
         }
      }
   }

   @Override
   public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
      super.onMultiWindowModeChanged(isInMultiWindowMode);
      this.hideAdBanner();
   }

   @Override
   public final void onPause() {
      GameScreen2 game = this.gameHost;
      if (game != null) {
         SoundManager sounds = game.overlay;
         if (sounds != null) {
            MusicTrack music = sounds.music;
            sounds.resumeMusic = music != null && music.isPlaying();
            MusicTrack ambient = sounds.ambientMusic;
            sounds.resumeAmbient = ambient != null && ambient.isPlaying();
            MusicTrack currentMusic = sounds.music;
            if (currentMusic != null && currentMusic.isPlaying()) {
               sounds.music.pause();
            }

            MusicTrack currentAmbient = sounds.ambientMusic;
            if (currentAmbient != null && currentAmbient.isPlaying()) {
               sounds.ambientMusic.pause();
            }
         }
      }

      super.onPause();
      AdManager ads = this.adManager;
      if (ads != null) {
         BannerAdView banner = ads.bannerView;
         if (banner != null) {
            banner.pause();
         }
      }

   }

   @Override
   public final void onRestart() {
      super.onRestart();
   }

   @Override
   public final void onResume() {
      super.onResume();
      BillingManager manager = this.billingManager;
      if (manager != null) {
         manager.refreshPurchases();
      }

      GameScreen2 game = this.gameHost;
      if (game != null) {
         game.resetRequested = true;
      }

      AdManager ads = this.adManager;
      if (ads != null) {
         BannerAdView banner = ads.bannerView;
         if (banner != null) {
            banner.resume();
         }
      }

      PlayGamesSession session = this.playGames;
      if (session != null) {
         session.gamesClient.a.c().d(new FlagSyncListener(session));
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

   @Override
   public final void onStop() {
      super.onStop();
      GameScreen2 game = this.gameHost;
      if (game != null) {
         SaveManager saves = game.saveManager;
         if (saves != null) {
            saves.getStats().fadeProgress = game.fadeProgress;
            game.saveManager.getStats().introFinished = game.introFinished;
            game.saveManager.saveStats();
         }
      }

   }

   /**
    * Clears gameHost.overlayEnabled whenever an ad manager exists, even with no banner view, and
    * hides the view through HideBannerTask on the UI thread, where Android requires view changes.
    */
   public final void hideAdBanner() {
      AdManager ads = this.adManager;
      if (ads != null) {
         this.gameHost.overlayEnabled = false;
         if (ads.bannerView != null) {
            HideBannerTask task = new HideBannerTask(ads);
            ads.activity.runOnUiThread(task);
         }
      }

   }

   /**
    * Unlike hideAdBanner, leaves overlayEnabled unchanged; ShowViewTask runs on the UI thread.
    */
   public final void showAdBanner() {
      AdManager ads = this.adManager;
      if (ads != null && ads.bannerView != null) {
         ads.activity.runOnUiThread(new ShowViewTask(ads));
      }
   }

   /**
    * isInMultiWindowMode exists from API 24; earlier releases report false.
    */
   public final boolean isInMultiWindow() {
      if (Build.VERSION.SDK_INT >= 24) {
         return this.isInMultiWindowMode();
      }
      return false;
   }

   /**
    * Finds the product in the manager's skuDetails whose productId equals sku.packageName and
    * launches a one-product purchase flow for it. A null sku, a null client or no match means
    * nothing happens.
    */
   public final void launchPurchaseFlow(ProductSku sku) {
      BillingManager manager = this.billingManager;
      if (manager != null) {
         try {
            if (manager.billingClient != null && sku != null) {
               String productId = sku.packageName;
               List<ProductInfo> products = manager.skuDetails;
               ProductInfo product = null;
               if (products != null) {
                  for (ProductInfo candidate : products) {
                     if (candidate.productId.equals(productId)) {
                        product = candidate;
                        break;
                     }
                  }
               }

               if (product != null) {
                  PurchaseFlowParams.ProductParams.Builder productBuilder = new PurchaseFlowParams.ProductParams.Builder();
                  productBuilder.productInfo = product;
                  // Without offer details offerToken stays null, so the check below throws and the
                  // outer catch ends the call with no flow launched.
                  if (product.getOfferDetails() != null) {
                     product.getOfferDetails().getClass();
                     productBuilder.offerToken = product.getOfferDetails().offerToken;
                  }

                  if (productBuilder.productInfo == null) {
                     throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                  }

                  if (productBuilder.offerToken == null) {
                     throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                  }

                  PurchaseFlowParams.ProductParams productParams = new PurchaseFlowParams.ProductParams(productBuilder);
                  int listFlag = p_2.t;
                  com.google.common.collect.d0_2 singleList = new com.google.common.collect.d0_2<>(productParams);
                  PurchaseFlowParams.Builder flowBuilder = new PurchaseFlowParams.Builder();
                  // The flow's list holds just this one ProductParams.
                  flowBuilder.productParams = new ArrayList<>(singleList);
                  PurchaseFlowParams flowParams = flowBuilder.build();
                  manager.billingClient.launchFlow(manager.activity, flowParams);
               }
            }
         } catch (Throwable ignored) {
            // purchase flow failures are ignored
         }
      }

   }

   /**
    * Each call builds a new ReviewClient on the application context, or on the launcher if that is
    * null, and stores it in reviewManager. Without a Play Store connector the task fails at once
    * with ReviewException; otherwise the request is queued and posted as below. Either way
    * ReviewFlowListener receives the finished task.
    */
   public final void requestInAppReview() {
      ReviewFlowContext flow = this.reviewContext;
      if (flow != null) {
         App.app.log("OBGReviewManager", "requestIAPPReview init");
         Context baseContext = flow.launcher;
         Context applicationContext = baseContext.getApplicationContext();
         Context context = applicationContext != null ? applicationContext : baseContext;
         ReviewService service = (flow.reviewManager = new ReviewClient(new ReviewService(context))).service;
         PlayCoreLogger logger = ReviewService.logger;
         logger.info("requestInAppReview (%s)", service.packageName);
         Task result;
         if (service.connector == null) {
            Object[] args = new Object[0];
            // Level 6 is Log.ERROR; the message is formatted only when that level is loggable for
            // the PlayCore tag.
            if (Log.isLoggable("PlayCore", 6)) {
               Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
            }

            result = Tasks.forException(new ReviewException());
         } else {
            // queues the request and binds to the Play Store review service
            TaskCompletionSource source = new TaskCompletionSource<>();
            ServiceConnector connector = service.connector;
            ReviewRequestTask request = new ReviewRequestTask(service, source, source);
            synchronized (connector.lock) {
               // The source is tracked under the connector's lock, and SourceCleanup is attached
               // to run when its task completes.
               connector.pendingSources.add(source);
               source.task.addCompleteListener(new SourceCleanup(connector, source));
            }

            synchronized (connector.lock) {
               // requestCount goes up on every request; a previous value above zero only adds a
               // debug log, and the connect task is still posted.
               if (connector.requestCount.getAndIncrement() > 0) {
                  PlayCoreLogger connectorLogger = connector.logger;
                  Object[] args = new Object[0];
                  connectorLogger.getClass();
                  if (Log.isLoggable("PlayCore", 3)) {
                     Log.d("PlayCore", PlayCoreLogger.format(connectorLogger.tag, "Already connected to the service.", args));
                  }
               }
            }

            ConnectTask connectTask = new ConnectTask(connector, source, request);
            connector.getHandler().post(connectTask);
            result = source.task;
         }

         result.addCompleteListener(new ReviewFlowListener(flow));
      }

   }

   /**
    * Logs eventName to Firebase Analytics with item_id, item_name and content_type parameters. A
    * missing tracker or FirebaseAnalytics skips logging, and any Exception is printed rather than
    * thrown to the caller.
    */
   public final void logItemEvent(String itemId, String itemName, String contentType, String eventName) {
      try {
         AnalyticsTracker tracker = this.analyticsManager;
         if (tracker != null) {
            Bundle params = new Bundle();
            params.putString("item_id", itemId);
            params.putString("item_name", itemName);
            params.putString("content_type", contentType);
            FirebaseAnalytics analytics = tracker.firebaseAnalytics;
            if (analytics != null) {
               m1_2 measurement = analytics.a;
               measurement.getClass();
               measurement.f(new j2_2(measurement, (String)null, eventName, params, false));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * With an interstitial loaded, attaches a RetryCompleteTask carrying requestId and runs
    * ConsentLoadRunnable on the UI thread. Otherwise it starts a load and marks the scene state
    * with interstitialUnavailable and the requestId.
    */
   public final void showInterstitial(int requestId) {
      AdManager ads = this.adManager;
      if (ads != null) {
         Interstitial interstitial = ads.interstitialAd;
         if (interstitial != null) {
            interstitial.setCallback(new RetryCompleteTask(ads, requestId));
            ConsentLoadRunnable showTask = new ConsentLoadRunnable(ads);
            ads.activity.runOnUiThread(showTask);
         } else {
            ads.loadInterstitial();
            AdLoadState scene = ads.listener;
            if (scene != null) {
               scene.interstitialUnavailable = true;
               scene.interstitialRequestId = requestId;
            }
         }
      }

   }

   /**
    * Same pattern as showInterstitial for rewarded video, with placement passed to
    * ConsentFormRunnable; here the scene flags are set before loadRewarded is called.
    */
   public final void showRewardedVideo(int requestId, int placement) {
      AdManager ads = this.adManager;
      if (ads != null) {
         RewardedVideo rewarded = ads.rewardedAd;
         if (rewarded != null) {
            rewarded.setCallback(new RetryFailTask(ads, requestId));
            ConsentFormRunnable showTask = new ConsentFormRunnable(ads, placement);
            ads.activity.runOnUiThread(showTask);
         } else {
            AdLoadState scene = ads.listener;
            if (scene != null) {
               scene.rewardedUnavailable = true;
               scene.rewardedRequestId = requestId;
            }

            ads.loadRewarded();
         }
      }

   }

   /**
    * Builds a t1_2 request from achievement.code and passes it to a silent sign-in call on the
    * games client; nothing happens without a session or games client.
    */
   public final void unlockAchievement(AchievementKey achievement) {
      PlayGamesSession session = this.playGames;
      if (session != null && session.gamesClient != null) {
         Preconditions.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", PlayGamesSdk.initialized);
         GamesClientApi client = GamesClientProvider.getClient(PlayGamesSdk.getApplication());
         t1_2 request = new t1_2(achievement.code);
         client.signInSilently(new e41(11, request));
      }

   }
}
