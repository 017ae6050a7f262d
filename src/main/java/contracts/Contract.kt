package contracts

/**
 * The base of the providers that hand things out (see app.support22.SourceProvider).
 */
interface Contract
