package interaction

/**
 * Marks a class that takes the user's interactions of a screen (no members are called on it).
 */
interface Interactor
