package com.talvono.browser.oversea.settings.about

/**
 * What an about-list row opens. The click handler branches on the ordinal, so the order is fixed:
 * 0 nothing, 1 privacy policy, 2 user agreement, 3 the in-app device screen, 4 licences,
 * 5 permissions, 6 third-party list, 7 personal information, 8 the filing site.
 */
enum class AboutItemType {
    NONE,
    PRIVACY_POLICY,
    USER_AGREEMENT,
    DEVICE_INFO,
    LICENSING_INFO,
    PERMISSIONS,
    THIRD_PARTY,
    PERSONAL_INFO,
    FILING_INFO,
}
