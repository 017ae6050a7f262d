/*
 * Contract for reporting whether a task is done and whether it is ready.
 */
package app.imagesource

interface TaskStatus {
    fun isDone(): Boolean
    fun isReady(): Boolean
}
