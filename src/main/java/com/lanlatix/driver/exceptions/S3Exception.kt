package com.lanlatix.driver.exceptions

/**
 * A failed upload of a file to storage, wrapping the original error.
 */
class S3Exception(cause: Throwable) : Exception(cause.message, cause)
