package app.components

/** The session factory that ProviderFactory's index 8 creates. */
class SessionFactory
