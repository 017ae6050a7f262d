package app.style

/** The style settings that ProviderFactory's index 0 creates. */
class StyleConfig
