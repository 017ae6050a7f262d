/*
 * One class plays several roles over a single untyped target. It can be a Kotlin reflection class
 * resolver over a package-fragment provider, or a binder of splash listeners on an MBridge splash
 * handler. It can also be a rewarded-ad listener that writes into AdRepository's static state, or
 * a Coil Disposable over a coroutine Deferred. Each method casts target to the type its role
 * needs, so the constructor used must match the methods called later; a mismatch throws
 * ClassCastException.
 */
package app.viewutil;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;

import androidx.work.impl.WorkDatabase;

import app.usecase.AdRepository;
import app.ads.RewardedAdListener;
import app.splash.SplashListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mbridge.msdk.out.MBSplashHandler;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Deferred;

public final class AdLoaderWrapper implements coil3.request.Disposable, RewardedAdListener {
    /**
     * Holds whichever object the current role needs. The no-argument constructor leaves it null.
     */
    public Object target;

    /**
     * checkNotNullParameter rejects a null database before it is stored.
     */
    public AdLoaderWrapper(WorkDatabase workDatabase) {
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    /**
     * Resolves nested classes through their outer class: for Outer.Inner it first resolves Outer
     * recursively, then looks up the simple name Inner among Outer's inner classes. Top-level
     * classes are searched in the first package fragment of their parent package. Returns null
     * when the outer class is unresolved, when the classifier found is not a ClassDescriptor, or
     * when no fragment exists.
     */
    public ClassDescriptor resolveClass(JavaClass javaClass) {
        ClassifierDescriptor classifierDescriptor;
        FqName fqName = javaClass.getFqName();
        JavaClass outerClass = javaClass.getOuterClass();
        if (outerClass != null) {
            ClassDescriptor resolveClass = resolveClass(outerClass);
            if (resolveClass != null) {
                MemberScope memberScope = resolveClass.getUnsubstitutedInnerClassesScope();
                classifierDescriptor = memberScope != null ? memberScope.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER) : null;
            } else {
                classifierDescriptor = null;
            }
            if (classifierDescriptor instanceof ClassDescriptor) {
                return (ClassDescriptor) classifierDescriptor;
            }
            return null;
        }
        // For a top-level class a.b.C the parent is a.b. Only the first fragment that the provider
        // returns for it is searched.
        FqName parent = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
        LazyJavaPackageFragment lazyJavaPackageFragment = kotlin.collections.CollectionsKt.firstOrNull(((LazyJavaPackageFragmentProvider) this.target).getPackageFragments(parent));
        if (lazyJavaPackageFragment != null) {
            LazyJavaPackageScope packageScope = lazyJavaPackageFragment.getMemberScope().getJavaScope$org_jetbrains_kotlin_descriptors_jvm();
            return packageScope.findClassifierByJavaClass$org_jetbrains_kotlin_descriptors_jvm(javaClass);
        }
        return null;
    }

    public void bindSplashLoadListener(SplashListener splashListener) {
        // A null handler, as the no-argument constructor leaves it, makes both bind methods do
        // nothing.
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
        // Only clears the shared loading flag. The target is not read, and any ad stored earlier
        // stays in place.
        AdRepository.loadingState.setValue(Boolean.FALSE);
    }

    @Override
    public void onRewardedAdLoaded(RewardedAd rewardedAd, boolean z) {
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        AdRepository adRepository = (AdRepository) this.target;
        // getClass throws a NullPointerException when target is null, before any shared state is
        // written.
        adRepository.getClass();
        AdRepository.rewardedAd = rewardedAd;
        // elapsedRealtime counts from boot and keeps running in deep sleep, so later comparisons
        // against this time are not affected by wall-clock changes.
        AdRepository.lastLoadTime = SystemClock.elapsedRealtime();
        // Loading is marked finished only after the ad and its time are stored.
        AdRepository.loadingState.setValue(Boolean.FALSE);
    }

    @Override
    public Deferred getJob() {
        return (Deferred) this.target;
    }

    // coil3.request.Disposable also asks for these two; they act on the same Deferred.
    @Override
    public boolean isDisposed() {
        // A Deferred that has completed or been cancelled is no longer active, so either state
        // counts as disposed.
        return !((Deferred) this.target).isActive();
    }

    @Override
    public void dispose() {
        // Cancel is called only while the Deferred is still active. The null argument gives no
        // specific cause.
        if (!isDisposed()) {
            ((Deferred) this.target).cancel(null);
        }
    }

    public AdLoaderWrapper() {
    }

    public AdLoaderWrapper(Object obj) {
        this.target = obj;
    }
}
