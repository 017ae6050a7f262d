package app.splash

import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener

/**
 * One listener for a splash ad handler's load and show events (AdLoaderWrapper binds it to both).
 */
interface SplashListener : MBSplashLoadListener, MBSplashShowListener
