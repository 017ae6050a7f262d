/*
 * Declares a Firebase messaging service that adds nothing to its base class.
 */
package com.talvono.browser.oversea

import com.google.firebase.messaging.FirebaseMessagingService

class BrowserFirebaseMessagingService : FirebaseMessagingService()
