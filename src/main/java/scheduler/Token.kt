package scheduler

/**
 * A unit of pending work, used as a map key by the scheduler (identity unless the implementation
 * says otherwise).
 */
interface Token
