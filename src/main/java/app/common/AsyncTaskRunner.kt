package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body for a background load: runs [preExecute], then [loader] (a suspend lambda taking the
 * scope) off the main thread, then [postExecute] with the loader's result in the launching context.
 * [progress] is the progress step; none of the loaders report progress.
 */
class AsyncTaskRunner<T>(
    private val preExecute: () -> Any?,
    private val postExecute: (T) -> Any?,
    private val loader: Function2<CoroutineScope, Continuation<T>, Any?>,
    val progress: (Int) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        preExecute()
        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.IO) { (loader as suspend (CoroutineScope) -> T)(this) }
        // Runs after withContext returns, on the launching dispatcher (the main thread for a
        // lifecycle scope).
        postExecute(result)
    }
}
