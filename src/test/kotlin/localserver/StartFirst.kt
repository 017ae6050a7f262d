package localserver

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Points the test JVM at the local servers before its first test (surefire's listener), so that a
 * client which a test without them makes and keeps trusts their certificate in the tests after it.
 */
class StartFirst : RunListener() {
    override fun testRunStarted(description: Description?) {
        LocalServers.start()
    }
}
