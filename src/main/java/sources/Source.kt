package sources

/**
 * What a SourceProvider hands out.
 */
interface Source
