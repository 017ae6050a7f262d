package app.viewutil;

import Cc.g_2;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;

import androidx.work.impl.WorkDatabase;

import app.ads.AdRepository;
import app.ads.RewardedAdListener;
import app.splash.SplashListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mbridge.msdk.out.MBSplashHandler;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Deferred;

/**
 * The type of target depends on the role: WorkDatabase, LazyJavaPackageFragmentProvider,
 * MBSplashHandler, AdRepository or F_2. Each method casts it, so calling a method meant for
 * another role throws ClassCastException.
 */
public final class AdLoaderWrapper implements D4.c_2, RewardedAdListener {
    public Object target;

    public AdLoaderWrapper(WorkDatabase workDatabase) {
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    /**
     * A nested class is looked up in the member scope of its resolved outer class, recursing
     * outward. A top-level class is looked up in the package fragment of its parent name.
     */
    public mc.b_2 resolveClass(g_2 javaClass) {
        mc.d_2 classifierDescriptor;
        Ic.c_2 fqName = javaClass.d();
        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2 outerClass = javaClass.s();
        if (outerClass != null) {
            mc.b_2 resolveClass = resolveClass(outerClass);
            if (resolveClass != null) {
                kotlin.reflect.jvm.internal.impl.resolve.scopes.d_2 memberScope = resolveClass.X();
                classifierDescriptor = memberScope != null ? memberScope.e(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER) : null;
            } else {
                classifierDescriptor = null;
            }
            // Null when the outer class cannot be resolved or the found classifier has another
            // type.
            if (classifierDescriptor instanceof mc.b_2) {
                return (mc.b_2) classifierDescriptor;
            }
            return null;
        }
        Ic.c_2 parent = fqName.e();
        Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
        LazyJavaPackageFragment lazyJavaPackageFragment = kotlin.collections.a_2.o0(((LazyJavaPackageFragmentProvider) this.target).c(parent));
        // Null when the parent package has no fragment.
        if (lazyJavaPackageFragment != null) {
            LazyJavaPackageScope packageScope = lazyJavaPackageFragment.k.d;
            return packageScope.w(javaClass.getName(), javaClass);
        }
        return null;
    }

    /**
     * A null handler, such as after the no-arg constructor, leaves the listener unbound without
     * any error.
     */
    public void bindSplashLoadListener(SplashListener splashListener) {
        MBSplashHandler mBSplashHandler = (MBSplashHandler) this.target;
        if (mBSplashHandler != null) {
            mBSplashHandler.setSplashLoadListener(splashListener);
        }
    }

    public void bindSplashShowListener(SplashListener splashListener) {
        MBSplashHandler mBSplashHandler = (MBSplashHandler) this.target;
        if (mBSplashHandler != null) {
            mBSplashHandler.setSplashShowListener(splashListener);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only the loading flag is cleared. Any previously stored rewardedAd is kept.
        AdRepository.loadingState.j(Boolean.FALSE);
    }

    @Override
    public void onRewardedAdLoaded(RewardedAd rewardedAd, boolean z) {
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        AdRepository adRepository = (AdRepository) this.target;
        // Fails with NullPointerException here if target was never set.
        adRepository.getClass();
        AdRepository.rewardedAd = rewardedAd;
        // elapsedRealtime is monotonic and keeps counting during sleep, so the ad's age stays
        // correct when the wall clock changes.
        AdRepository.rewardedLoadTime = SystemClock.elapsedRealtime();
        AdRepository.loadingState.j(Boolean.FALSE);
    }

    @Override
    public Job a() {
        return (Deferred) this.target;
    }

    public AdLoaderWrapper() {
    }

    public AdLoaderWrapper(Object obj) {
        this.target = obj;
    }
}
