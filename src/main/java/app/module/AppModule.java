package app.module;

/**
 * The module instance that the application component's provisions are made for.
 */
public final class AppModule {
}
