package env

/**
 * The environment a handler is built in (only passed as a constructor argument).
 */
interface Environment
