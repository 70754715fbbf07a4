/*
 * Where a remove-object run stands: still working, finished with a result, or failed.
 */
package status

enum class ProcessStatus {
    IN_PROGRESS,
    DONE,
    FAILED,
}
