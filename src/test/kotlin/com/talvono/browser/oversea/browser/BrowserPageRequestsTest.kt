/*
 * Opens the browser screen from the home screen's Wikipedia shortcut, then calls the selected
 * tab's WebView clients directly, as Android would, to check what the app does with each page
 * request. Robolectric's WebView loads nothing, so each test hands it an event such as a page
 * start, a prompt, a permission request or a long press. It then checks the browser store's
 * selected tab, the toolbar, the shown dialogs or the activities started. Store updates and UI
 * work are posted to the paused main looper, so every event is followed by idle() before any
 * assert. Android's runtime permission answer is given by calling onRequestPermissionsResult by
 * hand, and the picture download runs against a local HTTP server and a service started by hand.
 */
package com.talvono.browser.oversea.browser

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.AppStart.find
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.view.TabCounter
import mozilla.components.feature.prompts.dialog.PromptDialogFragment
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.toolbar.BrowserToolbar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/** What a page asks of the browser screen opened from the Wikipedia shortcut: title, dialogs (shown again when their tab is back), sign-in, permissions, other apps, full screen (ended by another tab), a long press's menu, new windows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BrowserPageRequestsTest {
    /**
     * Runs every task queued on the paused main looper. Dispatched store actions, fragment
     * transactions and dialogs take effect only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openShortcut(home: HomeActivity): BrowserFragment {
        // The view carrying the label may be a child of the clickable shortcut. The loop climbs
        // parents to the first clickable one, and it throws if a parent is not a View.
        var view: View = find(home.window.decorView, "Wikipedia")!!
        while (!view.isClickable) view = view.parent as View
        view.performClick(); idle()
        // single() fails on zero or several BrowserFragments, so this also checks that the tap
        // opened exactly one browser screen.
        return AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
    }

    /** A new tab is opened and shown, then the tab [page] is shown again. */
    private fun anotherTabShownThenBackTo(home: HomeActivity, page: String) {
        // addTab selects the new tab by default, so the page's tab goes to the background until
        // selectTab brings it back by its id.
        home.components.useCases.tabsUseCases.addTab("https://www.example.org/other")
        idle()
        home.components.useCases.tabsUseCases.selectTab(page)
        idle()
    }

    /**
     * Reads the store's current selection on each call, so after a tab switch it returns the new
     * tab. The !! throws when no tab is selected.
     */
    private fun tab(home: HomeActivity) = home.components.core.store.state.selectedTab!!
    /**
     * The cast holds only for the system WebView engine. The WebView returned is the one whose
     * clients the tests call.
     */
    private fun webView(home: HomeActivity) = (tab(home).engineState.engineSession as SystemEngineSession).webView

    @Test
    fun aNewPagesAddressTitleAndSecurityShowInTheToolbarAndTab() {
        val home = AppStart.launch()
        // The toolbar is taken as the container's first child. Its display holds the url view, the
        // title view and the security icon checked below.
        val display = (openShortcut(home).binding.toolbarContainer.getChildAt(0) as BrowserToolbar).display
        val webView = webView(home)
        // Robolectric loads no page, so the client callback is called as a real WebView would call
        // it.
        webView.webViewClient.onPageStarted(webView, "https://en.wikipedia.org/wiki/Moon", null)
        webView.webChromeClient!!.onReceivedTitle(webView, "Moon - Wikipedia")
        idle()
        assertEquals("Moon - Wikipedia", tab(home).content.title)
        assertEquals("https://en.wikipedia.org/wiki/Moon", display.origin.urlView.text.toString())
        assertEquals("Moon - Wikipedia", display.origin.titleView.text.toString())
        // An https address shows the security icon and activates it.
        assertTrue(display.siteSecurityIcon.isShown && display.siteSecurityIcon.isActivated)
        // The next page shows no title of the one before until it gives its own.
        webView.webViewClient.onPageStarted(webView, "https://en.wikipedia.org/wiki/Sun", null)
        idle()
        // Pairing the two strings checks the store's title and the toolbar's title in one assert.
        // Both must be empty once the next page starts.
        assertEquals("" to "", tab(home).content.title to display.origin.titleView.text.toString())
        // A page without TLS is not shown as secure.
        webView.webViewClient.onPageStarted(webView, "http://example.com/plain", null)
        idle()
        assertFalse(display.siteSecurityIcon.isActivated)
    }

    @Test
    fun aPagesPromptIsAnsweredWithTheTextEnteredInItsDialog() {
        val home = AppStart.launch()
        openShortcut(home)
        val webView = webView(home)
        // The receiver does nothing when the prompt completes. Confirming still sets result and
        // stringResult, which are read at the end.
        val result = JsPromptResult {}
        // "Ann" is the prompt's default value. The dialog's field shows it, and that text is how
        // the field is found after the rebuild.
        webView.webChromeClient!!.onJsPrompt(webView, "https://www.wikipedia.org/", "Your name?", "Ann", result)
        idle()
        // The screen turned while it is open, it shows once.
        val browser = AppStart.navHost(AppStart.controller.recreate().get()).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        idle()
        // single { it.isShowing } fails if the restored prompt shows twice or not at all, which is
        // the "shows once" check.
        val dialog = browser.childFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().map { it.dialog as AlertDialog }.single { it.isShowing }
        (find(dialog.window!!.decorView, "Ann") as EditText).setText("Bob")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming sets result true and stringResult to the edited text. It also removes the
        // request from the tab's promptRequests.
        assertTrue(result.result)
        assertEquals("Bob", result.stringResult)
        assertTrue(tab(home).content.promptRequests.isEmpty())
    }

    @Test
    fun aPagesAlertLeftForAnotherTabShowsAgainWhenItsTabIsBack() {
        val home = AppStart.launch()
        openShortcut(home)
        // Keeps the page's tab id so that it can be selected again after another tab is shown.
        val page = tab(home).id
        val webView = webView(home)
        val result = JsPromptResult {}
        webView.webChromeClient!!.onJsAlert(webView, "https://www.wikipedia.org/", "Saved!", result)
        idle()
        anotherTabShownThenBackTo(home, page)
        // The fragment is looked up again after the tab switch. The alert must be shown again, and
        // exactly once, for its positive button to be pressed.
        val browser = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        browser.childFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().map { it.dialog as AlertDialog }.single { it.isShowing }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(result.result)
        assertTrue(tab(home).content.promptRequests.isEmpty())
    }

    /** A site's sign-in (HTTP auth) asks in a dialog, whose OK signs in with the words typed. */
    @Test
    fun aSitesSignInIsAskedInItsDialog() {
        val home = AppStart.launch()
        val browser = openShortcut(home)
        val webView = webView(home)
        var answer: String? = null
        // The handler records proceed's arguments as "user:password", or "cancelled". answer stays
        // null if neither method is called.
        webView.webViewClient.onReceivedHttpAuthRequest(webView, object : android.webkit.HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) { answer = "$username:$password" }
            override fun cancel() { answer = "cancelled" }
            override fun useHttpAuthUsernamePassword() = false
        }, "www.wikipedia.org", "Members")
        idle()
        val dialog = browser.childFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().map { it.dialog as AlertDialog }.single { it.isShowing }
        val fields = mutableListOf<EditText>()
        // Collects EditTexts depth-first. The next line takes the first as the user name and the
        // second as the password, and it throws if fewer than two are found.
        fun walk(v: View) { if (v is EditText) fields += v; if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(dialog.window!!.decorView)
        fields[0].setText("ann"); fields[1].setText("secret")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // OK must call proceed with exactly the typed words.
        assertEquals("ann:secret", answer)
    }

    @Test
    fun aCameraAndMicrophoneRequestIsAllowedInItsDialogThenByAndroid() {
        val home = AppStart.launch()
        openShortcut(home)
        val webView = webView(home)
        var granted: List<String>? = null
        // grant records the granted resources and deny records an empty list. null means the
        // page's request was never answered.
        webView.webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse("https://www.wikipedia.org/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources.toList() }
            override fun deny() { granted = emptyList() }
        })
        // The app's own question appears only after posted work, so the test waits for a shown
        // AlertDialog before pressing its positive button.
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // After the app's dialog is allowed, Android is asked for CAMERA then RECORD_AUDIO, in the
        // order of the page's video and audio resources.
        val asked = shadowOf(home).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)
        // Android grants only what the manifest declares.
        val declared = home.packageManager.getPackageInfo(home.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // Each permission is granted only if the manifest requests it. The test passes only when
        // both are declared, because both resources must then be granted.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map { if (it in declared) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        idle()
        // The page gets both resources, in its own order, and the tab's pending request is
        // cleared.
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE), granted)
        assertTrue(tab(home).content.permissionRequestsList.isEmpty())
    }

    @Test
    fun aLocationRequestIsServedByTheApproximateLocationAlone() {
        val home = AppStart.launch()
        openShortcut(home)
        var allowed: Boolean? = null
        // The callback records the allow flag passed back to the page.
        webView(home).webChromeClient!!.onGeolocationPermissionsShowPrompt("https://www.wikipedia.org/", GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Android's question answered with "Approximate": the coarse location granted, the precise one not.
        val asked = shadowOf(home).lastRequestedPermission
        // Only ACCESS_COARSE_LOCATION is granted and every other requested permission is denied.
        // The page must still be allowed.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            asked.requestedPermissions.map { if (it == Manifest.permission.ACCESS_COARSE_LOCATION) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        idle()
        assertEquals(true, allowed)
    }

    @Test
    fun aTelLinkOpensTheAppThatDialsAndAMalformedAppLinkNothing() {
        val home = AppStart.launch()
        openShortcut(home)
        val dial = Intent(Intent.ACTION_VIEW, Uri.parse("tel:+15551234"))
        // Registers a default activity for this exact VIEW tel: intent, so the package manager has
        // an app that can handle it.
        shadowOf(home.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.dialer"; name = "Dialer" }; isDefault = true
        })
        val webView = webView(home)
        // Builds a main-frame GET request with a user gesture and no redirect, as a tapped link
        // would give.
        fun tapped(link: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The intent: link's launchFlags value is not a number. The load is still taken over
        // (true), but nothing may start.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, tapped("intent:#Intent;launchFlags=zz;end")))
        idle()
        // nextStartedActivity removes and returns the next started intent. null means that no app
        // was opened.
        assertEquals(null, shadowOf(home).nextStartedActivity)
        // true tells the WebView not to load the tel: link itself. The dial intent is started
        // instead.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, tapped("tel:+15551234")))
        idle()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("tel:+15551234", started.dataString)
    }

    @Test
    fun aFullScreenVideoCoversThePageUntilBackLeavesIt() {
        val home = AppStart.launch()
        val fragment = openShortcut(home)
        val webView = webView(home)
        // A plain View acts as the video's custom view. The callback sets hidden when the app ends
        // full screen.
        val video = View(home)
        var hidden = false
        webView.webChromeClient!!.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        idle()
        assertTrue(tab(home).content.fullScreen)
        // The video is added to the WebView's own parent, and the WebView is made INVISIBLE rather
        // than removed.
        assertTrue(video.parent === webView.parent && webView.visibility == View.INVISIBLE)

        // true means the fragment consumed back to leave full screen instead of navigating.
        assertTrue(fragment.onBackPressed())
        idle()
        assertTrue(hidden)
        assertFalse(tab(home).content.fullScreen)
        // The video view is detached and the WebView is shown again.
        assertTrue(video.parent == null && webView.visibility == View.VISIBLE)
    }

    @Test
    fun aFullScreenVideoEndsWhenAnotherTabIsShown() {
        val home = AppStart.launch()
        openShortcut(home)
        val page = tab(home).id
        val webView = webView(home)
        var hidden = false
        webView.webChromeClient!!.onShowCustomView(View(home), WebChromeClient.CustomViewCallback { hidden = true })
        idle()
        // Showing another tab must end full screen. By the time the page's tab is back, the
        // callback has run and the WebView is visible.
        anotherTabShownThenBackTo(home, page)
        assertTrue(hidden)
        assertFalse(tab(home).content.fullScreen)
        assertEquals(View.VISIBLE, webView.visibility)
    }

    @Test
    fun aLongPressedLinkOpensInANewTabFromItsMenu() {
        val home = AppStart.launch()
        openShortcut(home)
        // page here is the whole TabSessionState, so .id is used below.
        val (page, webView) = tab(home) to webView(home)
        // Tab "x" is added after the page without being selected. It lets the test check where the
        // link's new tab is placed.
        home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "x", content = ContentState("https://example.com/x"))))
        val link = "https://www.wikipedia.org/wiki/Moon"
        // Makes the WebView report the link under the finger as an anchor.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link))
        // The long press, as Android hands it to the WebView's listener (Robolectric's WebView does not).
        assertTrue(shadowOf(webView).onLongClickListener.onLongClick(webView))
        idle()
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        val labels = menu.items.map { it.toString() }
        // The menu's labels and their order are checked exactly.
        assertEquals(listOf("Open in new tab", "Open in private tab", "Copy link", "Share link"), labels)
        menu.clickOnItem(labels.indexOf("Open in new tab"))
        idle()
        // The new tab is found by its parentId, which must be the page's id.
        val opened = home.components.core.store.state.tabs.single { it.parentId == page.id }
        assertEquals(link, opened.content.url)
        // The new tab sits right after its parent, ahead of "x", not at the end of the list.
        assertEquals(listOf(page.id, opened.id, "x"), home.components.core.store.state.tabs.map { it.id }) // beside its page
        assertEquals(page.id, tab(home).id) // it opens behind the page; the snackbar switches to it
        // Using the menu clears the tab's hit result.
        assertEquals(null, tab(home).content.hitResult)
        // The snackbar's "Switch" action selects the opened tab.
        find(home.window.decorView, "Switch")!!.performClick()
        idle()
        assertEquals(opened.id, tab(home).id)
    }

    /** A long-pressed image link's WebView, as Android's gives the link of the node under the finger. */
    @Implements(WebView::class)
    class ImageLinkWebView : ShadowWebView() {
        /**
         * Robolectric calls this in place of WebView.requestFocusNodeHref. It writes the link
         * under the message's "url" key, while the hit result holds only the picture's address.
         */
        @Implementation
        protected fun requestFocusNodeHref(message: Message) = message.data.putString("url", "https://www.wikipedia.org/wiki/Moon")
    }

    @Test
    @Config(shadows = [ImageLinkWebView::class])
    fun aLongPressedImageLinkOffersItsLinkAndPictureAndAPrivateTabIsNotCountedInNormalMode() {
        val home = AppStart.launch()
        val bar = openShortcut(home).binding.bottomBar
        val (page, webView) = tab(home) to webView(home)
        // The hit result gives the image's address; the link comes from the shadow above.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "https://upload.wikimedia.org/Moon.jpg"))
        assertTrue(shadowOf(webView).onLongClickListener.onLongClick(webView))
        idle()
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        val labels = menu.items.map { it.toString() }
        // An image link adds "Save image" after the four link items.
        assertEquals(listOf("Open in new tab", "Open in private tab", "Copy link", "Share link", "Save image"), labels)
        menu.clickOnItem(labels.indexOf("Open in private tab"))
        idle()
        // The only other tab is the one just opened, so single() also checks that no second tab
        // appeared.
        val opened = home.components.core.store.state.tabs.single { it.id != page.id }
        assertTrue(opened.content.private && opened.content.url == "https://www.wikipedia.org/wiki/Moon")
        // The browser's tab counter, like the home's, counts the tabs of the mode shown.
        assertEquals("1", bar.findViewById<TabCounter>(R.id.tab_counter).text)
    }

    /** A long-pressed inline picture is saved as an image of its type, not under a piece of its base64 text. */
    @Test
    fun aLongPressedInlinePictureIsSavedAsAnImageOfItsType() {
        val home = AppStart.launch()
        // Robolectric's MimeTypeMap knows no extensions until told, so png is mapped to image/png
        // here.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val browser = openShortcut(home)
        val webView = webView(home)
        // An inline data: picture. Its name must come from its image/png type, not from its base64
        // text.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64,iVBORw0KGgo/AAAN+SUhEUg=="))
        assertTrue(shadowOf(webView).onLongClickListener.onLongClick(webView))
        idle()
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        menu.clickOnItem(menu.items.map { it.toString() }.indexOf("Save image"))
        idle()
        val prompt = browser.childFragmentManager.fragments.filterIsInstance<com.talvono.browser.oversea.downloads.BrowserStartDownloadDialogFragment>().single()
        // The download dialog proposes "image.png".
        assertEquals("image.png", prompt.requireView().findViewById<android.widget.TextView>(R.id.filename).text.toString())
    }

    /** A long-pressed picture is asked for as its page asks (with the page as referrer) and named by the type it is served as. */
    @Test
    fun aLongPressedPictureIsFetchedForItsPageAndNamedByItsServedType() {
        // Port 0 asks for any free port. The chosen port is read from server.address below.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/img") { ex ->
            // A site that serves its pictures only to its own pages.
            if (ex.requestHeaders.getFirst("Referer") == null) ex.sendResponseHeaders(403, -1)
            else { ex.responseHeaders.add("Content-Type", "image/png"); ex.sendResponseHeaders(200, 4); ex.responseBody.write("PNG!".toByteArray()) }
            ex.close()
        }
        server.start()
        try {
            val home = AppStart.launch()
            shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
            val browser = openShortcut(home)
            // The saved name is expected to be "img.png". It comes from the path's last segment
            // and the served type, and the query is not part of it.
            val src = "http://127.0.0.1:${server.address.port}/img?id=7"
            shadowOf(webView(home)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, src))
            assertTrue(shadowOf(webView(home)).onLongClickListener.onLongClick(webView(home)))
            idle()
            // Item 0 of this image-only menu is taken as the save item.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            idle()
            var ok = browser.childFragmentManager.fragments.filterIsInstance<com.talvono.browser.oversea.downloads.BrowserStartDownloadDialogFragment>().single().requireView().findViewById<View>(R.id.positive)
            // The positive view may sit inside its clickable parent, so the loop climbs to the
            // first clickable view.
            while (!ok.isClickable) ok = ok.parent as View
            ok.performClick()
            idle()
            // The download is found by its url. single() also checks that it was queued only once.
            val id = home.components.core.store.state.downloads.values.single { it.url == src }.id
            // The service is created and started by hand with the download's id, as a start intent
            // would give it.
            org.robolectric.Robolectric.buildService(com.talvono.browser.oversea.downloads.DownloadService::class.java,
                Intent().putExtra(mozilla.components.feature.downloads.AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID, id)).create().startCommand(0, 1)
            val done = mozilla.components.browser.state.state.content.DownloadState.Status.COMPLETED
            // The fetch runs off the main thread, so the test waits for the store's status to
            // reach COMPLETED.
            AppStart.until { home.components.core.store.state.downloads[id]!!.status == done }
            assertEquals("img.png", home.components.core.store.state.downloads[id]!!.fileName)
        } finally {
            // Stops the server with no delay, even when an assert fails.
            server.stop(0)
        }
    }

    @Test
    fun aPagesNewWindowOpensInANewTabThatClosesWhenItsPageClosesIt() {
        val home = AppStart.launch()
        openShortcut(home)
        val (page, webView) = tab(home) to webView(home)
        // A tap on a target=_blank link: the page asks for a window, the WebView waits for the one to load it into.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://www.wikipedia.org/new"))
        // The transport carries the WebView that the new window's page is loaded into.
        val transport = webView.WebViewTransport()
        var delivered = false
        // The message is bound to a main-looper handler. Sending it runs the callback, which sets
        // delivered.
        val message = Message.obtain(Handler(Looper.getMainLooper())) { delivered = true }.apply { obj = transport }
        // The window is not a dialog but does come from a user gesture. true accepts the window
        // request.
        assertTrue(webView.webChromeClient!!.onCreateWindow(webView, false, true, message))
        idle()
        // The new tab is selected, and its parent is the page that asked for the window.
        val window = tab(home)
        assertEquals(page.id, window.parentId)
        assertEquals("https://www.wikipedia.org/new", window.content.url)
        // The message was sent, and the transport holds the new selected tab's WebView.
        assertTrue(delivered && transport.webView === webView(home))
        // The window's page reports to its new tab.
        transport.webView.webViewClient.onPageStarted(transport.webView, "https://www.wikipedia.org/next", null)
        idle()
        // A page start in the new WebView updates the new tab, not its opener.
        assertEquals("https://www.wikipedia.org/next", tab(home).content.url)
        // The page closes its window (window.close()): its tab closes and the opener shows again.
        transport.webView.webChromeClient!!.onCloseWindow(transport.webView)
        idle()
        // Only the opener's tab remains, and it is selected again.
        assertEquals(listOf(page.id), home.components.core.store.state.tabs.map { it.id })
        assertEquals(page.id, tab(home).id)
    }

    @Test
    fun aMoveWithinThePageShowsItsAddressAndBackStepsBackInIt() {
        val home = AppStart.launch()
        val browser = openShortcut(home)
        val webView = webView(home)
        // history.pushState or a #link: no page load, only the WebView's history reports it.
        shadowOf(webView).pushEntryToHistory("https://www.wikipedia.org/")
        shadowOf(webView).pushEntryToHistory("https://www.wikipedia.org/#/moon")
        // This is the only callback for a move within the page; no page start is reported.
        webView.webViewClient.doUpdateVisitedHistory(webView, "https://www.wikipedia.org/#/moon", false)
        idle()
        val display = (browser.binding.toolbarContainer.getChildAt(0) as BrowserToolbar).display
        assertEquals("https://www.wikipedia.org/#/moon", display.origin.urlView.text.toString())
        // Back is enabled because the WebView's history has an earlier entry.
        assertTrue(browser.binding.bottomBar.findViewById<View>(R.id.back_button).isEnabled)
        // System back goes to the WebView's goBack once, and the app stays on the browser screen
        // instead of leaving it.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }
}
